/*
 * Opens the history popup menu when a row's menu button is clicked, anchored to that button. The
 * sample entry and the index page get no menu.
 */
package app.media.list;

import android.os.Build;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.RequiresApi;

import app.ads.ui.AppUtils;

import com.video.downloader.allvideodownloader.manager.R;

import model.HistoryItem;

public final class HistoryItemClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final HistoryItem item;
    public final HistoryAdapter.HistoryViewHolder holder;

    public HistoryItemClickListener(HistoryAdapter adapter, HistoryItem item, HistoryAdapter.HistoryViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    /**
     * Lint treats this method as needing API level 29 (Android 10) or newer.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public final void onClick(View view) {
        // Both checks must pass for a menu to appear. Matching either the sample title or the
        // index page link makes the click do nothing.
        if (!this.item.title.equals(AppUtils.SAMPLE_NAME) && !this.item.linkUrl.equals(this.adapter.context.getResources().getString(R.string.index_page))) {
            PopupMenu popupMenu = new PopupMenu(this.adapter.context, this.holder.menuButton);
            popupMenu.getMenuInflater().inflate(R.menu.menu_history, popupMenu.getMenu());
            // The new menu listener keeps this object so it can reach the adapter and the item
            // later.
            popupMenu.setOnMenuItemClickListener(new HistoryMenuListener(this));
            popupMenu.show();
        }
    }
}
