/*
 * Asks the user to confirm unlocking a private video: OK calls the unlocker's onConfirm and then
 * closes the dialog, while Cancel only closes it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.activity.VideoPrivateActivity;

import app.ads.ui.LocaleHelper;
import callback.PrivateVideoUnlocker;

public final class UnlockVideoDialog extends Dialog {
    public final Activity activity;
    public TextView cancelText, okText;
    public final PrivateVideoUnlocker unlockListener;

    public UnlockVideoDialog(VideoPrivateActivity activity, PrivateVideoUnlocker unlockListener) {
        super(activity, R.style.CustomDialogAddShortCut);
        this.activity = activity;
        this.unlockListener = unlockListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LocaleHelper.applyLanguage(activity);
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android does not accept window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_unlock_video);

        cancelText = findViewById(R.id.tv_cancel);
        okText = findViewById(R.id.tv_ok);

        cancelText.setOnClickListener(v -> dismiss());

        okText.setOnClickListener(v -> {
            // onConfirm runs first, while the dialog is still showing, and dismiss follows it.
            unlockListener.onConfirm();
            dismiss();
        });
    }
}
