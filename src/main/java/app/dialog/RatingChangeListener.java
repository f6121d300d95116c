/*
 * Updates the rating dialog whenever the star value changes, picking a face image for the
 * whole-star value and showing the feedback field only for ratings of three or less. The rate
 * button text is set to the same string in every branch. The feedback visibility here matches the
 * threshold RateButtonListener uses, where above three means onRateUs.
 */
package app.dialog;

import android.view.View;
import android.widget.RatingBar;

import com.video.downloader.allvideodownloader.manager.R;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingDialog ratingDialog;

    public RatingChangeListener(RatingDialog dialog) {
        this.ratingDialog = dialog;
    }

    @Override
    public void onRatingChanged(RatingBar rtb, float rating, boolean fromUser) {
        // The switch reads the bar itself rather than the rating argument and matches its text
        // form, so 4.0f becomes "4.0"; any value without a case, such as 0.0 or a half step like
        // 3.5, takes the default branch.
        switch (String.valueOf(ratingDialog.ratingBar.getRating())) {
            case "5.0":
                ratingDialog.rateButton.setText(ratingDialog.context.getResources().getString(R.string.Rate_Us));
                ratingDialog.feedbackInput.setVisibility(View.GONE);
                ratingDialog.iconImage.setImageResource(R.drawable.rating_5);
                break;
            case "4.0":
                ratingDialog.rateButton.setText(ratingDialog.context.getResources().getString(R.string.Rate_Us));
                ratingDialog.feedbackInput.setVisibility(View.GONE);
                ratingDialog.iconImage.setImageResource(R.drawable.rating_4);
                break;
            case "3.0":
                ratingDialog.rateButton.setText(ratingDialog.context.getResources().getString(R.string.Rate_Us));
                ratingDialog.feedbackInput.setVisibility(View.VISIBLE);
                ratingDialog.iconImage.setImageResource(R.drawable.rating_3);
                break;
            case "2.0":
                ratingDialog.rateButton.setText(ratingDialog.context.getResources().getString(R.string.Rate_Us));
                ratingDialog.feedbackInput.setVisibility(View.VISIBLE);
                ratingDialog.iconImage.setImageResource(R.drawable.rating_2);
                break;
            case "1.0":
                ratingDialog.rateButton.setText(ratingDialog.context.getResources().getString(R.string.Rate_Us));
                ratingDialog.feedbackInput.setVisibility(View.VISIBLE);
                ratingDialog.iconImage.setImageResource(R.drawable.rating_1);
                break;
            // Default also covers zero stars, showing the empty image with the feedback field
            // visible.
            default:
                ratingDialog.rateButton.setText(ratingDialog.context.getResources().getString(R.string.Rate_Us));
                ratingDialog.feedbackInput.setVisibility(View.VISIBLE);
                ratingDialog.iconImage.setImageResource(R.drawable.rating_0);
                break;

        }

    }
}
