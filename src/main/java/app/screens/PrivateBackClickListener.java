package app.screens;

import android.view.View;

import com.video.downloader.allvideodownloader.manager.activity.VideoPrivateActivity;

/**
 * The private folder's back arrow: the same as the back key.
 */
public final class PrivateBackClickListener implements View.OnClickListener {
    public final VideoPrivateActivity activity;

    public PrivateBackClickListener(VideoPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
