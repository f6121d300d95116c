/*
 * Takes every selected video out of the private folder by setting its private flag to 0 through
 * the video DAO. It then reloads the private list from the database and returns the screen to its
 * normal header with selection mode off. It reads and writes the activity's list, adapter and
 * header views through the UnlockClickListener that created it.
 */
package com.video.downloader.allvideodownloader.manager.activity;

import android.view.View;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import app.ads.ui.AppUtils;

import callback.PrivateVideoUnlocker;

import model.VideoItem;

/**
 * Confirm action of the unlock dialog for the whole selection. It calls updatePrivateFolder(id, 0)
 * for each selected item, reloads, then leaves selection mode.
 */
public final class UnlockAllCallback implements PrivateVideoUnlocker {
    private final UnlockClickListener clickListener;

    public UnlockAllCallback(UnlockClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
        // Unselected items keep their private flag; each selected one costs one DAO update.
        for (VideoItem video : clickListener.activity.videos) {
            if (video.isSelect) {
                AppDatabase.getInstance(clickListener.activity).getVideoPublicDao().updatePrivateFolder(video.id, 0);
            }
        }
        // The list is rebuilt from the database rather than edited in place, so only rows still
        // flagged private come back.
        clickListener.activity.videos = AppDatabase.getInstance(clickListener.activity).getVideoPublicDao().getPrivateVideos();
        if (clickListener.activity.videos.size() == 0) {
            clickListener.activity.videos.add(new VideoItem(
                    AppUtils.SAMPLE_NAME,
                    AppUtils.SAMPLE_VIDEO_URL,
                    "0",
                    "0",
                    1, "", false));
        }

        clickListener.activity.adapter.setItems(clickListener.activity.videos);

        // These view changes come after setItems, and notifyDataSetChanged redraws every row with
        // selectionMode already false.
        clickListener.activity.privateHeaderLayout.setVisibility(View.VISIBLE);
        clickListener.activity.selectHeaderLayout.setVisibility(View.GONE);
        clickListener.activity.selectAllLayout.setVisibility(View.GONE);
        clickListener.activity.adapter.selectionMode = false;
        clickListener.activity.adapter.notifyDataSetChanged();
    }
}
