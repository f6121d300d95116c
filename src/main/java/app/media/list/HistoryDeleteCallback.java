/*
 * Runs after the user confirms deleting a history entry. It logs a "history_delete" event, removes
 * that entry from the database by id, then reloads the whole history list into the adapter and
 * redraws it. It reaches the adapter and the item through the menu listener and that listener's
 * click listener.
 */
package app.media.list;

import android.content.Context;
import android.os.Bundle;

import app.json.internal.AnalyticsLogger;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import app.callback.ConfirmCallback;

public final class HistoryDeleteCallback implements ConfirmCallback {
    public final HistoryMenuListener menuListener;

    public HistoryDeleteCallback(HistoryMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public final void onConfirm() {
        HistoryMenuListener historyMenuListener = this.menuListener;
        Context context = historyMenuListener.clickListener.adapter.context;
        if (context != null) {
            Bundle bundle = new Bundle();
            FirebaseAnalytics.getInstance(context).logEvent("history_delete", bundle);
        }
        AnalyticsLogger.logEvent("onPageSelected: ", "history_delete", "ccccc", "zzzzz", "history_delete");
        // The id is that of the item bound when the row's menu was opened.
        AppDatabase.getInstance(historyMenuListener.clickListener.adapter.context).getHistoryDao().deleteById(historyMenuListener.clickListener.item.id);
        // The list is read back from the database instead of one row being removed, so the adapter
        // shows exactly what the table now holds.
        historyMenuListener.clickListener.adapter.items = AppDatabase.getInstance(historyMenuListener.clickListener.adapter.context).getHistoryDao().getAll();
        historyMenuListener.clickListener.adapter.notifyDataSetChanged();
    }
}
