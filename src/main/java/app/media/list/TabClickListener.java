/*
 * Card click handler for the tab list. It passes its tab to the NewTabActivityHandler's openTab,
 * the same call TabSelectListener makes from the preview icon.
 */
package app.media.list;

import android.view.View;

import com.video.downloader.allvideodownloader.manager.activity.NewTabActivityHandler;

import model.TabItem;

public final class TabClickListener implements View.OnClickListener {
    public final TabItem tab;
    public final TabAdapter adapter;

    public TabClickListener(TabAdapter tabAdapter, TabItem tabItem) {
        this.adapter = tabAdapter;
        this.tab = tabItem;
    }

    @Override
    public final void onClick(View view) {
        ((NewTabActivityHandler) this.adapter.listener).openTab(this.tab);
    }
}
