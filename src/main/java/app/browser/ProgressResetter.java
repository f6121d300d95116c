package app.browser;

public final class ProgressResetter implements Runnable {
    public final BrowserTab browser;

    public ProgressResetter(BrowserTab browser) {
        this.browser = browser;
    }

    @Override
    public final void run() {
        BrowserTab vid = this.browser;
        // Progress is zeroed before hiding; 8 is View.GONE.
        vid.progressBar.setProgress(0);
        vid.progressBar.setVisibility(8);
    }
}
