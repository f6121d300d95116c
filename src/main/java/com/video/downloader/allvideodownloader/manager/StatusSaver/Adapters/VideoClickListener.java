/*
 * Opens VideoViewerActivity for a tapped status video. It sends the row position as text and as an
 * int, plus the item's uri and type. The adapter, holder and item from the constructor are stored
 * and read only when the row is tapped.
 */
package com.video.downloader.allvideodownloader.manager.StatusSaver.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.StatusSaver.activities.VideoViewerActivity;

public final class VideoClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final VideoAdapter.VideoViewHolder holder;
    public final status.StatusItem item;

    public VideoClickListener(VideoAdapter adapter, VideoAdapter.VideoViewHolder videoViewHolder, status.StatusItem item) {
        this.adapter = adapter;
        this.holder = videoViewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The position is read once at tap time and used for both position extras so they always
        // match. Position 3 sends "3" and 3, and an unbound holder sends -1.
        int adapterPosition = this.holder.getAdapterPosition();
        String num = Integer.valueOf(adapterPosition).toString();
        Intent intent = new Intent(this.adapter.context, VideoViewerActivity.class);
        intent.putExtra("Image Position", num);
        intent.putExtra("pos", adapterPosition);
        intent.putExtra("video", this.item.uri);
        // Concatenating with "" makes the type a String extra, for example "2".
        intent.putExtra("type", "" + this.item.type);
        // The transition override that follows only applies if it comes right after startActivity.
        // It requires an Activity context for its cast.
        this.adapter.context.startActivity(intent);
        ((Activity) this.adapter.context).overridePendingTransition(R.anim.enter, R.anim.pop_enter);
    }
}
