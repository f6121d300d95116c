package com.video.downloader.allvideodownloader.manager.StatusSaver.activities;

/**
 * The WhatsApp Business status video viewer.
 */
public class BusinessVideoActivity extends VideoViewerActivity {
}
