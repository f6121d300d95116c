/*
 * Opens a history entry in a new tab when its row is clicked. It logs the event and replaces the
 * selected tab entries with a TabItem built from the same values as the menu's new-tab action. It
 * then sets MainActivity.currentTab to 0 and starts MainActivity with the link under "linkLoad".
 */
package app.media.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.video.downloader.allvideodownloader.manager.MainActivity;
import com.video.downloader.allvideodownloader.manager.activity.HistoryActivity.HistoryActivityHandler;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import model.HistoryItem;
import model.TabItem;

public final class HistoryOpenTabListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final HistoryItem item;

    public HistoryOpenTabListener(HistoryAdapter historyAdapter, HistoryItem item) {
        this.adapter = historyAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The context is the activity held by the adapter's listener. That listener must be a
        // HistoryActivityHandler, or the cast throws.
        Context context = ((HistoryActivityHandler) adapter.listener).activity;
        if (context != null) {
            Bundle bundle = new Bundle();
            FirebaseAnalytics.getInstance(context).logEvent("history_open_new_tab", bundle);
        }
        Log.e("ccccc", "onPageSelected: " + "history_open_new_tab");
        Log.d("zzzzz", "history_open_new_tab");
        // The delete comes before the insert, so it cannot remove the tab being added.
        AppDatabase.getInstance(context).getTabDao().deleteSelected();
        AppDatabase.getInstance(context).getTabDao().insert(new TabItem(item.title, "", item.linkUrl, 1, 0));
        // These steps repeat BookmarksAdapter.openLink.
        MainActivity.currentTab = 0;
        Bundle bundle1 = new Bundle();
        bundle1.putString("linkLoad", item.linkUrl);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtras(bundle1);
        context.startActivity(intent);
    }
}
