/*
 * Carries out the history row menu: copy the link, delete the entry after a confirmation dialog,
 * open the link in a new or incognito tab, or share it as text. Each action except delete logs an
 * analytics event named after it first; delete's event is logged by HistoryDeleteCallback on
 * confirmation. The two tab actions write a new TabItem to the tab table, then start the browser
 * through HistoryAdapter.openLink. Every click returns true, so the menu counts as handled even
 * for an id with no case.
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
import app.json.internal.AnalyticsLogger;

import com.amazic.ads.util.AppOpenManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.activity.HistoryActivity;
import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import app.dialog.DeleteVideoDialog;

import model.TabItem;

public final class HistoryMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final HistoryItemClickListener clickListener;

    public HistoryMenuListener(HistoryItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Copies the link to the clipboard and confirms with a short toast.
            case R.id.menu_copy_url:
                Context context = clickListener.adapter.context;
                if (context != null) {
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics.getInstance(context).logEvent("history_copy_url", bundle);
                }
                AnalyticsLogger.logEvent("onPageSelected: ", "history_copy_url", "ccccc", "zzzzz", "history_copy_url");
                AppUtils.copyToClipboard(clickListener.adapter.context, clickListener.item.linkUrl);
                Toast.makeText(clickListener.adapter.context, clickListener.adapter.context.getResources().getString(R.string.copy_successful),
                        Toast.LENGTH_SHORT).show();
                break;

            case R.id.menu_delete:
                // The cast needs the adapter's context to be an Activity. The entry is removed
                // only when HistoryDeleteCallback.onConfirm runs.
                new DeleteVideoDialog((Activity) clickListener.adapter.context, clickListener.adapter.context
                        .getString(R.string.delete_this_history),
                        new HistoryDeleteCallback(this)).show();
                break;


            case R.id.menu_incognito_tab:
                // context is declared in the first case. Switch cases share one scope, so each
                // later case assigns it before reading it.
                context = clickListener.adapter.context;
                if (context != null) {
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics.getInstance(context).logEvent("history_open_incog_tab", bundle);
                }
                AnalyticsLogger.logEvent("onPageSelected: ", "history_open_incog_tab", "ccccc", "zzzzz", "history_open_incog_tab");
                // Runs before the insert, so it cannot affect the tab added on the next line.
                AppDatabase.getInstance(clickListener.adapter.context).getTabDao().deleteSelected();
                // The tab gets the item's title, an empty second field and the link. The last
                // argument is 1 here and 0 in the new-tab case, and that is the only difference
                // between the two cases.
                AppDatabase.getInstance(clickListener.adapter.context).getTabDao().insert(new TabItem(clickListener.item.title,
                        "", clickListener.item.linkUrl, 1, 1));
                HistoryAdapter.openLink(clickListener.adapter, clickListener.item.linkUrl);
                break;

            case R.id.menu_new_tab:
                context = clickListener.adapter.context;
                if (context != null) {
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics.getInstance(context).logEvent("history_open_new_tab", bundle);
                }
                AnalyticsLogger.logEvent("onPageSelected: ", "history_open_new_tab", "ccccc", "zzzzz", "history_open_new_tab");
                AppDatabase.getInstance(clickListener.adapter.context).getTabDao().deleteSelected();
                AppDatabase.getInstance(clickListener.adapter.context).getTabDao().insert(new TabItem(clickListener.item.title,
                        "", clickListener.item.linkUrl, 1, 0));
                HistoryAdapter.openLink(clickListener.adapter, clickListener.item.linkUrl);
                break;


            case R.id.menu_share:
                context = clickListener.adapter.context;
                if (context != null) {
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics.getInstance(context).logEvent("history_share", bundle);
                }
                Log.e("ccccc", "onPageSelected: " + "history_share");
                Log.d("zzzzz", "history_share");
                // This is the only case that calls AppOpenManager, passing HistoryActivity, and it
                // does so before leaving for the chooser.
                AppOpenManager.getInstance().disableAppResumeWithActivity(HistoryActivity.class);
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                // Only the link is sent, as plain text; the title is not included.
                share.putExtra(Intent.EXTRA_TEXT, clickListener.item.linkUrl);
                clickListener.adapter.context.startActivity(Intent.createChooser(share, "share link"));
                break;
        }
        return true;
    }
}
