/*
 * Runs the tab's video, image and audio refresh steps, in that order, for the tab held by a web
 * view client.
 */
package app.browser;

public class ReloadRunnable implements Runnable {
    public final BrowserWebViewClient owner;

    public ReloadRunnable(BrowserWebViewClient webViewClient) {
        this.owner = webViewClient;
    }

    @Override
    public void run() {
        BrowserTab.refreshVideos(owner.tab);
        BrowserTab.refreshImages(owner.tab);
        BrowserTab.refreshAudios(owner.tab);
    }
}
