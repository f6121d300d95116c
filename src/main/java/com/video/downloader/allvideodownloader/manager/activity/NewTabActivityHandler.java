package com.video.downloader.allvideodownloader.manager.activity;

import listeners.NewTabActivityListener;
import model.TabItem;

/**
 * The tab list's listener, bound to its activity: opening a tab hands it to onTabClick.
 */
public abstract class NewTabActivityHandler implements NewTabActivityListener {
    public final NewTabActivity activity;

    public NewTabActivityHandler(NewTabActivity activity) {
        this.activity = activity;
    }

    public void openTab(TabItem tab) {
        onTabClick(tab);
    }
}
