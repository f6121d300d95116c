/*
 * One click listener serves two screens, chosen by which. With 0 the owner is cast to
 * FinishedFragment and the sort dialog opens. With any other value the owner is cast to
 * VideoPrivateActivity and the screen leaves selection mode.
 */
package app.browser;

import android.view.View;

import com.video.downloader.allvideodownloader.manager.activity.VideoPrivateActivity;

import app.dialog.SortVideoDialog;

/**
 * 0: FinishedFragment's sort icon opens SortVideoDialog. 1: VideoPrivateActivity's close icon
 * leaves selection mode.
 */
public final class SortClickListener implements View.OnClickListener {
    public final Object owner;
    public final int which;

    public SortClickListener(Object owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        if (which == 0) {
            new SortVideoDialog(((FinishedFragment) owner).requireActivity(), this).show();
        } else {
            // Shows the normal header again, hides the select header and select-all bar, and
            // redraws the list with selection mode off; the items' isSelect flags are not changed
            // here.
            VideoPrivateActivity activity = (VideoPrivateActivity) owner;
            activity.privateHeaderLayout.setVisibility(View.VISIBLE);
            activity.selectHeaderLayout.setVisibility(View.GONE);
            activity.selectAllLayout.setVisibility(View.GONE);
            activity.adapter.selectionMode = false;
            activity.adapter.notifyDataSetChanged();
        }
    }
}
