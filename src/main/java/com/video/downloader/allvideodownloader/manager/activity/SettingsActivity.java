/*
 * Shows the settings list and, once init has bound the row views, attaches one click listener to
 * each row. The incognito mode, history, bookmarks and search browser rows get listeners built
 * with this activity. The rate-us row gets a RateUsClickListener. The language,
 * download-with-wifi, storage location, privacy policy and feedback rows each get a separate
 * InertClickListener.
 */
package com.video.downloader.allvideodownloader.manager.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import app.ads.ui.LocaleHelper;
import app.screens.ImmersiveActivity;
import app.screens.InertClickListener;
import app.screens.RateUsClickListener;
import app.screens.SettingsBookmarksClickListener;
import app.screens.SettingsDialogClickListener;
import app.screens.SettingsHistoryClickListener;
import app.screens.SettingsNewTabClickListener;

import com.video.downloader.allvideodownloader.manager.R;

public class SettingsActivity extends ImmersiveActivity {
    public static final int DEFAULT_INDEX = 0;

    public RelativeLayout languageLayout;
    public RelativeLayout incognitoModeLayout;
    public RelativeLayout historyLayout;
    public RelativeLayout bookmarksLayout;
    public RelativeLayout downloadWithWifiLayout;
    public RelativeLayout storageLocationLayout;
    public RelativeLayout searchBrowserLayout;
    public RelativeLayout privacyPolicyLayout;
    public RelativeLayout rateUsLayout;
    public RelativeLayout feedbackLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView so the settings layout is inflated after
        // the language is applied.
        LocaleHelper.applyLanguage(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Has to run before the listeners are set, because the layout fields are null until init
        // fills them.
        init();

        // Each listener is a new instance; the four that take this activity get it as their
        // constructor argument.
        languageLayout.setOnClickListener(new InertClickListener());
        incognitoModeLayout.setOnClickListener(new SettingsNewTabClickListener(this));
        historyLayout.setOnClickListener(new SettingsHistoryClickListener(this));
        bookmarksLayout.setOnClickListener(new SettingsBookmarksClickListener(this));
        downloadWithWifiLayout.setOnClickListener(new InertClickListener());
        storageLocationLayout.setOnClickListener(new InertClickListener());
        searchBrowserLayout.setOnClickListener(new SettingsDialogClickListener(this));
        privacyPolicyLayout.setOnClickListener(new InertClickListener());
        feedbackLayout.setOnClickListener(new InertClickListener());
        rateUsLayout.setOnClickListener(new RateUsClickListener());
    }

    /**
     * Looks up each row by id in activity_settings; if an id is missing there, the field stays
     * null and onCreate fails when it sets that row's listener.
     */
    public final void init() {

        languageLayout = findViewById(R.id.rl_language);
        incognitoModeLayout = findViewById(R.id.rl_incognito_mode);
        historyLayout = findViewById(R.id.rl_history);
        bookmarksLayout = findViewById(R.id.rl_bookmarks);
        downloadWithWifiLayout = findViewById(R.id.rl_download_with_wifi);
        storageLocationLayout = findViewById(R.id.rl_storage_location);
        searchBrowserLayout = findViewById(R.id.rl_search_browser);
        privacyPolicyLayout = findViewById(R.id.rl_privacy_policy);
        feedbackLayout = findViewById(R.id.rl_feedback);
        rateUsLayout = findViewById(R.id.rl_rate_us);
    }
}
