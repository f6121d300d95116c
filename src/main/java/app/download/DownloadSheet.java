/*
 * Shows a bottom sheet for the newest found video. onCreateView collects the names already in use,
 * reads a preview frame, length and size, and fills in a suggested title. The fast-download button
 * checks the link and the title against saved downloads and folder names, then builds the file
 * name from the media type. Anything but a video whose URL contains m3u8 goes to the system
 * DownloadManager and is kept in AppUtils.pendingDownloads under its enqueue id; an m3u8 video
 * goes to m3u8DownloaderService through startDownload. The rename button opens a dialog over the
 * same download list and title.
 */
package app.download;

import util.FormatUtils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ads.ui.AppPrefs;
import app.ads.ui.AppUtils;
import app.browser.DownloadClickListener;
import app.dialog.RenameFolderDialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.video.downloader.allvideodownloader.manager.MainActivity;
import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;
import com.video.downloader.allvideodownloader.manager.m3u8DownloaderService;

import app.storage.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import model.DownloadItem;

import app.listener.OnRenameFolderListener;
import app.listener.VideoFormatListener;

import model.VideoItem;

import dialog.MessageDialog;

public final class DownloadSheet extends BottomSheetDialogFragment {
    /**
     * Used for toasts, preferences, the database and services; it is whatever the constructor got,
     * which is null for a re-created sheet.
     */
    public final Context context;
    /**
     * Set only by the main constructor, so null marks a re-created sheet that closes at once. The
     * click handler casts it to DownloadClickListener.FormatListener to reach the owning fragment.
     */
    public final VideoFormatListener callback;
    public ImageView thumbnailView;
    public ImageView renameButton;
    public TextView durationText;
    public TextView titleText;
    public TextView sizeText;
    public LinearLayout fastDownloadButton;
    /**
     * Index into FoundMedia's videos of the item shown; onCreateView sets it.
     */
    public int selectedIndex = 0;
    /**
     * Saved videos from the database; the link check and the rename dialog both use this list.
     */
    public ArrayList<VideoItem> downloads;
    /**
     * The found item shown; its url, name, size and type drive every later step.
     */
    public DownloadItem info;
    /**
     * Folder flag stored with each VideoItem that the DownloadManager branch records.
     */
    public int privateFolder = 0;
    /**
     * Type passed to FoundMedia.item when choosing the item to show.
     */
    public final int videoType = 1;
    /**
     * Names already in use: file names from StoragePaths.path without their extension, plus every
     * saved title. A title equal to any entry is refused.
     */
    public final ArrayList fileNames = new ArrayList();

    public DownloadSheet(Context context, int privateFolder, DownloadClickListener.FormatListener callback) {
        this.context = context;
        this.privateFolder = privateFolder;
        this.callback = callback;
    }

    /**
     * Sends the URL and the checked final file name (title and extension) to
     * m3u8DownloaderService, then closes the sheet. This needs info, which onCreateView sets.
     */
    public static void startDownload(DownloadSheet sheet, String fileName) {
        Intent intent = new Intent(sheet.context, m3u8DownloaderService.class);
        intent.putExtra("URL", sheet.info.url);
        intent.putExtra("FinalOutputFileName", fileName);
        sheet.context.startService(intent);
        sheet.dismiss();
    }

