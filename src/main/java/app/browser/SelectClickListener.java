/*
 * Toggles selection of the whole list in VideoPrivateActivity: one tap marks every item, the next
 * tap clears them all, and each tap redraws the list and the selection info.
 */
package app.browser;

import android.view.View;

import com.video.downloader.allvideodownloader.manager.activity.VideoPrivateActivity;

import model.VideoItem;

/**
 * 1: VideoPrivateActivity's select-all icon selects, then clears, every video.
 */
public final class SelectClickListener implements View.OnClickListener {
    public final Object owner;
    public final int which;

    public SelectClickListener(Object owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        VideoPrivateActivity activity = (VideoPrivateActivity) owner;
        // The flag flips first and every item copies it. For example, with the flag false, a tap
        // sets it true and marks each item selected.
        activity.selectModeEnabled = !activity.selectModeEnabled;
        for (VideoItem item : activity.adapter.items) {
            item.isSelect = activity.selectModeEnabled;
        }
        activity.adapter.notifyDataSetChanged();
        activity.updateSelectionInfo();
    }
}
