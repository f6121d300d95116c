/*
 * Shows the videos flagged private in the database as a one-column list and handles select,
 * unlock, delete and back actions for them. The list lives in the public videos field, which the
 * adapter and the unlock callbacks replace after each change; a placeholder item stands in when
 * the database returns no rows. Deleting starts with a system media delete request. Its result
 * reaches onActivityResult, which removes the selected rows and files, then refreshes the list and
 * the selection counts.
 */
package com.video.downloader.allvideodownloader.manager.activity;

import util.FormatUtils;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.downloader.allvideodownloader.manager.MainActivity;
import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import app.media.list.VideoPrivateAdapter;
import app.ads.ui.AppUtils;
import app.ads.ui.LocaleHelper;
import app.screens.ImmersiveActivity;
import app.screens.ActionClickListener;
import app.screens.DeleteSelectedClickListener;
import app.screens.PrivateBackClickListener;
import app.browser.SortClickListener;
import app.browser.SelectClickListener;

import model.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoPrivateActivity extends ImmersiveActivity {
    public RecyclerView recyclerView;
    public ImageView backButton;
    public ImageView moreButton, selectAllButton, deleteButton, closeSelectButton, unlockButton;
    public RelativeLayout privateHeaderLayout, selectHeaderLayout, selectAllLayout;
    public TextView selectedCountText, selectedSizeText;

    public VideoPrivateAdapter adapter;
    /**
     * Backing list of the adapter; reloads replace it rather than mutate it, and each replacement
     * is handed to adapter.setItems.
     */
    public List<VideoItem> videos;

    /**
     * Final, so callers refill this same list instead of replacing it.
     */
    public final ArrayList<Uri> selectedUris = new ArrayList<>();
    public Boolean selectModeEnabled = false;

    @Override
    @SuppressLint("SetTextI18n")
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the language setting is in place
        // before any view is inflated.
        LocaleHelper.applyLanguage(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_private);

        recyclerView = findViewById(R.id.rv_video_private);
        backButton = findViewById(R.id.iv_back_private);
        moreButton = findViewById(R.id.iv_more);
        LinearLayout layoutNoVideo = findViewById(R.id.ll_no_video_private);

        selectAllLayout = findViewById(R.id.rl_select_all);
        selectedCountText = findViewById(R.id.tv_number_select);
        selectedSizeText = findViewById(R.id.tv_sum_capacity_select);
        selectAllButton = findViewById(R.id.iv_select_all);

        privateHeaderLayout = findViewById(R.id.rl_header_private);
        selectHeaderLayout = findViewById(R.id.rl_header_select_video);
        closeSelectButton = findViewById(R.id.iv_close_select);
        deleteButton = findViewById(R.id.iv_delete);
        unlockButton = findViewById(R.id.iv_unlock_public);

        // Queried on the main thread, which AppDatabase permits through allowMainThreadQueries.
        videos = AppDatabase.getInstance(this).getVideoPublicDao().getPrivateVideos();
        // Placeholder entry so the list is never empty
        if (videos.size() == 0) {
            videos.add(new VideoItem(
                    AppUtils.SAMPLE_NAME,
                    AppUtils.SAMPLE_VIDEO_URL,
                    "0",
                    "0",
                    1, "", false));
        }

        // The total includes the placeholder, so an empty folder shows "0/1".
        selectedCountText.setText("0/" + videos.size());
        selectedSizeText.setText(FormatUtils.formatSize(0) + " " + getString(R.string.selected));

        // The adapter receives this same list object, so later reloads must go through setItems to
        // appear.
        adapter = new VideoPrivateAdapter(this, videos, new VideoPrivateActivityListener(this));

        deleteButton.setOnClickListener(new DeleteSelectedClickListener(this));
        // A span count of 1 makes the grid a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter);
        backButton.setOnClickListener(new PrivateBackClickListener(this));
        closeSelectButton.setOnClickListener(new SortClickListener(this, 1));
        selectAllButton.setOnClickListener(new SelectClickListener(this, 1));
        moreButton.setOnClickListener(new ActionClickListener(this, 1));
        unlockButton.setOnClickListener(new UnlockClickListener(this));

    }

    /**
     * Recounts the selection from scratch on each call, counting items with isSelect and summing
     * their capacity parsed as a long. Example: three items, two selected with capacities "1000"
     * and "2500", give "2/3" and formatSize(3500). A capacity that is not a decimal integer makes
     * parseLong throw NumberFormatException.
     */
    @SuppressLint("SetTextI18n")
    public final void updateSelectionInfo() {
        long totalSize = 0;
        int selectedCount = 0;

        for (VideoItem video : videos) {
            if (video.isSelect) {
                selectedCount++;
                totalSize += Long.parseLong(video.capacity);
            }
        }

        selectedCountText.setText(selectedCount + "/" + videos.size());
        selectedSizeText.setText(FormatUtils.formatSize(totalSize) + " " + getString(R.string.selected));

    }

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * MediaStore volume name used by getMediaIdByPath for its Files query.
     */
    private final static String EXTERNAL_VOLUME = "external";

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1999 is the delete request started in requestDeletePermission; 1001 comes back once the
        // user lets the app delete a file it was refused, and the delete runs again.
        if ((requestCode == 1999 || requestCode == 1001) && resultCode != RESULT_CANCELED) {

            // Each selected video's row is removed before its file, so it is gone even if the
            // file removal below fails.
            for (VideoItem video : videos) {
                if (!video.isSelect) continue;
                AppDatabase.getInstance(this).getVideoPublicDao().deleteVideoById(video.id);

            // Each selected video's file is looked up and removed.
            String mediaPath = video.linkUrl;
            // The lookup matches the DATA column against the stored path. A match means the file
            // is indexed and is deleted through the resolver; otherwise it is deleted directly as
            // a File.
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

            ContentResolver resolver = getContentResolver();

            String[] projection = {MediaStore.MediaColumns._ID};
            String selection = MediaStore.MediaColumns.DATA + " = ?";
            String[] selectionArgs = new String[]{mediaPath};

            // query may return null; both null and an empty cursor lead to the direct file delete
            // below.
            Cursor fileCursor = resolver.query(uri, projection, selection, selectionArgs, null);

            if (fileCursor != null && fileCursor.moveToFirst()) {
                try {
                    int columnIndex = fileCursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                    long fileId = fileCursor.getLong(columnIndex);
                    Uri contentUri = ContentUris.withAppendedId(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, fileId);
                    resolver.delete(contentUri, null, null);
                    // Reassigning videos does not change the list this for-each walks, so later
                    // selected items in the original list are still reached.
                    videos = AppDatabase.getInstance(this).getVideoPublicDao().getPrivateVideos();
                    if (videos.size() == 0) {
                        videos.add(new VideoItem(
                                AppUtils.SAMPLE_NAME,
                                AppUtils.SAMPLE_VIDEO_URL,
                                "0",
                                "0",
                                1, "", false));
                    }
                    adapter.setItems(videos);

                } catch (Exception e) {
                    // Every exception below Android 10 is rethrown unchecked, and so is any
                    // exception that is not a RecoverableSecurityException on newer versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // On Android 10+ the user may grant access to delete the file
                        if (e instanceof RecoverableSecurityException) {
                            RecoverableSecurityException securityException = (RecoverableSecurityException) e;
                            IntentSender sender = securityException.getUserAction().getActionIntent().getIntentSender();
                            try {
                                // If sending the intent fails, the error is only logged and the
                                // file stays in place.
                                startIntentSenderForResult(sender, 1001, null, 0,
                                        0, 0, null);
                            } catch (IntentSender.SendIntentException ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            throw new RuntimeException(e.getMessage(), e);
                        }
                    } else {
                        throw new RuntimeException(e.getMessage(), e);
                    }
                }
            } else {

                try {
                    // File.delete returns false instead of throwing when the file is missing; the
                    // result is not checked, so the list is reloaded either way.
                    File file = new File(mediaPath);

                    file.delete();
                    videos = AppDatabase.getInstance(this).getVideoPublicDao().getPrivateVideos();
                    if (videos.size() == 0) {
                        videos.add(new VideoItem(
                                AppUtils.SAMPLE_NAME,
                                AppUtils.SAMPLE_VIDEO_URL,
                                "0",
                                "0",
                                1, "", false));
                    }
                    adapter.setItems(videos);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fileCursor != null) fileCursor.close();
            }
            // Counts are recomputed once after the loop, against whatever list videos now points
            // to.
            updateSelectionInfo();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back always opens MainActivity and finishes this screen instead of using the default
        // back handling.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    // Asks the system to confirm deleting the given media (Android 11+)
    public static void requestDeletePermission(VideoPrivateActivity activity, ArrayList<Uri> uriList) {
        // Below Android 11 nothing happens and no result comes back, because createDeleteRequest
        // exists only from API 30. Code 1999 is what onActivityResult checks before deleting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(activity.getContentResolver(), uriList);

            try {
                activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1999, null, 0, 0, PendingIntent.FLAG_IMMUTABLE);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the MediaStore id of the Files row whose DATA equals path. It returns 0 when nothing
     * matches or the query returns null. If several rows match, the loop keeps the last id, read
     * as a string and parsed.
     */
    public static long getMediaIdByPath(VideoPrivateActivity activity, String path) {
        long id = 0;
        ContentResolver contentResolver = activity.getContentResolver();
        final Uri uri = MediaStore.Files.getContentUri(EXTERNAL_VOLUME);
        final String selection = MediaStore.Files.FileColumns.DATA + "=?";
        final String[] selectionArgs = new String[]{
                path
        };
        final Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.Images.ImageColumns._ID}, selection, selectionArgs, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                id = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID)));
            }
            cursor.close();
        }
        return id;
    }
}
