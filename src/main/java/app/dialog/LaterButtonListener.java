/*
 * Click handler for the rating dialog's later button; each tap forwards straight to the dialog
 * listener's onLater.
 */
package app.dialog;

import android.view.View;

public final class LaterButtonListener implements View.OnClickListener {
    public final RatingDialog ratingDialog;

    public LaterButtonListener(RatingDialog dialog) {
        this.ratingDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ratingDialog.listener.onLater();
    }
}
