package app.browser;

import android.view.View;

import com.video.downloader.allvideodownloader.manager.MainActivity;

/**
 * Handed by the settings' rate-us row to MainActivityRatingListener: the row that is hidden once
 * the app has been rated.
 */
public final class MainActivityRatingPrompt implements MainActivity.Marker {
    public final View ratingView;

    public MainActivityRatingPrompt(View ratingView) {
        this.ratingView = ratingView;
    }
}
