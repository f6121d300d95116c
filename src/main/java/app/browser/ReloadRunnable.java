package app.browser;

public class ReloadRunnable implements Runnable {
    public final VideoRefreshOwner owner;

    public ReloadRunnable(VideoRefreshOwner videoRefreshOwner) {
        this.owner = videoRefreshOwner;
    }

    @Override
    public void run() {
        // Performs the same three refreshes as RefreshRunnable, for the owner's tab.
        BrowserTab.refreshVideos(owner.tab);
        BrowserTab.refreshImages(owner.tab);
        BrowserTab.refreshAudios(owner.tab);
    }
}
