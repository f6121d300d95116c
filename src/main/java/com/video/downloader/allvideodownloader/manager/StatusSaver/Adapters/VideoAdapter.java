/*
 * Shows status video thumbnails in a RecyclerView and marks selected ones with a coloured overlay.
 * The item and selection lists come from the caller and are kept as the same objects. Each bind
 * asks Glide to load the item's uri into the thumbnail and sets the overlay from the selection
 * list. It also attaches a VideoClickListener that opens VideoViewerActivity for that item.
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

public final class VideoAdapter extends RecyclerView.Adapter {
    public final Context context;

    /**
     * The constructor replaces this empty default with the caller's list, which drives the row
     * count and binding.
     */
    public List<status.StatusItem> items = new ArrayList();

    /**
     * An item counts as selected when contains finds an equal entry in this list.
     */
    public List<status.StatusItem> selectedItems = new ArrayList();

    public VideoAdapter(Context context2, ArrayList arrayList, ArrayList arrayList2) {
        this.context = context2;
        // The caller's lists are kept by reference, not copied. Edits made outside show after the
        // adapter is notified, and null items would throw at getItemCount.
        this.items = arrayList;
        this.selectedItems = arrayList2;
    }

    @Override
    public final int getItemCount() {
        // The count is read live from the shared list on each call.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
        // The item is fetched once and captured by the listener below, so a tap opens the video
        // this row was bound to.
        status.StatusItem statusItem = this.items.get(i);
        Glide.with(this.context).load(statusItem.uri).into(videoViewHolder.ivThumbnailImageView);
        // Both branches set the colour and the visibility because recycled holders keep the last
        // state set. Otherwise an unselected video could show a leftover visible overlay.
        if (this.selectedItems.contains(this.items.get(i))) {
            videoViewHolder.opacity.setBackgroundColor(ContextCompat.getColor(this.context, R.color.image_selected));
            videoViewHolder.opacity.setVisibility(View.VISIBLE);
        } else {
            videoViewHolder.opacity.setBackgroundColor(ContextCompat.getColor(this.context, R.color.image_not_selected));
            videoViewHolder.opacity.setVisibility(View.GONE);
        }
        // A new listener on each bind keeps a recycled holder from opening the video it showed
        // earlier.
        videoViewHolder.ivThumbnailImageView.setOnClickListener(new VideoClickListener(this, videoViewHolder, statusItem));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches rows itself. The parent is
        // passed only so the layout parameters resolve.
        return new VideoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_status, viewGroup, false));
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivThumbnail)
        ImageView ivThumbnailImageView;
        @BindView(R.id.opacity)
        LinearLayout opacity;

        public VideoViewHolder(@NonNull View view) {
            super(view);
            // ButterKnife binds the annotated fields, then findViewById sets the same two views by
            // id. The item_status layout must provide ivThumbnail and opacity.
            ButterKnife.bind(this, view);
            this.ivThumbnailImageView = view.findViewById(R.id.ivThumbnail);
            this.opacity = view.findViewById(R.id.opacity);
        }
    }
}
