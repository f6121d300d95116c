/*
 * Records a row's checkbox state on its VideoItem and then asks the FinishedFragment of the
 * adapter's listener to refresh its selection info.
 */
package app.media.list;

import android.widget.CompoundButton;

import app.browser.FinishedFragment;
import app.browser.VideoClickListener;
import model.VideoItem;

/**
 * Checkbox change listener for items of {@link PublicVideosAdapter}
 */
public final class VideoCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PublicVideosAdapter adapter;
    public final VideoItem item;

    public VideoCheckChangeListener(PublicVideosAdapter adapter, VideoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The item is updated before updateSelectionInfo runs, so the fragment sees the new state.
        item.isSelect = b;
        for (VideoItem item : adapter.items) {
            if (!item.isSelect) {
                ;
            }
        }
        // The adapter's listener must be a VideoClickListener or this cast throws.
        VideoClickListener listener = (VideoClickListener) adapter.listener;

        FinishedFragment fragment = listener.fragment;
        fragment.updateSelectionInfo();
    }
}
