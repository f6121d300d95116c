package com.video.downloader.allvideodownloader.manager.activity;

/**
 * The listener of VideoPrivateActivity's list: the row listeners reach the activity through it.
 */
public final class VideoPrivateActivityListener {
    public final VideoPrivateActivity activity;

    public VideoPrivateActivityListener(VideoPrivateActivity activity) {
        this.activity = activity;
    }
}
