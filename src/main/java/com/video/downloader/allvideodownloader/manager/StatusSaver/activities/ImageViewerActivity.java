/*
 * Shows one image status full screen. The URI extra is read once in onCreate and given to Glide,
 * which fills the single ImageView.
 */
package com.video.downloader.allvideodownloader.manager.StatusSaver.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.video.downloader.allvideodownloader.manager.R;

/**
 * Shows the status image sent under "image".
 */
public class ImageViewerActivity extends AppCompatActivity {
    public ImageView imageView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_status_image);
        imageView = findViewById(R.id.iv_status);
        Uri uri = getIntent().getParcelableExtra("image");
        // Glide decodes the image off the main thread and ties the request to this activity's
        // lifecycle, so it stops when the activity is destroyed.
        Glide.with(this).load(uri).into(imageView);
    }
}
