/*
 * Handles the three buttons of a RatingDialog shown from MainActivity. Rate-us hides the prompt's
 * rating view, records the rating in AppPrefs and starts an in-app review request whose result
 * goes to ReviewCompleteListener. Feedback thanks the user, records the rating, and hides both the
 * dialog and the view. Later dismisses the dialog.
 */
package com.video.downloader.allvideodownloader.manager;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import callbacks.ReviewCompleteListener;

import app.browser.MainActivityRatingPrompt;

import com.google.android.play.core.review.ReviewManagerFactory;

import app.ads.ui.AppPrefs;

import app.dialog.RatingDialog;

public final class MainActivityRatingListener implements RatingDialog.RatingDialogListener {
    public final MainActivity activity;
    public final RatingDialog dialog;
    public final MainActivityRatingPrompt promptHolder;


    /**
     * The single constructor fixes this at false. It decides whether Later and Feedback also call
     * finishAffinity, and it is passed on to ReviewCompleteListener.
     */
    public final boolean closeAppOnDismiss;

    public MainActivityRatingListener(
            MainActivity activity,
            RatingDialog dialog,
            MainActivityRatingPrompt promptHolder) {
        this.activity = activity;
        this.dialog = dialog;
        this.promptHolder = promptHolder;
        this.closeAppOnDismiss = false;
    }



    @Override
    public final void onRateUs() {
        this.promptHolder.ratingView.setVisibility(View.GONE);
        AppPrefs.markRated(activity);
        Context applicationContext = activity.getApplicationContext();
        Context context = applicationContext == null ? activity : applicationContext;
        // The application context is used, with the activity as a fallback when it is null; the
        // resulting ReviewManager is kept on the activity.
        activity.reviewManager = ReviewManagerFactory.create(context);
        activity.reviewManager.requestReviewFlow().addOnCompleteListener(
                new ReviewCompleteListener(activity, dialog, closeAppOnDismiss)
        );
       }

    @Override
    public final void onLater() {
        dialog.dismiss();
        if (this.closeAppOnDismiss) {
            AppPrefs.incrementLaunchCount(activity);
            activity.finishAffinity();
        }
    }

    @Override
    public final void onFeedback() {
        Toast.makeText(activity, activity.getString(R.string.thank_you_for_rating_the_app), Toast.LENGTH_SHORT).show();
        AppPrefs.markRated(activity);
        dialog.dismiss();
        this.promptHolder.ratingView.setVisibility(View.GONE);
        if (this.closeAppOnDismiss) activity.finishAffinity();
    }
}
