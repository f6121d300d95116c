/*
 * Shows saved videos with a search filter and a selection mode. allItems holds the full list and
 * items holds the rows on screen; VideoFilter searches allItems and sets items, while updateItems
 * resets both. Each bind reads the video file for its length and a preview frame. It shows how
 * long ago the video was saved, measured from a date fixed when the adapter was made, and formats
 * its size. In selection mode each row shows a checkbox, bound to the item's isSelect flag, in
 * place of the menu button.
 */
package app.media.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ui.AppUtils;
import app.browser.VideoClickListener;

import com.video.downloader.allvideodownloader.manager.R;

import util.FormatUtils;

import listeners.VideoActionListener;

import model.VideoItem;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class PublicVideosAdapter extends RecyclerView.Adapter<PublicVideosAdapter.PublicVideoViewHolder> implements Filterable {

    public final Context context;
    /**
     * Read only during bind, so a change shows after the rows are bound again.
     */
    public Boolean selectionMode = false;
    public final VideoActionListener listener;
    public List<VideoItem> items;
    /**
     * The unfiltered list that VideoFilter searches. It starts as the same object as items.
     */
    public List<VideoItem> allItems;
    /**
     * Formatted once at construction, so saved ages are measured from that moment and do not
     * advance while this adapter lives.
     */
    public final String currentDate;

    public PublicVideosAdapter(Context context, ArrayList<VideoItem> videoItems, VideoClickListener videoClickListener) {
        this.context = context;
        this.items = videoItems;
        this.allItems = videoItems;
        this.listener = videoClickListener;
        Calendar calendarNow = Calendar.getInstance();
        // Uses the same format that onBindViewHolder parses back, so the string turns back into a
        // Date.
        currentDate = AppUtils.dateFormat.format(calendarNow.getTime());
    }

    /**
     * Replaces the list that is shown and searched.
     */
    public void updateItems(List<VideoItem> videoItems) {
        // Setting both drops any active filter result.
        this.items = videoItems;
        this.allItems = videoItems;
        notifyDataSetChanged();
    }


    @Override
    public Filter getFilter() {
        // Each call makes a new filter bound to this adapter.
        return new VideoFilter(this);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PublicVideoViewHolder holder, int position) {
        String strDateNow = currentDate;
        VideoItem item = items.get(position);
        String videoPath = item.linkUrl;
        String strdatesave = item.timeSave;

        File fileVideo = new File(videoPath);
        // Reads duration and a preview frame from the file on every bind. Any failure in this
        // block leaves the logo as the preview and no duration.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        long duration;
        try {
            // Throws for a missing or unreadable file, which lands in the catch below.
            retriever.setDataSource(context, Uri.fromFile(fileVideo));
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration is in milliseconds. A missing key gives null, and parseLong then throws
            // NumberFormatException, which the same catch handles.
            duration = Long.parseLong(time);
            // Takes the frame at 1 microsecond. OPTION_CLOSEST takes the nearest frame even if it
            // is not a sync frame.
            Bitmap thumbnail = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST); //unit in microsecond
            holder.previewView.setImageBitmap(thumbnail);


            String strTimeSize = AppUtils.formatDuration(duration);
            holder.timeView.setText(strTimeSize);
        } catch (Exception ex) {
            holder.previewView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_logo));
            holder.timeView.setText("");
        } finally {
            try {
                // release() declares IOException, which is ignored so the bind goes on.
                retriever.release();
            } catch (IOException ignored) {
            }
        }
        // The sample video gets no saved age from this block.
        if(!item.linkUrl.equals(AppUtils.SAMPLE_VIDEO_URL)) {
            Date date1 = null;
            Date date2;
            try {
                date2 = AppUtils.dateFormat.parse(strDateNow);
                date1 = AppUtils.dateFormat.parse(strdatesave);
                long diff = date2.getTime() - date1.getTime();
                // Whole minutes, truncated: a difference of 150,000 ms becomes 2.
                long convert = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS);
                Log.d("timedatetru", "strDateNow: " + strDateNow + " ,strdatesave: " + strdatesave +
                        " ,time: " + AppUtils.formatTimeAgo(context, convert) + " ,date now: " + date2.getTime() + " ,datesave: " + date1.getTime());

                // formatTimeAgo is given minutes, not milliseconds.
                holder.savedTimeView.setText(AppUtils.formatTimeAgo(context, convert));
            } catch (ParseException e) {
                e.printStackTrace();
                // A saved time that cannot be parsed leaves the field empty.
                holder.savedTimeView.setText("");
            }
        }

        holder.titleView.setText(item.title);
        // capacity must be a decimal integer string, or parseLong throws.
        String strSize = FormatUtils.formatSize(Long.parseLong(item.capacity));
        holder.capacityView.setText(strSize);

        holder.itemView.setOnClickListener(new InterAdClickListener(this, item));

        //Menu
        holder.moreButton.setOnClickListener(new VideoMenuClickListener(this, item, holder));

        // Both branches set both views, so a recycled row never keeps the previous mode's
        // visibility.
        if(selectionMode)
        {
            holder.moreButton.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.moreButton.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
        }

        // The previous row's listener goes first, so setting the box does not change that item.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (item.isSelect)
        {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // Attached after setChecked above, so setting the box for this bind does not reach
        // VideoCheckChangeListener.
        holder.checkBox.setOnCheckedChangeListener(new VideoCheckChangeListener(this, item));

    }

    @NonNull
    @Override
    public PublicVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_item_video_public, parent, false);
        return new PublicVideoViewHolder(itemView);
    }

    public final class PublicVideoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView previewView;
        public final ImageView moreButton;
        public final TextView titleView;
        public final TextView capacityView;
        public final TextView savedTimeView;
        public final TextView timeView;
        public final CheckBox checkBox;

        public PublicVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            moreButton = itemView.findViewById(R.id.iv_more_video_public);
            titleView = itemView.findViewById(R.id.tv_title_video_public);
            capacityView = itemView.findViewById(R.id.tv_capacity_video_public);
            savedTimeView = itemView.findViewById(R.id.tv_time_save_video_public);
            timeView = itemView.findViewById(R.id.tv_time_video_public);
            previewView = itemView.findViewById(R.id.iv_preview_video_public);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }

}
