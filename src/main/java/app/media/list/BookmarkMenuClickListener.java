/*
 * Opens the popup of actions for one bookmark row when its menu button is tapped. The sample entry
 * and the index page get no popup. The chosen item goes to a BookmarkMenuItemListener built around
 * this listener, which reads the adapter, bookmark and holder fields back from it.
 */
package app.media.list;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.RequiresApi;

import com.video.downloader.allvideodownloader.manager.R;

import app.ads.ui.AppUtils;
import model.Bookmark;

/**
 * Show menu actions of {@link BookmarksAdapter}
 */
public final class BookmarkMenuClickListener implements View.OnClickListener {
    public final BookmarksAdapter adapter;
    public final Bookmark bookmark;
    public final BookmarksAdapter.BookmarkViewHolder holder;

    public BookmarkMenuClickListener(BookmarksAdapter adapter, Bookmark bookmark, BookmarksAdapter.BookmarkViewHolder holder) {
        this.adapter = adapter;
        this.bookmark = bookmark;
        this.holder = holder;
    }

    @RequiresApi(api = 29)
    @Override
    public void onClick(View view) {
        if (bookmark.title.equals(AppUtils.SAMPLE_NAME)
                || bookmark.linkUrl.equals(adapter.context.getResources().getString(R.string.index_page))) {
            // we won't need to show the menu in these cases
            return;
        }

        // The popup is anchored to the row's menu button and built from the adapter's context.
        PopupMenu popup = new PopupMenu(adapter.context, holder.menuButton);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_bookmarks, popup.getMenu());

        // A new item listener is made on each tap, so it always holds this row's bookmark.
        PopupMenu.OnMenuItemClickListener menuItemListener = new BookmarkMenuItemListener(this);
        popup.setOnMenuItemClickListener(menuItemListener);
        popup.show();
    }
}
