/*
 * Deletes one tab when its delete button is tapped and keeps a tab selected. It finds the
 * currently selected tab, then either deletes by id or, when the tapped tab is the selected one,
 * runs deleteSelected and marks a neighbour as selected. Finally it reloads the tab list from the
 * database into both the activity and the adapter.
 */
package app.media.list;

import android.view.View;

import com.video.downloader.allvideodownloader.manager.activity.NewTabActivity;
import com.video.downloader.allvideodownloader.manager.activity.NewTabActivityHandler;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import java.util.ArrayList;

import model.TabItem;

public final class TabDeleteListener implements View.OnClickListener {
    public final TabItem tab;
    public final TabAdapter adapter;

    public TabDeleteListener(TabAdapter tabAdapter, TabItem tabItem) {
        this.adapter = tabAdapter;
        this.tab = tabItem;
    }

    @Override
    public final void onClick(View view) {
        NewTabActivityHandler newTabActivityHandler = (NewTabActivityHandler) this.adapter.listener;
        int i = 0;
        NewTabActivity newTabActivity;
        while (true) {
            newTabActivity = newTabActivityHandler.activity;
            // Records the index and id of the tab with selectTab 1. If several are flagged, the
            // last one wins; if none is, the activity keeps its earlier values.
            if (i >= newTabActivity.tabs.size()) {
                break;
            }
            if (newTabActivity.tabs.get(i).selectTab == 1) {
                newTabActivity.selectedIndex = i;
                newTabActivity.selectedTabId = newTabActivity.tabs.get(i).id;
            }
            i++;
        }
        TabItem tabItem = this.tab;
        if (tabItem.id == newTabActivity.selectedTabId) {
            // the selected tab is removed, so a neighbouring tab becomes selected
            int nextIndex = newTabActivity.selectedIndex > 0 ? newTabActivity.selectedIndex - 1 : newTabActivity.selectedIndex + 1;
            TabItem tabItem2 = newTabActivity.tabs.get(nextIndex);
            AppDatabase.getInstance(newTabActivity).getTabDao().deleteSelected();
            AppDatabase.getInstance(newTabActivity).getTabDao().selectById(tabItem2.id);
        } else {
            AppDatabase.getInstance(newTabActivity).getTabDao().deleteById(tabItem.id);
        }
        // The list is reloaded from the database instead of being edited in place. The fresh list
        // replaces both the activity's and the adapter's, and notifyDataSetChanged rebinds every
        // card so delete visibility and colors follow the new count and selection.
        newTabActivity.tabs = (ArrayList) AppDatabase.getInstance(newTabActivity).getTabDao().getAll();
        TabAdapter tabAdapter = newTabActivity.adapter;
        tabAdapter.tabs = newTabActivity.tabs;
        tabAdapter.notifyDataSetChanged();
    }
}
