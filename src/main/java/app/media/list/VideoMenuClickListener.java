/*
 * Shows the popup menu for one row of PublicVideosAdapter, except for the sample video, which gets
 * no menu. The adapter's listener must be a VideoClickListener. Its fragment supplies the popup's
 * context, and a VideoRowMenuListener built from that listener and the video handles the chosen
 * item.
 */
package app.media.list;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.RequiresApi;

import com.video.downloader.allvideodownloader.manager.R;

import app.ads.ui.AppUtils;
import app.browser.VideoRowMenuListener;
import app.browser.VideoClickListener;
import model.VideoItem;

/**
 * Show menu actions of {@link VideoClickListener}
 */
public final class VideoMenuClickListener implements View.OnClickListener {
    public final PublicVideosAdapter adapter;
    public final VideoItem item;
    public final PublicVideosAdapter.PublicVideoViewHolder holder;

    public VideoMenuClickListener(PublicVideosAdapter adapter, VideoItem item, PublicVideosAdapter.PublicVideoViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @RequiresApi(api = 29)
    @Override
    public void onClick(View view) {
        VideoItem videoItem = item;
        // The sample is matched by URL, and the return comes before the cast, so the sample row
        // never uses the listener.
        if (videoItem.linkUrl.equals(AppUtils.SAMPLE_VIDEO_URL)) {
            return;
        }
        VideoClickListener listener = (VideoClickListener) adapter.listener;

        // The popup is anchored to the row's more button.
        PopupMenu popupMenu = new PopupMenu(listener.fragment.getContext(), holder.moreButton);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        // The items come from the menu_video_download_public menu resource.
        menuInflater.inflate(R.menu.menu_video_download_public, popupMenu.getMenu());
        // VideoRowMenuListener receives the item clicks for this video.
        popupMenu.setOnMenuItemClickListener(new VideoRowMenuListener(listener, videoItem));
        popupMenu.show();
    }
}
