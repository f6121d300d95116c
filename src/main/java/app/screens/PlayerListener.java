package app.screens;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.video.downloader.allvideodownloader.manager.activity.PlayVideoActivity;

/**
 * Keeps PlayVideoActivity's current video and title on the item the player moved to.
 */
public final class PlayerListener implements Player.Listener {
    public final PlayVideoActivity activity;

    public PlayerListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
        int index = activity.player.getCurrentWindowIndex();
        // The queue is being built while the playlist changes; the activity picks its start item.
        if (reason != Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED && index < activity.listVideo.size()) {
            activity.currentVideo = activity.listVideo.get(index);
            activity.tvTitle.setText(activity.currentVideo.title);
        }
    }
}
