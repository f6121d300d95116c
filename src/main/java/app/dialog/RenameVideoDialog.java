/*
 * Renames a downloaded video file after validating the new name, then updates the stored record
 * and the list shown by FinishedFragment. Validation works as in the folder-rename dialog: names
 * are gathered from the download directory and the given items, and blank, clashing or invalid
 * input gets a toast and keeps the dialog open. On API 29 and below the file is renamed directly,
 * and the database, the shared static video list and its adapter are refreshed at once. On newer
 * versions the rename is stored in MediaRenameState and the user is asked for MediaStore write
 * access, and the dialog closes right after the request is sent.
 */
package app.dialog;

import util.MediaRenameState;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import app.browser.FinishedFragment;
import app.browser.VideoClickListener;
import app.browser.VideoRowMenuListener;
import app.browser.RenameVideoOwner;
import model.VideoItem;
import app.callback.OnRenameVideoListener;
import app.storage.StoragePaths;
import app.ads.ui.AppUtils;
import app.ads.ui.LocaleHelper;

import java.io.File;
import java.util.ArrayList;

public final class RenameVideoDialog extends Dialog {
    public TextView cancelButton,okButton;
    public EditText editText;
    public ImageView clearButton;
    public final ArrayList<VideoItem> items;
    public final OnRenameVideoListener owner;
    public final String initialName;
    /**
     * Gathered once in onCreate from file base names and item titles, and compared exactly, case
     * included, against the trimmed input.
     */
    public final ArrayList fileNames = new ArrayList<String>();

