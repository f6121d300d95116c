/*
 * Preview-icon click handler for the tab list. It opens its tab through the
 * NewTabActivityHandler's openTab, which is what TabClickListener does for the whole card.
 */
package app.media.list;

import android.view.View;

import com.video.downloader.allvideodownloader.manager.activity.NewTabActivityHandler;

import model.TabItem;

public final class TabSelectListener implements View.OnClickListener {
    public final TabItem tab;
    public final TabAdapter adapter;

    public TabSelectListener(TabAdapter tabAdapter, TabItem tabItem) {
        this.adapter = tabAdapter;
        this.tab = tabItem;
    }

    @Override
    public final void onClick(View view) {
        ((NewTabActivityHandler) this.adapter.listener).openTab(this.tab);
    }
}
