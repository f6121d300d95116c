/*
 * Countdown timer that moves the tab's progress bar forward by 8 on each tick while the bar is
 * below 80, and does nothing on finish.
 */
package app.browser;

import android.os.CountDownTimer;

import com.anthonycr.progress.AnimatedProgressBar;

public final class ProgressTicker extends CountDownTimer {
    public final BrowserTab browser;

    public ProgressTicker(BrowserTab browser) {
        super(1100L, 1000L);
        this.browser = browser;
    }

    @Override 
    public final void onFinish() {
    }

    @Override 
    public final void onTick(long millisUntilFinished) {
        // The check runs before adding, so a bar at 76 goes to 84 and then stops, because 84 is
        // not below 80.
        if (browser.progressBar.getProgress() < 80) {
            AnimatedProgressBar progressBar = browser.progressBar;
            progressBar.setProgress(progressBar.getProgress() + 8);
        }
    }
}
