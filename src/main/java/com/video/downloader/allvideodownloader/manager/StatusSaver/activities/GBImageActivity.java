package com.video.downloader.allvideodownloader.manager.StatusSaver.activities;

/**
 * The GB WhatsApp status image viewer.
 */
public class GBImageActivity extends ImageViewerActivity {
}
