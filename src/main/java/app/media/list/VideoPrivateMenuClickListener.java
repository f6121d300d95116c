/*
 * Shows a popup menu anchored to a private video row's more button, except on the sample video
 * row. Choosing select marks this video and swaps the activity's private header for the selection
 * header and select-all bar. It also turns on the adapter's selection mode. Any other choice opens
 * UnlockVideoDialog, and its UnlockSingleCallback acts on this one video.
 */
package app.media.list;

import android.view.View;
import android.widget.PopupMenu;

import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.activity.UnlockSingleCallback;
import com.video.downloader.allvideodownloader.manager.activity.VideoPrivateActivity;

import app.ads.ui.AppUtils;
import app.dialog.UnlockVideoDialog;
import model.VideoItem;

/**
 * The row menu of a private video: select (enters selection mode with this video selected) or
 * unlock it back to the public list.
 */
public final class VideoPrivateMenuClickListener implements View.OnClickListener {
    public final VideoPrivateAdapter adapter;
    public final VideoItem item;
    public final VideoPrivateAdapter.VideoPrivateViewHolder holder;

    public VideoPrivateMenuClickListener(VideoPrivateAdapter adapter, VideoItem item, VideoPrivateAdapter.VideoPrivateViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The sample row has no menu.
        if (item.linkUrl.equals(AppUtils.SAMPLE_VIDEO_URL)) {
            return;
        }
        VideoPrivateActivity activity = adapter.listener.activity;
        PopupMenu popupMenu = new PopupMenu(activity, holder.moreButton);
        popupMenu.getMenuInflater().inflate(R.menu.menu_video_private, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.action_select) {
                item.isSelect = true;
                activity.privateHeaderLayout.setVisibility(View.GONE);
                activity.selectHeaderLayout.setVisibility(View.VISIBLE);
                activity.selectAllLayout.setVisibility(View.VISIBLE);
                adapter.selectionMode = true;
                // Redraws all rows so that they pick up the new selectionMode and this item's
                // flag.
                adapter.notifyDataSetChanged();
                activity.updateSelectionInfo();
            } else {
                new UnlockVideoDialog(activity, new UnlockSingleCallback(activity, item)).show();
            }
            // Returning true marks the menu click as handled.
            return true;
        });
        popupMenu.show();
    }
}
