/*
 * Handles taps on the rating dialog's rate button by routing on the current star rating. Zero
 * stars only shows a prompt, more than three calls onRateUs, and any other value calls onFeedback.
 */
package app.dialog;

import android.view.View;
import android.widget.Toast;

import com.video.downloader.allvideodownloader.manager.R;

public final class RateButtonListener implements View.OnClickListener {
    public final RatingDialog ratingDialog;

    public RateButtonListener(RatingDialog dialog) {
        this.ratingDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // With no stars set, the listener is not called and only a short toast is shown.
        if (this.ratingDialog.ratingBar.getRating() == 0.0f) {
            Toast.makeText(ratingDialog.context, ratingDialog.context.getResources().getString(R.string.Please_feedback), Toast.LENGTH_SHORT).show();
        } else if (ratingDialog.ratingBar.getRating() > 3.0d) {
            ratingDialog.thumbImage.setVisibility(View.GONE);
            ratingDialog.iconImage.setVisibility(View.VISIBLE);
            ratingDialog.listener.onRateUs();
        } else {
            ratingDialog.thumbImage.setVisibility(View.GONE);
            ratingDialog.iconImage.setVisibility(View.GONE);
            ratingDialog.feedbackInput.getText().toString();
            ratingDialog.ratingBar.getRating();
            ratingDialog.listener.onFeedback();
        }
    }
}
