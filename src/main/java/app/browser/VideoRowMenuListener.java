/*
 * Handles rename and share for the one video whose row menu was opened; it reaches the fragment
 * through the VideoClickListener it was built with.
 */
package app.browser;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.video.downloader.allvideodownloader.manager.R;

import java.io.File;

import app.dialog.RenameVideoDialog;
import model.VideoItem;

/**
 * Handles the row menu (menu_video_download_public) of one finished video.
 */
public final class VideoRowMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final VideoClickListener itemListener;
    public final VideoItem videoItem;

    public VideoRowMenuListener(VideoClickListener itemListener, VideoItem videoItem) {
        this.itemListener = itemListener;
        this.videoItem = videoItem;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        FinishedFragment fragment = itemListener.fragment;
        if (menuItem.getItemId() == R.id.action_rename) {
            // The rename dialog gets the whole finished list and the current title, and
            // RenameVideoOwner keeps a reference to this listener for the dialog.
            new RenameVideoDialog(fragment.requireActivity(), FinishedFragment.videos, videoItem.title, new RenameVideoOwner(this)).show();
            return true;
        } else if (menuItem.getItemId() == R.id.action_share) {
            fragment.shareFile(new File(videoItem.linkUrl));
            return true;
        }
        // Returning false leaves any other menu id unhandled.
        return false;
    }
}
