/*
 * Shows a playlist of local video files, with a thumbnail, title, file size and duration per row
 * and a highlight on the selected item. Selection lives in each VideoItem's isSelect flag:
 * markSelected sets it from a link and rebinds every row, and binding paints the row background
 * from it. Each row gets a PlayListClickListener holding this adapter, the item and the holder; it
 * moves playback to the tapped video and then calls markSelected.
 */
package app.media.list;

import app.ads.ui.AppUtils;
import util.FormatUtils;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.video.downloader.allvideodownloader.manager.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.download.PlayListSheet.PlayListActivityListener;
import model.VideoItem;

public final class PlayListAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * PlayListClickListener casts this to PlayListActivityListener to reach the playlist sheet and
     * the player.
     */
    public final PlayListCallback callback;
    /**
     * The list passed in is used as is, so its items' isSelect flags are the ones markSelected
     * rewrites.
     */
    public final ArrayList<VideoItem> videos;

    public interface PlayListCallback {
    }

    public final class PlayListViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView nameView, sizeView, durationView;
        public final RelativeLayout background;

        public PlayListViewHolder(@NonNull View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.img_preview);
            this.nameView = view.findViewById(R.id.tv_file_name);
            this.sizeView = view.findViewById(R.id.tv_file_size);
            this.durationView = view.findViewById(R.id.tv_file_duration);
            this.background = view.findViewById(R.id.rl_background);
        }
    }

    public PlayListAdapter(ArrayList arrayList, Activity activity, PlayListActivityListener playListActivityListener) {
        this.videos = arrayList;
        this.activity = activity;
        this.callback = playListActivityListener;
    }

    /**
     * Sets the flag on every item whose linkUrl equals the given one and clears it on the rest, so
     * items sharing that link all end up selected. Each item's linkUrl must be non-null.
     */
    public final void markSelected(VideoItem videoItem) {
        for (VideoItem item : this.videos) {
            item.isSelect = item.linkUrl.equals(videoItem.linkUrl);
        }

        // A full rebind repaints each row's background from its new flag.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.videos.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        PlayListViewHolder playListViewHolder = (PlayListViewHolder) holder;
        VideoItem videoItem = this.videos.get(i);
        // The duration is in milliseconds. Any failure, such as a missing
        // file or no duration, leaves the duration label empty.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // Each bind opens the file named by linkUrl to read its duration, on the UI thread.
        try {
            mediaMetadataRetriever.setDataSource(activity, Uri.fromFile(new File(videoItem.linkUrl)));
            long parseLong = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            playListViewHolder.durationView.setText(AppUtils.formatDuration(parseLong));
        } catch (Exception e) {
            playListViewHolder.durationView.setText("");
        } finally {
            // release runs in finally, so the retriever is freed whether or not reading succeeded;
            // its IOException is ignored.
            try {
                mediaMetadataRetriever.release();
            } catch (IOException ignored) {
            }
        }

        if (activity == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        }

        // Glide loads the file at linkUrl into the thumbnail, with the request tied to the
        // activity.
        Glide.get(activity).getRequestManagerRetriever().get(activity).load(videoItem.linkUrl).into(playListViewHolder.thumbnail);
        playListViewHolder.nameView.setText(videoItem.title);
        // capacity must hold a whole number as text. Long.parseLong throws NumberFormatException
        // otherwise, for example on "" or "12.5".
        playListViewHolder.sizeView.setText(FormatUtils.formatSize(Long.parseLong(videoItem.capacity)));
        // color_E95050 marks the selected row and color_404A4F all others; PlayListClickListener
        // uses the same selected color.
        if (videoItem.isSelect) {
            playListViewHolder.background.setBackgroundColor(ContextCompat.getColor(activity, com.video.downloader.allvideodownloader.manager.R.color.color_E95050));
        } else {
            playListViewHolder.background.setBackgroundColor(ContextCompat.getColor(activity, com.video.downloader.allvideodownloader.manager.R.color.color_404A4F));
        }

        // A new listener on each bind keeps a recycled row tied to its current item.
        playListViewHolder.itemView.setOnClickListener(new PlayListClickListener(this, videoItem, playListViewHolder));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PlayListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(com.video.downloader.allvideodownloader.manager.R.layout.item_video_play_list, viewGroup, false));
    }
}
