/*
 * onHandleIntent runs on the service's worker thread and handles one intent at a time. It works
 * out the output file, raises the shared running flag, calls download, then records the file or
 * deletes a partial one. download reads the playlist through readLines and either recurses into a
 * variant playlist or writes the segments out.
 */
package com.video.downloader.allvideodownloader.manager;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.ads.ui.AppUtils;
import app.storage.StoragePaths;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;
import model.VideoItem;

/**
 * Downloads an HLS playlist ("URL") into one file ("FinalOutputFileName") in the video download
 * folder: a master playlist is followed to its first stream, then every segment is appended. The
 * joined file is recorded in the video table.
 */
public class m3u8DownloaderService extends IntentService {

    public m3u8DownloaderService() {
        super("m3u8DownloaderService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("URL");
        String name = intent.getStringExtra("FinalOutputFileName");
        File dir = new File(StoragePaths.videoDir);
        dir.mkdirs();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that starts with a dot whole. For example, "clip.ts" gives "clip"
        // and ".x" gives ".x". The output always gets ".mp4".
        String title = dot > 0 ? name.substring(0, dot) : name;
        File out = new File(dir, title + ".mp4");
        // The finally block lowers this flag again after success, an IOException or any other
        // exception.
        StoragePaths.downloadRunning = true;
        try {
            // The row is inserted only after download returns, so out.length() is the full joined
            // size.
            download(url, out);
            // Recorded as DownloadBroadcastReceiver records DownloadManager's downloads.
            AppDatabase.getInstance(this).getVideoPublicDao().insertVideo(new VideoItem(title, out.getPath(),
                    String.valueOf(out.length()), AppUtils.dateFormat.format(Calendar.getInstance().getTime()), 0, url, Boolean.FALSE));
        } catch (IOException e) {
            Log.e("m3u8Downloader", "download failed: " + url, e);
            // Only the file is removed on failure, so no row points to a partial download.
            out.delete();
        } finally {
            StoragePaths.downloadRunning = false;
        }
    }

    static void download(String playlistUrl, File out) throws IOException {
        List<String> lines = readLines(playlistUrl);
        for (int i = 0; i < lines.size(); i++) {
            // The URI of a variant stream is the first non-empty, non-comment line after its tag.
            // The return means only the first stream is ever fetched.
            if (lines.get(i).startsWith("#EXT-X-STREAM-INF")) {
                for (int j = i + 1; j < lines.size(); j++) {
                    if (!lines.get(j).isEmpty() && !lines.get(j).startsWith("#")) {
                        // Relative URIs resolve against the playlist's own URL. For example,
                        // "low/index.m3u8" read from ".../a/master.m3u8" becomes
                        // ".../a/low/index.m3u8".
                        download(new URL(new URL(playlistUrl), lines.get(j)).toString(), out);
                        return;
                    }
                }
            }
        }
        // This is reached only for a media playlist, or when a stream tag had no URI after it.
        // FileOutputStream truncates any earlier file.
        try (OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            for (String line : lines) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // Each segment is opened, copied and closed in playlist order, one after another.
                // Its bytes are appended unchanged.
                try (InputStream in = new URL(new URL(playlistUrl), line).openStream()) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    private static List<String> readLines(String url) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream()))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Trimming turns whitespace-only lines into empty ones, which download skips.
                lines.add(line.trim());
            }
        }
        return lines;
    }
}
