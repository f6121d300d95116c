package app.browser;

import android.view.View;

/**
 * Handed by the settings' rate-us row to MainActivityRatingListener: the row that is hidden once
 * the app has been rated.
 */
public final class MainActivityRatingPrompt {
    public final View ratingView;

    public MainActivityRatingPrompt(View ratingView) {
        this.ratingView = ratingView;
    }
}
