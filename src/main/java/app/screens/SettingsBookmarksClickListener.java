/*
 * Opens BookmarksActivity from the settings screen, started from the SettingsActivity held by this
 * listener.
 */
package app.screens;

import android.content.Intent;
import android.view.View;

import com.video.downloader.allvideodownloader.manager.activity.BookmarksActivity;
import com.video.downloader.allvideodownloader.manager.activity.SettingsActivity;

public final class SettingsBookmarksClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsBookmarksClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent is explicit: it names its target by class, so the target is not resolved by
        // action.
        activity.startActivity(new Intent(activity, BookmarksActivity.class));
    }
}
