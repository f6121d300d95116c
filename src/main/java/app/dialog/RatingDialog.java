/*
 * Builds a full-width rating popup from its layout, collects the views that the three listener
 * classes read and change, and wires those listeners to the rate button, later button and star
 * bar. The listener classes reach into the public fields directly, so the fields must be assigned
 * in the constructor before the wiring.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.video.downloader.allvideodownloader.manager.R;

public final class RatingDialog extends Dialog {
    /**
     * Not set in the constructor; the caller must assign it before the user taps either button,
     * because both button handlers call it directly.
     */
    public RatingDialogListener listener;
    public final ImageView iconImage;
    public final ImageView thumbImage;
    public final EditText feedbackInput;
    public final Context context;
    public final RatingBar ratingBar;
    public final Button rateButton;

    public RatingDialog(Context context) {
        super(context, R.style.CustomAlertDialog);
        this.context = context;
        setContentView(R.layout.dialog_rating_app);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Full width, with height fitting the content.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        // The window resizes for the keyboard while the feedback field is being typed into.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvContent = findViewById(R.id.tvContent);
        ratingBar = findViewById(R.id.rtb);
        iconImage = findViewById(R.id.imgIcon);
        thumbImage = findViewById(R.id.imageView);
        feedbackInput = findViewById(R.id.editFeedback);
        rateButton = findViewById(R.id.btnRate);
        Button laterButton = findViewById(R.id.btnLater);

        rateButton.setOnClickListener(new RateButtonListener(this));
        laterButton.setOnClickListener(new LaterButtonListener(this));
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }

    /**
     * Callbacks the owner implements: onRateUs for ratings above three, onFeedback for nonzero
     * ratings of three or less, and onLater for the later button.
     */
    public interface RatingDialogListener {
        void onRateUs();

        void onFeedback();

        void onLater();

    }
}
