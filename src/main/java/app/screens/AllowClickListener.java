package app.screens;

import android.content.Intent;
import android.view.View;

import com.video.downloader.allvideodownloader.manager.MainActivity;
import com.video.downloader.allvideodownloader.manager.activity.PermissionActivity;

import app.dialog.FeedbackDialog;

/**
 * Shared listener that switches on its action: 0, the permission screen's continue button opens the
 * main screen; 1, the feedback dialog's send hands the written feedback to an e-mail app.
 */
public final class AllowClickListener implements View.OnClickListener {
    public final Object owner;
    public final int action;

    public AllowClickListener(Object owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            PermissionActivity activity = (PermissionActivity) owner;
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            FeedbackDialog dialog = (FeedbackDialog) owner;
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("message/rfc822");
            send.putExtra(Intent.EXTRA_TEXT, dialog.feedbackInput.getText().toString());
            dialog.activity.startActivity(Intent.createChooser(send, null));
            dialog.dismiss();
        }
    }
}
