/*
 * Opens SearchEngineDialog and stores the engine URL it reports in the KeySearchEngine preferences
 * file under the key keySearch.
 */
package app.screens;

import android.view.View;

import com.video.downloader.allvideodownloader.manager.activity.SettingsActivity;

import app.dialog.SearchEngineDialog;

/**
 * SettingsActivity's search-engine row: the chosen engine is saved where the browser reads it.
 */
public final class SettingsDialogClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsDialogClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // commit() writes synchronously, so the value is saved before the lambda returns. Mode 0
        // is MODE_PRIVATE.
        new SearchEngineDialog(activity, engineUrl -> activity.getSharedPreferences("KeySearchEngine", 0)
                .edit().putString("keySearch", engineUrl).commit()).show();
    }
}
