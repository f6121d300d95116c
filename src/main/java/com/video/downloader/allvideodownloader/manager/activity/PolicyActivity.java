/*
 * Loads the URL held in the policy_view string resource into a WebView. It also passes this
 * activity's class to AppOpenManager.disableAppResumeWithActivity so the ads library treats it
 * differently when the app resumes.
 */
package com.video.downloader.allvideodownloader.manager.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.amazic.ads.util.AppOpenManager;
import com.video.downloader.allvideodownloader.manager.R;

public class PolicyActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        // Ánh xạ WebView
        WebView webView = findViewById(R.id.webPolicy);
        webView.loadUrl(getString(R.string.policy_view));
        AppOpenManager.getInstance().disableAppResumeWithActivity(getClass());
    }
}
