/*
 * Opens a tapped bookmark in MainActivity. It logs the bookmarks_new_tab event and replaces the
 * selected tab record with a new TabItem that holds the bookmark's title and URL. It then sets
 * MainActivity.currentTab to 0 and starts MainActivity with the URL in the extra keyed linkLoad.
 */
package app.media.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.video.downloader.allvideodownloader.manager.MainActivity;
import com.video.downloader.allvideodownloader.manager.activity.BookmarksActivity;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import app.database.dao.NewTabDao;
import model.Bookmark;
import model.TabItem;

public final class BookmarkOpenClickListener implements View.OnClickListener {
    public final BookmarksAdapter adapter;
    public final Bookmark bookmark;

    public BookmarkOpenClickListener(BookmarksAdapter adapter, Bookmark bookmark) {
        this.adapter = adapter;
        this.bookmark = bookmark;
    }

    @Override
    public void onClick(View view) {
        // The context comes from the adapter's listener, not from adapter.context, so that
        // listener must be a BookmarksActivity.BookmarkActionHandler or the cast throws.
        Context context = ((BookmarksActivity.BookmarkActionHandler) adapter.listener).activity;

        String event = "bookmarks_new_tab";
        if (context != null) {
            Bundle bundle = new Bundle();
            FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
        }
        Log.e("ccccc", "onPageSelected: " + event);
        Log.d("zzzzz", event);

        // The selected tab is deleted before the insert, so the new record is not removed with it.
        AppDatabase.getInstance(context).getTabDao().deleteSelected();
        NewTabDao dao = AppDatabase.getInstance(context).getTabDao();

        Bookmark item = bookmark;
        String title = item.title;
        String favicon = "";
        String url = item.linkUrl;
        // These are the same values as the popup's new-tab action: an empty favicon and last
        // arguments 1 and 0.
        TabItem newTabItem = new TabItem(title, favicon, url, 1, 0);
        dao.insert(newTabItem);

        // The static field is set before startActivity, so it already holds 0 when MainActivity
        // starts.
        MainActivity.currentTab = 0;

        Bundle linkData = new Bundle();
        String linkBookmark = item.linkUrl;
        linkData.putString("linkLoad", linkBookmark);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtras(linkData);
        context.startActivity(intent);
    }
}
