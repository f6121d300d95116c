/*
 * Handles a tap on a playlist row. It clears selection in the playlist sheet's items, finds the
 * tapped video's index there, seeks the player to that index and records the video as current,
 * then refreshes the sheet's adapter and this row's highlight. The sheet is reached through the
 * adapter's callback, so the order of the sheet's items must match the player's queue for the seek
 * to land on the tapped video.
 */
package app.media.list;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.C;

import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.activity.PlayVideoActivity;

import java.util.Objects;

import app.download.PlayListSheet;
import app.download.PlayListSheet.PlayListActivityListener;
import model.VideoItem;

public final class PlayListClickListener implements View.OnClickListener {
    public final VideoItem video;
    public final PlayListAdapter.PlayListViewHolder holder;
    public final PlayListAdapter adapter;

    public PlayListClickListener(PlayListAdapter playListAdapter, VideoItem videoItem, PlayListAdapter.PlayListViewHolder playListViewHolder) {
        this.adapter = playListAdapter;
        this.video = videoItem;
        this.holder = playListViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Throws ClassCastException unless the adapter was built with a PlayListActivityListener.
        PlayListActivityListener playListActivityListener = (PlayListActivityListener) adapter.callback;
        int i = 0;
        while (true) {
            PlayListSheet playListSheet = playListActivityListener.sheet;
            if (i >= playListSheet.items.size()) {
                break;
            }

            // Every item loses its flag, and an item whose link matches the tap gives its index.
            // If several match, the last one wins; if none match, initialMode keeps its earlier
            // value. Example: links A, B, C and a tap on B give initialMode 1.
            playListSheet.items.get(i).isSelect = Boolean.FALSE;
            VideoItem videoItem = this.video;
            if (Objects.equals(playListSheet.items.get(i).linkUrl, videoItem.linkUrl)) {
                playListSheet.initialMode = i;
            }
            i++;
        }

        this.video.isSelect = Boolean.TRUE;
        PlayListSheet playListSheet2 = playListActivityListener.sheet;
        int initialMode = playListSheet2.initialMode;
        // The player activity is reached through the sheet's mode callback; the cast throws unless
        // that callback is a RepeatModeCallback.
        PlayVideoActivity.PlaylistClickListener queueClickListener = ((PlayVideoActivity.PlaylistClickListener.RepeatModeCallback) playListSheet2.modeCallback).clickListener;
        // C.TIME_UNSET: the item starts at its default position.
        queueClickListener.activity.player.seekTo(initialMode, C.TIME_UNSET);
        queueClickListener.activity.currentVideo = this.video;
        playListSheet2.adapter.notifyDataSetChanged();
        // markSelected recomputes the flags on this adapter's list and rebinds, while the direct
        // background call colors the tapped row at once.
        adapter.markSelected(this.video);
        this.holder.background.setBackgroundColor(ContextCompat.getColor(adapter.activity, R.color.color_E95050));
    }
}
