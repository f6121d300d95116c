/*
 * Feeds a RecyclerView with GB status video entries. Glide loads each item's path into the
 * thumbnail, and an overlay marks items found in the selection list. The constructor keeps the
 * caller's lists by reference, so the two sides share them. A tap on any part of a row is
 * forwarded to the thumbnail, whose GBVideoClickListener gets this adapter, the holder and the
 * bound item.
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

public final class GBVideoAdapter extends RecyclerView.Adapter {
    public final Context context;
    public List<StatusItem> items = new ArrayList();
    /**
     * Selected entries. contains on this list decides the overlay state for each bound row, using
     * StatusItem's equals.
     */
    public List<StatusItem> selectedItems;

    public GBVideoAdapter(Context context, ArrayList items, ArrayList selectedItems) {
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
        VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
        // Index i must be valid for items. The object read here goes both to Glide and to the
        // click listener.
        StatusItem statusItem = this.items.get(i);
        Glide.with(this.context).load(statusItem.path).into(videoViewHolder.ivThumbnailImageView);
        // The visible and gone states are both set, so a recycled row does not keep a stale
        // overlay.
        if (this.selectedItems.contains(this.items.get(i))) {
            videoViewHolder.opacity.setBackgroundColor(ContextCompat.getColor(this.context, R.color.image_selected));
            videoViewHolder.opacity.setVisibility(View.VISIBLE);
        } else {
            videoViewHolder.opacity.setBackgroundColor(ContextCompat.getColor(this.context, R.color.image_not_selected));
            videoViewHolder.opacity.setVisibility(View.GONE);
        }
        // Set on every bind so the listener refers to this row's current item.
        videoViewHolder.ivThumbnailImageView.setOnClickListener(new GBVideoClickListener(this, videoViewHolder, statusItem));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching, because RecyclerView attaches rows itself.
        return new VideoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_status, viewGroup, false));
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivThumbnail)
        ImageView ivThumbnailImageView;
        @BindView(R.id.opacity)
        LinearLayout opacity;

        public VideoViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.ivThumbnailImageView = view.findViewById(R.id.ivThumbnail);
            this.opacity = view.findViewById(R.id.opacity);
            // Row taps outside the thumbnail take the same route as thumbnail taps.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    VideoViewHolder.this.getAdapterPosition();
                    // performClick runs whichever listener the latest bind placed on the
                    // thumbnail.
                    VideoViewHolder.this.ivThumbnailImageView.performClick();
                }
            });
        }
    }
}
