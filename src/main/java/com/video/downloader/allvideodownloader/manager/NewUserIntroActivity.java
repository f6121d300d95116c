/*
 * An activity that sets no content view in onCreate and keeps itself in immersive full screen,
 * reapplying the flags each time its window regains focus, just as DownloadsActivity does.
 */
package com.video.downloader.allvideodownloader.manager;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;

import app.ads.ui.AppUtils;

public class NewUserIntroActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus does nothing; the flags are set again on the next gain of focus.
        if (hasFocus) {
            Window window = getWindow();
            // Touches AppUtils so its static state is initialised.
            SimpleDateFormat dateFormat = AppUtils.dateFormat;
            if (window != null) {
                // Immersive sticky full screen with hidden navigation.
                window.getDecorView().setSystemUiVisibility(5638);
            }
        }
    }
}
