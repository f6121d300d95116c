/*
 * Feeds a RecyclerView with status images. Each row is inflated from item_status, Glide loads the
 * item's path into the thumbnail, and an overlay shows whether the item is in the selection list.
 * The constructor stores the caller's two lists by reference, so changes to them show only when
 * rows are rebound. A thumbnail tap goes to a BusinessImageClickListener, which gets this adapter,
 * the holder and the item.
 */
package com.video.downloader.allvideodownloader.manager.StatusSaver.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.video.downloader.allvideodownloader.manager.R;

import java.util.ArrayList;
import java.util.List;

import status.StatusItem;

public final class BusinessImageAdapter extends RecyclerView.Adapter {
    public final Context context;
    public List<StatusItem> items = new ArrayList();
    /**
     * Selection is tested with contains, so it relies on StatusItem's equals. Each bind reads this
     * list again, so a row's overlay follows the list as it stands at that moment.
     */
    public List<StatusItem> selectedItems;

    /**
     * Holds the thumbnail and overlay views of one row, so binding does not search the row layout
     * each time.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivThumbnail)
        ImageView ivThumbnailImageView;
        @BindView(R.id.opacity)
        LinearLayout opacity;

        public ImageViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.ivThumbnailImageView = view.findViewById(R.id.ivThumbnail);
            this.opacity = view.findViewById(R.id.opacity);
        }
    }

    public BusinessImageAdapter(Context context, ArrayList items, ArrayList selectedItems) {
        this.context = context;
        this.items = items;
        this.selectedItems = selectedItems;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        // Position i must be a valid index into items. The item read here is the one handed to the
        // click listener, so a tap acts on the item the row was last bound to.
        StatusItem statusItem = this.items.get(i);
        Glide.with(this.context).load(statusItem.path).into(imageViewHolder.ivThumbnailImageView);
        // Both branches set color and visibility, because a recycled holder may still show the
        // selected state of an earlier item.
        if (this.selectedItems.contains(this.items.get(i))) {
            imageViewHolder.opacity.setBackgroundColor(ContextCompat.getColor(this.context, R.color.image_selected));
            imageViewHolder.opacity.setVisibility(View.VISIBLE);
        } else {
            imageViewHolder.opacity.setBackgroundColor(ContextCompat.getColor(this.context, R.color.image_not_selected));
            imageViewHolder.opacity.setVisibility(View.GONE);
        }
        // Each bind attaches a new listener, which replaces the one left from the row's previous
        // item.
        imageViewHolder.ivThumbnailImageView.setOnClickListener(new BusinessImageClickListener(this, imageViewHolder, statusItem));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout parameters are resolved.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_status, viewGroup, false);
        return new ImageViewHolder(inflate);
    }
}
