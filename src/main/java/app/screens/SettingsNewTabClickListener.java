/*
 * Deletes every stored tab and inserts a single new tab that points at the index page. It then
 * resets MainActivity's current tab index to 0 and starts MainActivity with that URL as the
 * linkLoad extra.
 */
package app.screens;

import android.content.Intent;
import android.view.View;

import com.video.downloader.allvideodownloader.manager.MainActivity;
import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.activity.SettingsActivity;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import model.TabItem;

/**
 * SettingsActivity's incognito row: the tabs are replaced by one new incognito tab on the start
 * page, which MainActivity then opens.
 */
public final class SettingsNewTabClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsNewTabClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = activity.getString(R.string.index_page);
        // The delete must run before the insert so that the new tab is the only one left, which is
        // what currentTab 0 relies on.
        AppDatabase.getInstance(activity).getTabDao().deleteAll();
        AppDatabase.getInstance(activity).getTabDao().insert(new TabItem(activity.getString(R.string.new_tab), "", url, 1, 1));
        // Index 0 is the lone tab that was just inserted.
        MainActivity.currentTab = 0;
        activity.startActivity(new Intent(activity, MainActivity.class).putExtra("linkLoad", url));
    }
}
