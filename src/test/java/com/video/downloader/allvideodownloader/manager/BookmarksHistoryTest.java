/*
 * Drives the bookmarks and history screens through their lists: row clicks, row popup menus and
 * the confirm dialog, checking the started intents, the clipboard, the tab table and the stored
 * rows. The helpers lay out a list so its view holders exist, pick a popup menu item by calling
 * its listener, and press the dialog's OK button. Each step is followed by idling the main looper
 * or reading the database.
 */
package com.video.downloader.allvideodownloader.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.video.downloader.allvideodownloader.manager.activity.BookmarksActivity;
import com.video.downloader.allvideodownloader.manager.activity.HistoryActivity;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import app.ads.ui.AppUtils;
import model.Bookmark;
import model.HistoryItem;
import model.TabItem;

@RunWith(RobolectricTestRunner.class)
public class BookmarksHistoryTest {
    final Context context = RuntimeEnvironment.getApplication();
    final AppDatabase db = AppDatabase.getInstance(context);

    static RecyclerView list(android.app.Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // RecyclerView creates view holders only once it is measured and laid out, and
        // findViewHolderForAdapterPosition returns null for a row with no holder; 1000 by 2000
        // leaves room for every row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** Opens the row's menu and picks the item. */
    static void menu(RecyclerView list, int row, int menuId, int itemId) {
        // The row's menu icon shows a popup. The chosen item is delivered by calling the popup's
        // click listener, and the looper is then idled to run any posted work.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(menuId).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirm() {
        // Presses the OK view of the latest dialog, which confirms a delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void bookmarks() {
        // Rows appear in insertion order here: row 0 is A and row 1 is B.
        db.getBookmarkDao().insert(new Bookmark("A", "https://a.example/", ""));
        db.getBookmarkDao().insert(new Bookmark("B", "https://b.example/", ""));
        BookmarksActivity activity = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
        RecyclerView list = list(activity, R.id.rv_bookmarks);
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // A row click opens MainActivity with the link in the linkLoad extra.
        assertEquals("https://a.example/", open.getStringExtra("linkLoad"));

        menu(list, 1, R.id.iv_menu_bookmarks, R.id.menu_incognito_tab);
        assertEquals("https://b.example/", shadowOf(activity).getNextStartedActivity().getStringExtra("linkLoad"));
        List<TabItem> tabs = db.getTabDao().getAll();
        // An incognito open also adds a tab row, the last one, with incognito set to 1.
        assertEquals(1, tabs.get(tabs.size() - 1).incognito);

        menu(list, 1, R.id.iv_menu_bookmarks, R.id.menu_copy_url);
        assertEquals("https://b.example/", ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        menu(list, 0, R.id.iv_menu_bookmarks, R.id.menu_delete);
        confirm();
        assertEquals(1, db.getBookmarkDao().getAll().size());
        // Deleting row 0 after confirming removes it from both the database and the list.
        assertEquals(1, list.getAdapter().getItemCount());

        activity.findViewById(R.id.iv_delete_all).performClick();
        confirm();
        assertEquals(0, db.getBookmarkDao().getAll().size());
        // After deleting all, the database is empty, yet the activity's list holds an entry titled
        // with the sample name.
        assertEquals(AppUtils.SAMPLE_NAME, activity.bookmarks.get(0).title);
    }

    @Test
    public void history() {
        db.getHistoryDao().insert(new HistoryItem("A", "https://a.example/", ""));
        db.getHistoryDao().insert(new HistoryItem("B", "https://b.example/", ""));
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = list(activity, R.id.rv_history);
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Clicking row 1 opens B's link.
        assertEquals("https://b.example/", shadowOf(activity).getNextStartedActivity().getStringExtra("linkLoad"));

        menu(list, 0, R.id.iv_menu_history, R.id.menu_new_tab);
        // Opening row 0 in a new tab passes A's link.
        assertEquals("https://a.example/", shadowOf(activity).getNextStartedActivity().getStringExtra("linkLoad"));

        menu(list, 0, R.id.iv_menu_history, R.id.menu_delete);
        confirm();
        // Deleting row 0 after confirming leaves one stored row.
        assertEquals(1, db.getHistoryDao().getAll().size());

        activity.findViewById(R.id.iv_delete_all).performClick();
        confirm();
        assertEquals(0, db.getHistoryDao().getAll().size());
        // Deleting all empties the database, while the adapter still reports one item.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
