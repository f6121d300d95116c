/*
 * Shows a disclaimer screen with a white status bar and dark status-bar icons. The "got it" text
 * is wired to ActionClickListener with code 0. Pressing back ends the whole app process.
 */
package com.video.downloader.allvideodownloader.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ads.ui.LocaleHelper;
import app.screens.ActionClickListener;
import app.screens.ImmersiveActivity;

import com.video.downloader.allvideodownloader.manager.R;

public class DisclaimerActivity extends ImmersiveActivity {
    public static final int DEFAULT_INT=0;

    @Override
    public void onBackPressed() {
        // System.exit(0) terminates the process rather than just finishing this activity.
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LocaleHelper.applyLanguage(DisclaimerActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disc);
        // This window flag must be set for the setStatusBarColor call below to take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this,android.R.color.white));
        // The light-status-bar flag switches the status-bar icons to dark so they stay visible on
        // the white bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        TextView gotItButton = findViewById(R.id.tv_got_it);

        gotItButton.setOnClickListener(new ActionClickListener(this, 0));
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
