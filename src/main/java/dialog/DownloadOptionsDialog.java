/*
 * Asks the user to confirm one found link and, on the positive button, starts its download. An HLS
 * video goes to the service, and anything else goes to DownloadManager, whose returned id is
 * stored with a VideoItem in AppUtils.pendingDownloads. Folder and extension follow the item's
 * type, and the file name ends in the current time in milliseconds.
 */
package dialog;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.m3u8DownloaderService;

import java.io.File;
import java.util.Calendar;

import app.ads.ui.AppUtils;
import app.storage.StoragePaths;
import model.DownloadItem;
import model.VideoItem;

/**
 * Downloads one found item with DownloadManager into the app's folder for its type (an m3u8 video
 * through m3u8DownloaderService); the finished file is recorded by DownloadBroadcastReceiver.
 */
public class DownloadOptionsDialog extends DialogFragment {
    /**
     * Null only after the no-argument constructor; onCreate then turns the dialog off so that
     * onCreateDialog, which reads it, is not reached.
     */
    public final DownloadItem item;

    public DownloadOptionsDialog(DownloadItem item) {
        this.item = item;
    }

    /** The system re-creates a showing dialog with this (after a rotation, say); with no item it closes. */
    public DownloadOptionsDialog() {
        this(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (item == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(item.name)
                .setMessage(item.url)
                .setPositiveButton(R.string.download, (d, w) -> download(requireContext()))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    public void download(Context context) {
        String folder = "DOWNLOAD_AIO_VIDEO/" + (item.type == 1 ? "video" : item.type == 2 ? "audio" : "images");
        // Type 1 gives video and .mp4, 2 gives audio and .mp3, and any other type gives images and
        // .jpg. A type-2 item named "song" becomes the sanitized name, "_", the millis, then
        // ".mp3", in DOWNLOAD_AIO_VIDEO/audio.
        String name = AppUtils.sanitizeFileName(item.name) + "_" + System.currentTimeMillis() + (item.type == 1 ? ".mp4" : item.type == 2 ? ".mp3" : ".jpg");
        // Any video whose URL contains "m3u8" anywhere counts as HLS; it returns before
        // DownloadManager, so nothing is put in pendingDownloads.
        if (item.type == 1 && item.url.contains("m3u8")) {
            // As DownloadSheet does: an HLS stream is joined by m3u8DownloaderService.
            context.startService(new Intent(context, m3u8DownloaderService.class).putExtra("URL", item.url).putExtra("FinalOutputFileName", name));
            Toast.makeText(context, R.string.FileDownloadstarted, Toast.LENGTH_SHORT).show();
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(item.url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setTitle(name)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, folder + "/" + name);
        // Dropping the text up to the first '/' leaves video, audio or images, so this records
        // rootDir/<type folder>/<name>.
        File path = new File(StoragePaths.rootDir, folder.substring(folder.indexOf('/') + 1) + "/" + name);
        // The VideoItem keyed by the download id carries the size text as capacity, the formatted
        // current time, privateFolder 0 and the page URL as linkWebsite.
        AppUtils.pendingDownloads.put(((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request),
                new VideoItem(name, path.getPath(), item.size, AppUtils.dateFormat.format(Calendar.getInstance().getTime()), 0, item.url, Boolean.FALSE));
        Toast.makeText(context, R.string.FileDownloadstarted, Toast.LENGTH_SHORT).show();
    }
}
