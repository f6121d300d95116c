/*
 * Shows status image thumbnails in a RecyclerView and marks selected ones with a coloured overlay.
 * The item and selection lists come from the caller and are kept as the same objects. Each bind
 * loads the thumbnail from the item's uri with Glide and sets the overlay from the selection list.
 * It also attaches an ImageClickListener that opens ImageViewerActivity for that item.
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

public final class ImageAdapter extends RecyclerView.Adapter {
    public final Context context;

    /**
     * The constructor replaces this empty default with the caller's list, and the row count and
     * binding read from that list.
     */
    public List<status.StatusItem> items = new ArrayList();

    /**
     * An item counts as selected when contains finds an equal entry here.
     */
    public List<status.StatusItem> selectedItems = new ArrayList();

    public ImageAdapter(Context context2, ArrayList arrayList, ArrayList arrayList2) {
        this.context = context2;
        // The lists are stored by reference, not copied. Changes the caller makes show only after
        // the adapter is notified, and a null items list would throw at getItemCount.
        this.items = arrayList;
        this.selectedItems = arrayList2;
    }

    @Override
    public final int getItemCount() {
        // The count is read live from the shared list, so it changes as soon as the caller edits
        // that list.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        // The item is fetched once and captured by the click listener below, so a tap opens the
        // item this row showed when it was bound.
        status.StatusItem statusItem = this.items.get(i);
        Glide.with(this.context).load(statusItem.uri).into(imageViewHolder.ivThumbnailImageView);
        // Both branches set the colour and the visibility because holders are recycled. Otherwise
        // a holder that last showed a selected item would keep its visible overlay for an
        // unselected one.
        if (this.selectedItems.contains(this.items.get(i))) {
            imageViewHolder.opacity.setBackgroundColor(ContextCompat.getColor(this.context, R.color.image_selected));
            imageViewHolder.opacity.setVisibility(View.VISIBLE);
        } else {
            imageViewHolder.opacity.setBackgroundColor(ContextCompat.getColor(this.context, R.color.image_not_selected));
            imageViewHolder.opacity.setVisibility(View.GONE);
        }
        // A new listener is made on each bind so a recycled holder never opens the item it showed
        // before.
        imageViewHolder.ivThumbnailImageView.setOnClickListener(new ImageClickListener(this, imageViewHolder, statusItem));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the view itself. The parent is still
        // passed so the layout parameters resolve.
        return new ImageViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_status, viewGroup, false));
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivThumbnail)
        ImageView ivThumbnailImageView;
        @BindView(R.id.opacity)
        LinearLayout opacity;

        public ImageViewHolder(@NonNull View view) {
            super(view);
            // ButterKnife binds the annotated fields, and findViewById then assigns the same views
            // by id. Either way, item_status must contain ivThumbnail and opacity.
            ButterKnife.bind(this, view);
            this.ivThumbnailImageView = view.findViewById(R.id.ivThumbnail);
            this.opacity = view.findViewById(R.id.opacity);
        }
    }
}
