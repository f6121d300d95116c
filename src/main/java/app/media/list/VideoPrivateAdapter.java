/*
 * Binds saved private videos to list rows. Each bind reads the file's duration and opening frame
 * through MediaMetadataRetriever. It shows how long ago the video was saved, measured from a time
 * fixed when the adapter was built, along with the title and size. Row taps go to
 * PrivateVideoClickListener, the more button to VideoPrivateMenuClickListener and the checkbox to
 * VideoPrivateCheckChangeListener. selectionMode decides whether a row shows its more button or
 * its checkbox.
 */
package app.media.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.activity.VideoPrivateActivity;
import com.video.downloader.allvideodownloader.manager.activity.VideoPrivateActivityListener;

import app.ads.ui.AppUtils;
import util.FormatUtils;
import model.VideoItem;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The adapter for list videos in {@link VideoPrivateActivity}
 */
public final class VideoPrivateAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final VideoPrivateActivityListener listener;
    /**
     * Formatted once in the constructor with AppUtils.dateFormat, so each "saved ago" value is
     * measured from when the adapter was created, not from when the row is bound.
     */
    public final String currentTime;
    public List<VideoItem> items;
    /**
     * Read on every bind, so a change shows only once rows are bound again, for example after
     * notifyDataSetChanged.
     */
    public Boolean selectionMode = false;

    public VideoPrivateAdapter(Context context, List<VideoItem> items, VideoPrivateActivityListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        Calendar calendar = Calendar.getInstance();
        currentTime = AppUtils.dateFormat.format(calendar.getTime());
    }

    /**
     * Replaces the whole list and rebinds every row.
     */
    public void setItems(List<VideoItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoPrivateViewHolder viewHolder = (VideoPrivateViewHolder) holder;
        Context mcontext = context;
        VideoItem videoItem = items.get(position);

        String link = videoItem.linkUrl;
        Log.d("checklinkpath", "link: " + link);
        // linkUrl is used here as a local file path.
        File file = new File(link);
        String time;
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        // Any failure reading the file, including a missing duration where parseLong gets null,
        // shows the logo instead, and no duration.
        try {
            media.setDataSource(mcontext, Uri.fromFile(file));
            // METADATA_KEY_DURATION is in milliseconds, and that value is what goes to
            // formatDuration.
            long duration = Long.parseLong(media.extractMetadata((media.METADATA_KEY_DURATION)));
            // Asks for the frame closest to 1 microsecond, which is the opening frame.
            Bitmap bitmap = media.getFrameAtTime(1l, media.OPTION_CLOSEST);
            viewHolder.thumbnailView.setImageBitmap(bitmap);
            time = AppUtils.formatDuration(duration);
            viewHolder.timeView.setText(time);
        } catch (Exception e) {
            Drawable icon = mcontext.getResources().getDrawable(R.drawable.ic_logo);
            viewHolder.thumbnailView.setImageDrawable(icon);
            viewHolder.timeView.setText("");
        } finally {
            // release runs whether or not reading succeeded, and the IOException it declares is
            // ignored.
            try {
                media.release();
            } catch (IOException ignored) {
            }
        }

        long timeAgo;
        // Sample entries, matched by URL or by title, always show 0 minutes ago and skip date
        // parsing.
        if (link.equals(AppUtils.SAMPLE_VIDEO_URL) || videoItem.title.equals(AppUtils.SAMPLE_NAME)) {
            timeAgo = 0;
            viewHolder.timeSavedView.setText(AppUtils.formatTimeAgo(mcontext, timeAgo));
        } else {
            try {
                Date timeNow = AppUtils.dateFormat.parse(currentTime);
                Date dateItem = AppUtils.dateFormat.parse(videoItem.timeSave);
                long duration = timeNow.getTime() - dateItem.getTime();
                // TimeUnit truncates. For example, currentTime 10:30 and timeSave 10:05 on the
                // same day differ by 1,500,000 ms, which becomes 25 minutes, while a 90-second gap
                // becomes 1.
                timeAgo = TimeUnit.MINUTES.convert(duration, TimeUnit.MILLISECONDS);
                viewHolder.timeSavedView.setText(AppUtils.formatTimeAgo(mcontext, timeAgo));
            } catch (ParseException e) {
                // If either date fails to parse, the saved-time text is not set and keeps whatever
                // the recycled view last showed.
                e.printStackTrace();
            }
        }

        viewHolder.titleView.setText(videoItem.title);
        // capacity must hold a decimal number; anything else makes Long.parseLong throw
        // NumberFormatException, which is not caught here.
        long size = Long.parseLong(videoItem.capacity);
        String videoSize = FormatUtils.formatSize(size);
        viewHolder.sizeView.setText(videoSize);

        // New listeners are made on every bind, so each one holds the item at the current position
        // rather than a recycled row's item.
        viewHolder.itemView.setOnClickListener(new PrivateVideoClickListener(this, videoItem));
        viewHolder.moreButton.setOnClickListener(new VideoPrivateMenuClickListener(this, videoItem, viewHolder));

        // In selection mode the checkbox takes the place of the more button.
        if (selectionMode) {
            viewHolder.moreButton.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.moreButton.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        // The previous row's listener goes first, so setting the box does not change that item.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        if (videoItem.isSelect) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
        // The new listener is attached only after the state has been set, so the setChecked calls
        // above do not fire it.
        viewHolder.checkBox.setOnCheckedChangeListener(new VideoPrivateCheckChangeListener(this, videoItem));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row view itself.
        View videoView = inflater.inflate(R.layout.layout_item_video_private, viewGroup, false);
        return new VideoPrivateViewHolder(videoView);
    }

    /**
     * Holds a row's views, looked up once when the row is created and reused on every bind.
     */
    public final class VideoPrivateViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView sizeView;
        public final TextView timeSavedView;
        public final TextView timeView;

        public final ImageView thumbnailView;

        public final ImageView moreButton;

        public final CheckBox checkBox;

        public VideoPrivateViewHolder(@NonNull View itemView) {
            super(itemView);
            moreButton = itemView.findViewById(R.id.iv_more_video_private);
            titleView = itemView.findViewById(R.id.tv_title_video_private);
            sizeView = itemView.findViewById(R.id.tv_capacity_video_private);
            timeSavedView = itemView.findViewById(R.id.tv_time_save_video_private);
            timeView = itemView.findViewById(R.id.tv_time_video_private);
            thumbnailView = itemView.findViewById(R.id.iv_preview_video_private);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }
}
