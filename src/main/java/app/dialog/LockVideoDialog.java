/*
 * Asks the user to confirm locking a video: OK calls the LockCallback's onLock and then closes the
 * dialog, while cancel only closes it. Unlike the delete dialog, no title is passed in.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.video.downloader.allvideodownloader.manager.R;

import app.ads.ui.LocaleHelper;
import app.callback.LockCallback;

public final class LockVideoDialog extends Dialog {
    public TextView cancelButton,okButton;
    public final LockCallback callback;
    public final Activity activity;
    public LockVideoDialog(FragmentActivity activity, LockCallback callback) {
        super(activity, R.style.CustomDialogAddShortCut);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        LocaleHelper.applyLanguage(activity);
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_lock_video);

        cancelButton = findViewById(R.id.tv_cancel);
        okButton =findViewById(R.id.tv_ok);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onLock runs before dismiss, so the dialog is still showing while it works; if it
                // throws, the dialog stays open.
                callback.onLock();
                dismiss();
            }
        });
    }
}
