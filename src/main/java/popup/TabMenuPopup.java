/*
 * Inflates a popup whose two actions both go through openNewTab: one adds an incognito tab beside
 * the existing ones, and the other first wipes the tab table. Either way the new tab is inserted
 * as selected, and NewTabActivity.openTab loads the start page.
 */
package popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.activity.NewTabActivity;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import app.database.dao.NewTabDao;
import model.TabItem;

/**
 * The tab list's menu: a new incognito tab, or closing every tab (one new tab is left).
 */
public class TabMenuPopup {
    public final PopupWindow popupWindow;
    public final NewTabActivity activity;
    public final OnMenuActionListener listener;

    public interface OnMenuActionListener {
    }

    public TabMenuPopup(NewTabActivity activity, OnMenuActionListener listener) {
        this.activity = activity;
        this.listener = listener;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_tab_menu, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.tv_new_incognito_tab).setOnClickListener(v -> openNewTab(false, 1));
        // Closing all passes incognito 0, so the one tab left is a normal one.
        view.findViewById(R.id.tv_close_all_tabs).setOnClickListener(v -> openNewTab(true, 0));
    }

    /** Selects a new tab on the start page (incognito 1 or 0), after removing all tabs if asked. */
    public void openNewTab(boolean closeAll, int incognito) {
        popupWindow.dismiss();
        NewTabDao dao = AppDatabase.getInstance(activity).getTabDao();
        if (closeAll) {
            dao.deleteAll();
        } else {
            // Existing tabs are kept; clearSelection runs before the insert that marks the new tab
            // with selectTab 1.
            dao.clearSelection();
        }
        String start = activity.getString(R.string.index_page);
        // The new tab gets the new_tab title, an empty photo and the index_page URL, the same URL
        // that openTab then loads.
        dao.insert(new TabItem(activity.getString(R.string.new_tab), "", start, 1, incognito));
        NewTabActivity.openTab(activity, start);
    }
}
