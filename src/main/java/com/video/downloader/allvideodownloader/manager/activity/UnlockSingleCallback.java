/*
 * Unlocks one video chosen when the callback was made. On confirm it sets that row's private flag
 * to 0, reloads the private list, and passes the new list to the adapter.
 */
package com.video.downloader.allvideodownloader.manager.activity;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import app.ads.ui.AppUtils;

import callback.PrivateVideoUnlocker;

import model.VideoItem;

public final class UnlockSingleCallback implements PrivateVideoUnlocker {
    private final VideoPrivateActivity owner;
    private final VideoItem video;

    public UnlockSingleCallback(VideoPrivateActivity owner, VideoItem video) {
        this.owner = owner;
        this.video = video;
    }

    @Override
    public void onConfirm() {
        // Unlike UnlockAllCallback, this leaves selection mode and header visibility as they are.
        AppDatabase.getInstance(owner).getVideoPublicDao().updatePrivateFolder(video.id, 0);
        owner.videos = AppDatabase.getInstance(owner).getVideoPublicDao().getPrivateVideos();
        if (owner.videos.size() == 0) {
            owner.videos.add(new VideoItem(
                    AppUtils.SAMPLE_NAME,
                    AppUtils.SAMPLE_VIDEO_URL,
                    "0",
                    "0",
                    1, "", false));
        }
        owner.adapter.setItems(owner.videos);
    }
}
