/*
 * Runs once the delete dialog is confirmed: it logs bookmark_delete, deletes the bookmark by its
 * id, then reloads every bookmark from the database and gives the list to the adapter. It reaches
 * the adapter and the bookmark through the menu item listener's clickListener.
 */
package app.media.list;

import android.content.Context;
import android.os.Bundle;

import app.json.internal.AnalyticsLogger;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import app.callback.ConfirmCallback;
import model.Bookmark;

import java.util.ArrayList;

public final class DeleteBookmarkCallback implements ConfirmCallback {
    public final BookmarkMenuItemListener menuItemListener;

    public DeleteBookmarkCallback(BookmarkMenuItemListener menuItemListener) {
        this.menuItemListener = menuItemListener;
    }

    @Override
    public void onConfirm() {
        Context context = menuItemListener.clickListener.adapter.context;

        String event = "bookmark_delete";
        if (context != null) {
            Bundle bundle = new Bundle();
            FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
        }
        AnalyticsLogger.logEvent("onPageSelected: ", event, "ccccc", "zzzzz", event);

        // The delete runs before getAll, so the reloaded list no longer holds this bookmark, and
        // notifyDataSetChanged then redraws every row.
        AppDatabase.getInstance(context).getBookmarkDao().deleteById(menuItemListener.clickListener.bookmark.id);
        ArrayList<Bookmark> results = AppDatabase.getInstance(context).getBookmarkDao().getAll();
        menuItemListener.clickListener.adapter.items = results;
        menuItemListener.clickListener.adapter.notifyDataSetChanged();
    }
}
