/*
 * Mirrors a private video row's checkbox into that video's isSelect flag and has
 * VideoPrivateActivity refresh its selection info.
 */
package app.media.list;

import android.widget.CompoundButton;

import model.VideoItem;

/**
 * Checkbox change listener for items of {@link VideoPrivateAdapter}
 */
public final class VideoPrivateCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final VideoPrivateAdapter adapter;
    public final VideoItem item;

    public VideoPrivateCheckChangeListener(VideoPrivateAdapter adapter, VideoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The flag is set before the refresh, so the activity's recount runs with the item already
        // in its new state.
        item.isSelect = b;
        adapter.listener.activity.updateSelectionInfo();
    }
}
