/*
 * Shows a feedback form with a text input and cancel and send buttons, after applying the
 * activity's language. The dialog holds no click logic of its own and hands both buttons to
 * separate listener classes.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.video.downloader.allvideodownloader.manager.R;

import app.screens.AllowClickListener;
import app.screens.CancelClickListener;
import app.ads.ui.LocaleHelper;

public final class FeedbackDialog extends Dialog {

    public static final int DEFAULT_VALUE = 0;
    public final FeedbackListener listener;
    public TextView cancelButton, sendButton;
    public EditText feedbackInput;
    public final Activity activity;

    public FeedbackDialog(FragmentActivity activity, FeedbackListener listener) {
        super(activity, R.style.CustomDialogAddShortCut);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        LocaleHelper.applyLanguage(activity);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_feedback);
        cancelButton = findViewById(R.id.tv_cancel);
        sendButton = findViewById(R.id.tv_send);
        feedbackInput = findViewById(R.id.edt_feedback);
        // Each listener receives this dialog, so it can reach public fields such as feedbackInput
        // and the stored listener.
        cancelButton.setOnClickListener(new CancelClickListener(this, 1));
        sendButton.setOnClickListener(new AllowClickListener(this, 1));
    }

    /**
     * Declares no methods, so the listener field carries only this type.
     */
    public interface FeedbackListener {}

}
