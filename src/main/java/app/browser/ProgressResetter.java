/*
 * Runnable that sets the tab's progress bar back to zero and removes it from layout.
 */
package app.browser;

import android.view.View;

public final class ProgressResetter implements Runnable {
    public final BrowserTab browser;

    public ProgressResetter(BrowserTab browser) {
        this.browser = browser;
    }

    @Override
    public final void run() {
        // Progress is zeroed before hiding.
        browser.progressBar.setProgress(0);
        // GONE rather than INVISIBLE, so the bar no longer takes up space.
        browser.progressBar.setVisibility(View.GONE);
    }
}
