/*
 * Runs the tab's video, image and audio refresh steps, in that order, for the tab of a page-source
 * callback, which posts it to the UI thread.
 */
package app.browser;

public class RefreshRunnable implements Runnable {
    public final PageSourceCallback owner;

    public RefreshRunnable(PageSourceCallback pageSourceCallback) {
        this.owner = pageSourceCallback;
    }

    @Override
    public void run() {
        BrowserTab.refreshVideos(this.owner.owner);
        BrowserTab.refreshImages(this.owner.owner);
        BrowserTab.refreshAudios(this.owner.owner);
    }
}
