package com.video.downloader.allvideodownloader.manager.StatusSaver.activities;

/**
 * The WhatsApp Business status image viewer.
 */
public class BusinessImageActivity extends ImageViewerActivity {
}
