/*
 * Opens GBImageActivity for a tapped status image. It passes the row position, the item's uri and
 * path, a constant package flag and the type as extras. The listener keeps the adapter, holder and
 * item it was built with and reads them only on a tap.
 */
package com.video.downloader.allvideodownloader.manager.StatusSaver.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.StatusSaver.activities.GBImageActivity;

public final class GBImageClickListener implements View.OnClickListener {
    public final GBImageAdapter adapter;
    public final GBImageAdapter.ImageViewHolder holder;
    public final status.StatusItem item;

    public GBImageClickListener(GBImageAdapter adapter, GBImageAdapter.ImageViewHolder imageViewHolder, status.StatusItem item) {
        this.adapter = adapter;
        this.holder = imageViewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The position is read when the tap happens, not when the row was bound, so shifted rows
        // report their current slot. An unbound holder sends "-1".
        String num = Integer.valueOf(this.holder.getAdapterPosition()).toString();
        Intent intent = new Intent(this.adapter.context, GBImageActivity.class);
        intent.putExtra("Image Position", num);
        intent.putExtra("image", this.item.uri);
        intent.putExtra("myPath", this.item.path);
        // This listener always sends the fixed string "1", for every item.
        intent.putExtra("myPackage", "1");
        // Concatenating with "" makes the type text, so 2 is sent as "2".
        intent.putExtra("type", "" + this.item.type);
        // The animation override on the next line only takes effect if it runs right after
        // startActivity. It needs an Activity context for its cast.
        this.adapter.context.startActivity(intent);
        ((Activity) this.adapter.context).overridePendingTransition(R.anim.enter, R.anim.pop_enter);
    }
}
