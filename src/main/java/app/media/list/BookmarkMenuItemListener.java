/*
 * Carries out the bookmark popup's actions: delete, open in a new tab, open in an incognito tab,
 * copy the URL and share it. Every action except delete first logs an analytics event, through
 * Firebase when a context is present and also through AnalyticsLogger or the log. Delete does not
 * act at once; it shows a confirmation dialog, and its DeleteBookmarkCallback reaches the bookmark
 * through the clickListener field. The two tab actions replace the selected tab record with a new
 * TabItem and then open the link through the adapter.
 */
package app.media.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.ads.ui.AppUtils;
import app.database.dao.NewTabDao;
import app.dialog.DeleteVideoDialog;
import app.json.internal.AnalyticsLogger;
import model.Bookmark;
import model.TabItem;

import com.amazic.ads.util.AppOpenManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.activity.BookmarksActivity;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;


/**
 * @see BookmarkMenuClickListener
 */
public final class BookmarkMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Source of the adapter, bookmark and row for every action; DeleteBookmarkCallback also reads
     * it.
     */
    public final BookmarkMenuClickListener clickListener;

    public BookmarkMenuItemListener(BookmarkMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        BookmarkMenuClickListener menuClickListener = clickListener;
        switch (id) {
            case R.id.menu_delete:
                Context context = menuClickListener.adapter.context;
                // The dialog needs an Activity, so the adapter's context must be one, or this cast
                // throws ClassCastException.
                Activity activity = (Activity) context;
                String title = context.getString(R.string.delete_this_bookmark);

                DeleteBookmarkCallback confirmCallback = new DeleteBookmarkCallback(this);
                DeleteVideoDialog dialog = new DeleteVideoDialog(activity, title, confirmCallback);
                dialog.show();

                // The click counts as handled now, but the bookmark is only deleted when the user
                // confirms in the dialog.
                return true;
            case R.id.menu_new_tab:
                Context openNewTabContext = menuClickListener.adapter.context;

                String event = "bookmarks_new_tab";
                if (openNewTabContext != null) {
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics.getInstance(openNewTabContext).logEvent(event, bundle);
                }
                AnalyticsLogger.logEvent("onPageSelected: ", event, "ccccc", "zzzzz", event);

                // deleteSelected runs before the insert below, so it cannot remove the tab that
                // this branch adds.
                AppDatabase.getInstance(menuClickListener.adapter.context).getTabDao().deleteSelected();
                NewTabDao dao = AppDatabase.getInstance(menuClickListener.adapter.context).getTabDao();

                Bookmark item = menuClickListener.bookmark;
                String bookmarkTitle = item.title;
                String favicon = "";
                String url = item.linkUrl;
                // The favicon is left empty; the last two arguments are 1 and 0 here, and 1 and 1
                // in the incognito branch.
                TabItem newTabItem = new TabItem(bookmarkTitle, favicon, url, 1, 0);
                dao.insert(newTabItem);

                // The tab record is stored before the link is opened.
                BookmarksAdapter.openLink(menuClickListener.adapter, menuClickListener.bookmark.linkUrl);

                return true;
            case R.id.menu_incognito_tab:
                Context openIncognitoContext = menuClickListener.adapter.context;

                String eventIncognito = "bookmarks_incognito_tab";
                if (openIncognitoContext != null) {
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics.getInstance(openIncognitoContext).logEvent(eventIncognito, bundle);
                }
                AnalyticsLogger.logEvent("onPageSelected: ", eventIncognito, "ccccc", "zzzzz", eventIncognito);

                AppDatabase.getInstance(menuClickListener.adapter.context).getTabDao().deleteSelected();
                NewTabDao daoIncognito = AppDatabase.getInstance(menuClickListener.adapter.context).getTabDao();

                Bookmark itemIncognito = menuClickListener.bookmark;
                String bookmarkTitleIncognito = itemIncognito.title;
                String faviconIncognito = "";
                String urlIncognito = itemIncognito.linkUrl;
                // Same as the new-tab branch except that the last argument is 1.
                TabItem newTabItemIncognito = new TabItem(bookmarkTitleIncognito, faviconIncognito, urlIncognito, 1, 1);
                daoIncognito.insert(newTabItemIncognito);

                BookmarksAdapter.openLink(menuClickListener.adapter, menuClickListener.bookmark.linkUrl);

                return true;
            case R.id.menu_copy_url:
                Context copyContext = menuClickListener.adapter.context;

                String eventCopy = "bookmark_copy_url";
                if (copyContext != null) {
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics.getInstance(copyContext).logEvent(eventCopy, bundle);
                }
                AnalyticsLogger.logEvent("onPageSelected: ", eventCopy, "ccccc", "zzzzz", eventCopy);

                String bookmarkURL = menuClickListener.bookmark.linkUrl;

                // AppUtils puts the URL on the clipboard, and then a short toast confirms it.
                AppUtils.copyToClipboard(menuClickListener.adapter.context, bookmarkURL);
                Toast.makeText(menuClickListener.adapter.context, "copy done", Toast.LENGTH_SHORT).show();
                return true;
            case R.id.menu_share:
                Context shareContext = menuClickListener.adapter.context;

                String event2 = "bookmark_share";
                if (shareContext != null) {
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics.getInstance(shareContext).logEvent(event2, bundle);
                }
                // This branch writes to the log directly, under the same ccccc and zzzzz tags that
                // the other branches pass to AnalyticsLogger.
                Log.e("ccccc", "onPageSelected: " + event2);
                Log.d("zzzzz", event2);

                // This is called before the chooser starts, so the setting is in place when the
                // user leaves for the share target.
                AppOpenManager.getInstance().disableAppResumeWithActivity(BookmarksActivity.class);

                Context context2 = menuClickListener.adapter.context;
                String bookmarkURL1 = menuClickListener.bookmark.linkUrl;
                String text = "share link";

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, bookmarkURL1);
                // The plain-text extra holds only the URL, and "share link" is the chooser's
                // title.
                context2.startActivity(Intent.createChooser(sendIntent, text));

                return true;
        }
        // Item ids not matched above are still reported as handled.
        return true;
    }
}
