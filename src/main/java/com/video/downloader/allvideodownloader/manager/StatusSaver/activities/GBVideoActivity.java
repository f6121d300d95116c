package com.video.downloader.allvideodownloader.manager.StatusSaver.activities;

/**
 * The GB WhatsApp status video viewer.
 */
public class GBVideoActivity extends VideoViewerActivity {
}
