/*
 * Opens BusinessVideoActivity for a tapped status video. It sends the row position both as text
 * and as an int, plus the item's uri and type. The adapter, holder and item passed to the
 * constructor are kept and read only when the row is tapped.
 */
package com.video.downloader.allvideodownloader.manager.StatusSaver.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.StatusSaver.activities.BusinessVideoActivity;

public final class BusinessVideoClickListener implements View.OnClickListener {
    public final BusinessVideoAdapter adapter;
    public final BusinessVideoAdapter.VideoViewHolder holder;
    public final status.StatusItem item;

    public BusinessVideoClickListener(BusinessVideoAdapter adapter, BusinessVideoAdapter.VideoViewHolder videoViewHolder, status.StatusItem item) {
        this.adapter = adapter;
        this.holder = videoViewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The position is read once at tap time and used for both position extras, so they always
        // match. For example, 3 gives "3" and 3, and an unbound holder gives -1 in both.
        int adapterPosition = this.holder.getAdapterPosition();
        String num = Integer.valueOf(adapterPosition).toString();
        Intent intent = new Intent(this.adapter.context, BusinessVideoActivity.class);
        intent.putExtra("Image Position", num);
        intent.putExtra("pos", adapterPosition);
        intent.putExtra("video", this.item.uri);
        // Concatenating with "" turns the type into text, so the receiver reads a String extra,
        // for example "2".
        intent.putExtra("type", "" + this.item.type);
        // The transition override that follows must come after startActivity to apply to this
        // launch. It casts the context, so the adapter's context must be an Activity.
        this.adapter.context.startActivity(intent);
        ((Activity) this.adapter.context).overridePendingTransition(R.anim.enter, R.anim.pop_enter);
    }
}
