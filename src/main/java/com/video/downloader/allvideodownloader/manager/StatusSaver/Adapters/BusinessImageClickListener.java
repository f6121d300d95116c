/*
 * Opens BusinessImageActivity for a tapped status image. It sends the row position, the item's uri
 * and path, a fixed package flag and the item's type as intent extras. The adapter, holder and
 * item passed to the constructor are kept and read only at tap time.
 */
package com.video.downloader.allvideodownloader.manager.StatusSaver.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.StatusSaver.activities.BusinessImageActivity;

public final class BusinessImageClickListener implements View.OnClickListener {
    public final BusinessImageAdapter adapter;
    public final BusinessImageAdapter.ImageViewHolder holder;
    public final status.StatusItem item;

    public BusinessImageClickListener(BusinessImageAdapter adapter, BusinessImageAdapter.ImageViewHolder imageViewHolder, status.StatusItem item) {
        this.adapter = adapter;
        this.holder = imageViewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at tap time, so a row that moved since it was bound reports where
        // it sits now. A holder with no position gives -1, which is sent as "-1".
        String num = Integer.valueOf(this.holder.getAdapterPosition()).toString();
        Intent intent = new Intent(this.adapter.context, BusinessImageActivity.class);
        intent.putExtra("Image Position", num);
        intent.putExtra("image", this.item.uri);
        intent.putExtra("myPath", this.item.path);
        // This listener always sends "1" here, whatever the item.
        intent.putExtra("myPackage", "1");
        // Concatenating with "" makes the type a String extra, so a type of 2 is sent as "2".
        intent.putExtra("type", "" + this.item.type);
        // The transition on the next line must follow startActivity to apply to this launch. Its
        // cast needs the adapter's context to be an Activity.
        this.adapter.context.startActivity(intent);
        ((Activity) this.adapter.context).overridePendingTransition(R.anim.enter, R.anim.pop_enter);
    }
}
