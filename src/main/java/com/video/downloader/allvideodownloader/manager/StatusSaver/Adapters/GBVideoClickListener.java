/*
 * Opens GBVideoActivity for a tapped status video. It sends the row position as text and as an
 * int, along with the item's uri and type. The adapter, holder and item given to the constructor
 * are stored and read only at click time.
 */
package com.video.downloader.allvideodownloader.manager.StatusSaver.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.StatusSaver.activities.GBVideoActivity;

public final class GBVideoClickListener implements View.OnClickListener {
    public final GBVideoAdapter adapter;
    public final GBVideoAdapter.VideoViewHolder holder;
    public final status.StatusItem item;

    public GBVideoClickListener(GBVideoAdapter adapter, GBVideoAdapter.VideoViewHolder videoViewHolder, status.StatusItem item) {
        this.adapter = adapter;
        this.holder = videoViewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The position is read once when tapped and reused for both extras, so they cannot
        // disagree. Position 5 sends "5" and 5, and an unbound holder sends -1.
        int adapterPosition = this.holder.getAdapterPosition();
        String num = Integer.valueOf(adapterPosition).toString();
        Intent intent = new Intent(this.adapter.context, GBVideoActivity.class);
        intent.putExtra("Image Position", num);
        intent.putExtra("pos", adapterPosition);
        intent.putExtra("video", this.item.uri);
        // Concatenating with "" sends the type as a String extra, for example "2".
        intent.putExtra("type", "" + this.item.type);
        // The transition set on the next line must follow startActivity to affect this launch. The
        // adapter's context must be an Activity for that cast.
        this.adapter.context.startActivity(intent);
        ((Activity) this.adapter.context).overridePendingTransition(R.anim.enter, R.anim.pop_enter);
    }
}
