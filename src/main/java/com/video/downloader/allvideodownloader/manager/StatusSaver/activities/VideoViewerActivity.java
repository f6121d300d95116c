/*
 * Plays one video status full screen. The URI extra is read once in onCreate and handed to a
 * VideoView that has a standard media controller.
 */
package com.video.downloader.allvideodownloader.manager.StatusSaver.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.video.downloader.allvideodownloader.manager.R;

/**
 * Plays the status video sent under "video".
 */
public class VideoViewerActivity extends AppCompatActivity {
    public VideoView videoView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_status_video);
        videoView = findViewById(R.id.vv_status);
        // The MediaController gives the user play, pause and seek controls on top of the
        // VideoView.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI((Uri) getIntent().getParcelableExtra("video"));
        // start() may run before the video is prepared, because VideoView records the request and
        // begins playback once preparation finishes.
        videoView.start();
    }
}