    /**
     * The system re-creates a showing sheet with this (after a rotation, say). Such a sheet has no
     * video to show, so it closes.
     */
    public DownloadSheet() {
        this(null, 0, null);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the sheet theme; setStyle has to run before the dialog is built to take effect.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        if (callback == null) {
            // Turning off showsDialog keeps the fragment from building a dialog for this sheet.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (callback == null) {
            // Returning null leaves the closing sheet without a view, so none of the view fields
            // below are set.
            return null;
        }
        // Local alias, so names added here land in the fileNames field.
        ArrayList names = this.fileNames;
        View view = inflater.inflate(R.layout.layout_bottom_sheet_download_video, container, false);
        this.thumbnailView = view.findViewById(R.id.iv_preview_sheet);
        this.renameButton = view.findViewById(R.id.iv_rename_sheet);
        this.durationText = view.findViewById(R.id.tv_time_video_sheet);
        this.titleText = view.findViewById(R.id.tv_title_video_sheet);
        this.sizeText = view.findViewById(R.id.tv_capacity_video_sheet);
        this.fastDownloadButton = view.findViewById(R.id.ll_fast_download);
        try {
            // A missing folder gives no names; a name without a dot is taken whole.
            File[] files = new File(StoragePaths.path).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                // "clip.mp4" is stored as "clip" and compares directly with the bare
                // title text.
                int dotIndex = files[i].getName().lastIndexOf('.');
                names.add(dotIndex < 0 ? files[i].getName() : files[i].getName().substring(0, dotIndex));
            }
        } catch (Exception e) {
            Toast.makeText(requireContext(), "Err not working", Toast.LENGTH_SHORT).show();
        }
        Context context = this.context;
        // Loaded here on the calling thread; the titles join the used names, so a saved title is
        // refused even if its file is no longer in the folder.
        this.downloads = AppDatabase.getInstance(context).getVideoPublicDao().getAllVideos();
        for (int i = 0; i < this.downloads.size(); i++) {
            names.add(this.downloads.get(i).title);
        }
        // Picks the last found video: with 3 found the index is 2; with 0 or 1 found it is 0.
        if (app.media.FoundMedia.INSTANCE.videos.size() > 1) {
            this.selectedIndex = app.media.FoundMedia.INSTANCE.videos.size() - 1;
        } else {
            this.selectedIndex = 0;
        }
        this.info = app.media.FoundMedia.item(this.videoType, this.selectedIndex);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(this.info.url);
            // The duration is in milliseconds. If it is missing or unparsable, the code
            // jumps to the logo fallback and shows no duration.
            long duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // Time 1 is one microsecond, so OPTION_CLOSEST returns the frame nearest the start for
            // the preview.
            Bitmap frame = mediaMetadataRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST);
            this.thumbnailView.setImageBitmap(frame);
            String formattedDuration = AppUtils.formatDuration(duration);
            this.durationText.setText(formattedDuration);
        } catch (Exception e) {
            // Any failure in the block shows the app logo, and it replaces a frame that was set
            // before the failure.
            this.thumbnailView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_logo));
        } finally {
            try {
                // Frees the retriever whether reading worked or not; on newer APIs release
                // declares IOException, which is ignored here.
                mediaMetadataRetriever.release();
            } catch (IOException ignored) {
            }
        }
        // Suggested title: the name with every character that is not a letter or digit removed,
        // then an underscore and the current epoch milliseconds, so "My Clip (HD)" becomes
        // "MyClipHD_" followed by the millis. The timestamp makes a clash with fileNames unlikely.
        this.titleText.setText(this.info.name.trim().replaceAll(" ", "").replaceAll("[^A-Za-z0-9]", "") + "_" + System.currentTimeMillis());
        String size = this.info.size;
        // Size is a decimal byte count held as text; with null the size view keeps its layout
        // text.
        if (size != null) {
            this.sizeText.setText(FormatUtils.formatSize(Long.parseLong(size)));
        }
        // The listener keeps this sheet and reads downloads and the title only when tapped.
        this.renameButton.setOnClickListener(new RenameClickListener(this));
        this.fastDownloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The checks run in order: a link already in the saved list, then a title already
                // in use, then a blank title. A download starts only when all three pass.
                boolean alreadyDownloaded = false;
                for (int i = 0; i < DownloadSheet.this.downloads.size(); i++) {
                    // An exact string match on the source link, so the same video under another
                    // URL string passes.
                    if (DownloadSheet.this.downloads.get(i).linkWebsite.equals(DownloadSheet.this.info.url)) {
                        alreadyDownloaded = true;
                        break;
                    }
                }
                boolean nameExists = false;
                for (int i = 0; i < DownloadSheet.this.fileNames.size(); i++) {
                    if (DownloadSheet.this.fileNames.get(i).equals(DownloadSheet.this.titleText.getText().toString().trim())) {
                        nameExists = true;
                        break;
                    }
                }
                if (alreadyDownloaded) {
                    Toast.makeText(context, context.getResources().getString(R.string.video_has_downloaded), Toast.LENGTH_SHORT).show();
                } else if (nameExists) {
                    Toast.makeText(context, context.getResources().getString(R.string.name_already_exists), Toast.LENGTH_SHORT).show();
                } else if (!DownloadSheet.this.titleText.getText().toString().trim().equals("")) {
                    Calendar calendar = Calendar.getInstance();
                    StringBuilder fileNameBuilder = new StringBuilder();
                    fileNameBuilder.append(DownloadSheet.this.titleText.getText().toString().trim());
                    DownloadItem downloadItem = DownloadSheet.this.info;
                    // Type 3 takes its extension from the URL, type 1 gets .mp4, type 2 gets .mp3,
                    // and any other type gets no extension.
                    int type = downloadItem.type;
                    String extension = "jpg";
                    if (type == 3) {
                        try {
                            // getFileExtensionFromUrl returns the text after the last dot of the
                            // path, so a URL ending in photo.png gives png; with no extension it
                            // returns an empty string, which falls back to jpg below.
                            extension = MimeTypeMap.getFileExtensionFromUrl(downloadItem.url);
                        } catch (Exception e) {
                        }
                        if (extension == null || extension.equals("")) {
                            extension = "jpg";
                        }
                        fileNameBuilder.append("." + extension);
                    } else if (type == 1) {
                        fileNameBuilder.append(".mp4");
                    } else if (type == 2) {
                        fileNameBuilder.append(".mp3");
                    }
                    DownloadItem currentItem = DownloadSheet.this.info;
                    // Anything except a type-1 URL that contains m3u8 goes to DownloadManager; an
                    // m3u8 video is handled by m3u8DownloaderService in the branches below.
                    if (currentItem.type != 1 || !currentItem.url.contains("m3u8")) {
                        DateFormat dateFormat = AppUtils.dateFormat;
                        Log.d("timesave", "time: " + dateFormat.format(calendar.getTime()) + " ,size: " + DownloadSheet.this.info.size);
                        // The callback must be a FormatListener; the owner fragment of its
                        // downloadListener supplies the context for the rating prompt.
                        DownloadClickListener downloadClickListener = ((DownloadClickListener.FormatListener) DownloadSheet.this.callback).downloadListener;
                        Log.d("onStartDownload", "onStartDownload: " + AppPrefs.isRated(downloadClickListener.owner.getContext()));
                        Fragment fragment = downloadClickListener.owner;
                        if (!AppPrefs.isRated(fragment.getContext())) {
                            // Counts downloads and asks for a rating on the 2nd, 4th, 7th and 10th one
                            SharedPreferences.Editor editor = fragment.getContext().getSharedPreferences("showRateDownload", 0).edit();
                            editor.putInt("countShowRateDownload", fragment.getContext().getSharedPreferences("showRateDownload", 0).getInt("countShowRateDownload", 0) + 1);
                            // commit writes synchronously, so the read on the next line sees the
                            // new count.
                            editor.commit();
                            int count = fragment.getContext().getSharedPreferences("showRateDownload", 0).getInt("countShowRateDownload", 0);
                            if (count == 2 || count == 4 || count == 7 || count == 10) {
                                ((MainActivity) fragment.requireActivity()).showRatingDialog(false);
                            }
                        }
                        String url = DownloadSheet.this.info.url;
                        String fileName = fileNameBuilder.toString();
                        int fileType = DownloadSheet.this.info.type;
                        String title = DownloadSheet.this.titleText.getText().toString().trim();
                        String fileSize = DownloadSheet.this.info.size;
                        String date = dateFormat.format(calendar.getTime());
                        int privateFolder = DownloadSheet.this.privateFolder;
                        String sourceUrl = DownloadSheet.this.info.url;
                        try {
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                            // 3 is NETWORK_MOBILE or NETWORK_WIFI; visibility 1 shows the
                            // notification while the download runs and after it completes; the
                            // title is the file name.
                            request.setAllowedNetworkTypes(3).setNotificationVisibility(1).setTitle("" + fileName);
                            String folder = "DOWNLOAD_AIO_VIDEO";
                            // Each type gets its own folder under the public Downloads directory:
                            // type 1 lands in DOWNLOAD_AIO_VIDEO/video/name.mp4, and an unknown
                            // type lands in DOWNLOAD_AIO_VIDEO itself.
                            if (fileType == 2) {
                                folder = "DOWNLOAD_AIO_VIDEO/audio";
                            } else if (fileType == 1) {
                                folder = "DOWNLOAD_AIO_VIDEO/video";
                            } else if (fileType == 3) {
                                folder = "DOWNLOAD_AIO_VIDEO/images";
                            }
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, folder + "/" + fileName);
                            // The folder preference defaults to true. When it is false, the stored
                            // privateFolder is forced to 1.
                            VideoItem item;
                            if (Boolean.valueOf(context.getSharedPreferences("publicFolder", 0).getBoolean("publicFolderLocation", true)).booleanValue()) {
                                item = new VideoItem(title, StoragePaths.path + "/" + fileName, fileSize, date, privateFolder, sourceUrl, Boolean.FALSE);
                            } else {
                                item = new VideoItem(title, StoragePaths.path + "/" + fileName, fileSize, date, 1, sourceUrl, Boolean.FALSE);
                            }
                            Toast.makeText(context, context.getString(R.string.FileDownloadstarted), Toast.LENGTH_LONG).show();
                            // The id returned by enqueue is the key under which the record waits
                            // in pendingDownloads. If enqueue throws, nothing is stored and the
                            // failure toast shows.
                            AppUtils.pendingDownloads.put(((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request), item);
                        } catch (Exception e) {
                            Toast.makeText(context, "Unable to download this file", Toast.LENGTH_LONG).show();
                        }
                        // The sheet closes whether the enqueue worked or failed.
                        DownloadSheet.this.dismiss();
                    } else if (AppUtils.isServiceRunning(context)) {
                        if (StoragePaths.downloadRunning) {
                            MessageDialog messageDialog = new MessageDialog(context);
                            messageDialog.setTitleText(context.getString(R.string.Wait));
                            messageDialog.setContentText(context.getString(R.string.Pleasewaituntilfirstdownloadcomplete));
                            messageDialog.show();
                        } else {
                            DownloadSheet.startDownload(DownloadSheet.this, fileNameBuilder.toString());
                        }
                    } else {
                        DownloadSheet.startDownload(DownloadSheet.this, fileNameBuilder.toString());
                    }
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.video_is_blank), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    /**
     * Opens RenameFolderDialog with the saved list, the current trimmed title and a
     * RenameCallback.
     */
    public static final class RenameClickListener implements View.OnClickListener {
        public final DownloadSheet sheet;

        public RenameClickListener(DownloadSheet sheet) {
            this.sheet = sheet;
        }

        @Override
        public final void onClick(View v) {
            new RenameFolderDialog(this.sheet.getActivity(), this.sheet.downloads, this.sheet.titleText.getText().toString().trim(), new RenameCallback(this)).show();
        }

        /**
         * Callback given to RenameFolderDialog; through the click listener it holds, it reaches
         * the sheet.
         */
        public static final class RenameCallback implements OnRenameFolderListener {
            public final RenameClickListener renameClickListener;

            public RenameCallback(RenameClickListener renameClickListener) {
                this.renameClickListener = renameClickListener;
            }
        }
    }
}
