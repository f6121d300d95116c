package app.screens;

import android.view.View;

import com.video.downloader.allvideodownloader.manager.activity.PermissionActivity;

/**
 * The permission switch: asks for the permissions that the screens need.
 */
public final class ContinueClickListener implements View.OnClickListener {
    public final PermissionActivity activity;

    public ContinueClickListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getPermissionLauncher().launch(activity.getRequiredPermissions());
    }
}
