package app.screens;

import android.view.View;

import com.video.downloader.allvideodownloader.manager.activity.PermissionActivity;

import app.dialog.FeedbackDialog;

/**
 * Shared listener that switches on its action: 0, the permission screen's "allow" text asks for the
 * permissions; 1, the feedback dialog's cancel closes it.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final Object owner;
    public final int action;

    public CancelClickListener(Object owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            PermissionActivity activity = (PermissionActivity) owner;
            activity.getPermissionLauncher().launch(activity.getRequiredPermissions());
        } else {
            ((FeedbackDialog) owner).dismiss();
        }
    }
}
