/*
 * Reacts to the system's download-complete broadcast by looking up the finished download in
 * DownloadManager by its id. On success it shows a toast, saves to the app database the VideoItem
 * queued for that id in AppUtils.pendingDownloads, and logs an analytics event. On failure it
 * shows a toast and logs a failure event. Other statuses, and broadcasts with other actions, do
 * nothing.
 */
package com.video.downloader.allvideodownloader.manager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import app.ads.ui.AppUtils;
import model.VideoItem;

public class DownloadBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // A broadcast without the id extra yields 0, which is then used as the filter id.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = manager.query(query);
            // moveToFirst is false for an empty result, so an id that DownloadManager no longer
            // holds goes straight to closing the cursor.
            if (cursor.moveToFirst()) {
                if (cursor.getCount() > 0) {
                    // Pending, running and paused statuses match neither branch, so they produce
                    // no toast and no event.
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        Toast.makeText(context, context.getString(R.string.successful_download), Toast.LENGTH_LONG).show();
                        // Stores the item that was recorded for this download id; a size the
                        // server did not give is the bytes downloaded. A download that this
                        // process did not start has no item, and nothing is stored.
                        VideoItem item = AppUtils.pendingDownloads.remove(downloadId);
                        if (item != null) {
                            if (item.capacity == null) {
                                // Stored as decimal text: for example, 1048576 bytes becomes
                                // "1048576".
                                item.capacity = String.valueOf(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)));
                            }
                            AppDatabase.getInstance(context).getVideoPublicDao().insertVideo(item);
                        }


                        Bundle bundle=new Bundle();
                        FirebaseAnalytics.getInstance(context).logEvent("browser_donwload_success", bundle);
                        Log.e("ccccc", "onPageSelected: " + "browser_donwload_success");
                    } else if (status == DownloadManager.STATUS_FAILED) {
                        Toast.makeText(context, context.getString(R.string.download_failed), Toast.LENGTH_LONG).show();
                        Bundle bundle=new Bundle();
                        FirebaseAnalytics.getInstance(context).logEvent("browser_donwload_failed", bundle);
                        Log.e("ccccc", "onPageSelected: " + "browser_donwload_failed");

                    }
                }
            }
            // Reached whether or not a row matched, so the cursor is released on every path that
            // does not throw.
            cursor.close();
        }
    }
}
