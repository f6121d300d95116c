/*
 * Opens ImageViewerActivity for a tapped status image. It passes the row position, the item's uri
 * and path, a fixed package flag and the type as extras. The adapter, holder and item it is built
 * with are kept and read only on a tap.
 */
package com.video.downloader.allvideodownloader.manager.StatusSaver.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.StatusSaver.activities.ImageViewerActivity;

public final class ImageClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final ImageAdapter.ImageViewHolder holder;
    public final status.StatusItem item;

    public ImageClickListener(ImageAdapter adapter, ImageAdapter.ImageViewHolder imageViewHolder, status.StatusItem item) {
        this.adapter = adapter;
        this.holder = imageViewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at tap time, so rows that moved since binding report their current
        // slot. An unbound holder sends "-1".
        String num = Integer.valueOf(this.holder.getAdapterPosition()).toString();
        Intent intent = new Intent(this.adapter.context, ImageViewerActivity.class);
        intent.putExtra("Image Position", num);
        intent.putExtra("image", this.item.uri);
        intent.putExtra("myPath", this.item.path);
        // This listener always sends "1", for every item.
        intent.putExtra("myPackage", "1");
        // Concatenating with "" sends the type as text, so 2 becomes "2".
        intent.putExtra("type", "" + this.item.type);
        // The transition on the next line has to run right after startActivity to apply. Its cast
        // needs the adapter's context to be an Activity.
        this.adapter.context.startActivity(intent);
        ((Activity) this.adapter.context).overridePendingTransition(R.anim.enter, R.anim.pop_enter);
    }
}