    public final Activity activity;
    public RenameVideoDialog(FragmentActivity activity, ArrayList<VideoItem> items, String initialName, RenameVideoOwner owner) {
        super(activity, R.style.CustomDialogAddShortCut);
        this.activity = activity;
        this.initialName = initialName;
        this.owner = owner;
        this.items = items;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        LocaleHelper.applyLanguage(activity);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_rename);
        editText = findViewById(R.id.et_rename);
        clearButton = findViewById(R.id.iv_close_text);
        cancelButton=findViewById(R.id.tv_cancel);
        okButton=findViewById(R.id.tv_ok);
        File dir = new File(StoragePaths.DOWNLOAD_DIR);
        File[] files = dir.listFiles();
        // A missing folder gives no names; a name without a dot (a subfolder) is taken whole.
        for (int i = 0; files != null && i < files.length; i++){
            // For example trip.mp4 gives trip, so a new name of trip clashes with that file even
            // though the extension is added later.
            int k = files[i].getName().lastIndexOf('.');
            String baseName = k < 0 ? files[i].getName() : files[i].getName().substring(0,k);
            Log.d("getnamefolder", i + ": " + baseName);
            fileNames.add(baseName);
        }
        for (int i=0;i<items.size();i++){
            fileNames.add(items.get(i).title);
        }
        editText.setText(initialName);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed text is used in every check and as the new name, so surrounding spaces
                // never reach the file name.
                if (!RenameVideoDialog.this.editText.getText().toString().trim().equals("")){
                    Boolean status = false;
                    for (int i = 0; i < fileNames.size(); i++){
                        if (fileNames.get(i).equals(editText.getText().toString().trim())){
                            status=true;
                            break;
                        }
                    }
                    // Clashes are reported before bad characters. The pattern allows one or more
                    // characters that are not backslash, slash, colon, asterisk, question mark,
                    // double quote, angle brackets or pipe; a/b is refused and beach day passes.
                    if (status){
                        Toast.makeText(RenameVideoDialog.this.getContext(), getContext().getResources().getString(R.string.name_already_exists), Toast.LENGTH_SHORT).show();
                    }else if (!RenameVideoDialog.this.editText.getText().toString().trim().matches("[^\\\\/:*?\"<>|]+")){
                        Toast.makeText(RenameVideoDialog.this.getContext(), activity.getResources().getString(R.string.invalid_name), Toast.LENGTH_SHORT).show();
                    }else {
                        String newName = RenameVideoDialog.this.editText.getText().toString().trim();
                        // The cast holds because the constructor only accepts a RenameVideoOwner;
                        // its menu listener supplies the video being renamed and, through its item
                        // listener, the FinishedFragment.
                        VideoRowMenuListener renameFragment = ((RenameVideoOwner) owner).menuListener;
                        Context context = renameFragment.itemListener.fragment.requireContext();
                        if (context != null) {
                            // The rename is logged to Firebase Analytics with an empty bundle
                            // before any file work, so the event is recorded even if the rename
                            // then fails.
                            Bundle bundle = new Bundle();
                            FirebaseAnalytics.getInstance(context).logEvent("finished_rename_file", bundle);
                        }
                        Log.e("ccccc", "onPageSelected: ".concat("finished_rename_file"));
                        Log.d("zzzzz", "finished_rename_file");
                        String downloadDir;
                        File downloadFolder = new File(downloadDir = StoragePaths.DOWNLOAD_DIR);
                        VideoItem videoItem;
                        // The current location comes from the item's linkUrl, read as a file path.
                        File oldFile = new File((videoItem = renameFragment.videoItem).linkUrl);
                        // Always saved with .mp4 in the download directory, whatever the old
                        // extension or folder; the name trip gives DOWNLOAD_DIR/trip.mp4.
                        File newFile = new File(downloadFolder, newName + ".mp4");
                        int sdkInt = Build.VERSION.SDK_INT;
                        VideoClickListener itemListener = renameFragment.itemListener;
                        if (sdkInt <= 29) {
                            // A file that can't be renamed keeps its row as it is, and the dialog stays.
                            if (!oldFile.renameTo(newFile)) {
                                return;
                            }
                            // Title and link are updated separately under the same video id, so
                            // the record points at the renamed file.
                            AppDatabase.getInstance(itemListener.fragment.getContext()).getVideoPublicDao().updateVideoTitle(videoItem.id, newName);
                            FinishedFragment finishedFragment = itemListener.fragment;
                            AppDatabase.getInstance(finishedFragment.getContext()).getVideoPublicDao().updateVideoLink(videoItem.id, newFile.getAbsolutePath());
                            // The static list is reloaded from the database; if it comes back
                            // empty, a sample item is added so the list still has one row.
                            if ((FinishedFragment.videos = AppDatabase.getInstance(finishedFragment.getContext()).getVideoPublicDao().getPublicVideos()).size() == 0) {
                                FinishedFragment.videos.add(new VideoItem(AppUtils.SAMPLE_NAME, AppUtils.SAMPLE_VIDEO_URL, "0", "0", 0, "", Boolean.FALSE));
                            }
                            // Sorted before being handed to the adapter, so the adapter receives
                            // the list in sortVideos order.
                            finishedFragment.sortVideos(FinishedFragment.videos);
                            FinishedFragment.adapter.updateItems(FinishedFragment.videos);
                            Toast.makeText(finishedFragment.getContext(), finishedFragment.getString(R.string.Successfully_renamed), Toast.LENGTH_SHORT).show();
                        } else {
                            // Remember the pending rename until the user grants write access
                            MediaRenameState.oldPath = oldFile.getAbsolutePath();
                            MediaRenameState.newPath = newFile.getAbsolutePath();
                            MediaRenameState.newName = newName;
                            MediaRenameState.videoId = videoItem.id;
                            String absolutePath = oldFile.getAbsolutePath();
                            // The file path is mapped to its MediaStore id to build a content URI
                            // under the external video collection.
                            Long mediaId = FinishedFragment.queryMediaId(itemListener.fragment.getContext(), absolutePath);
                            Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), mediaId);
                            FinishedFragment finishedFragment = itemListener.fragment;
                            // Cleared first so the write request covers only this video.
                            finishedFragment.selectedUris.clear();
                            finishedFragment.selectedUris.add(uri);
                            ArrayList<Uri> pendingUris = finishedFragment.selectedUris;
                            if (sdkInt >= 30) {
                                // createWriteRequest returns a PendingIntent that asks the user to
                                // grant write access to the listed URIs.
                                PendingIntent intent = MediaStore.createWriteRequest(finishedFragment.getContext().getContentResolver(), pendingUris);
                                try {
                                    // The outcome reaches the activity's result callback with
                                    // request code 1112; a failure to send is only printed, and
                                    // the dialog still closes.
                                    finishedFragment.requireActivity().startIntentSenderForResult(intent.getIntentSender(), 1112, null, 0, 0, 67108864);
                                } catch (IntentSender.SendIntentException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Reached after a successful direct rename or once the write request is
                        // sent, so the dialog closes even while access is still pending.
                        RenameVideoDialog.this.dismiss();
                    }
                }else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.cannot_be_left_blank), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
