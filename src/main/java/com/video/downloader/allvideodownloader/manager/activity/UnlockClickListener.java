/*
 * Opens the unlock dialog when the unlock button is tapped, handing it an UnlockAllCallback that
 * works on this listener's activity.
 */
package com.video.downloader.allvideodownloader.manager.activity;

import android.view.View;

import app.dialog.UnlockVideoDialog;

public final class UnlockClickListener implements View.OnClickListener {
    public final VideoPrivateActivity activity;

    public UnlockClickListener(VideoPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UnlockVideoDialog dialog = new UnlockVideoDialog(activity, new UnlockAllCallback(this));
        dialog.show();
    }

}
