package app.storage;

import android.os.Environment;

/**
 * The app's folders under the public Downloads folder, where DownloadSheet saves: videos in
 * "video", audios in "audio", images in "images". Several names stand for the videos folder.
 */
public final class StoragePaths {
    public static final String rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            + "/DOWNLOAD_AIO_VIDEO";
    public static final String videoDir = rootDir + "/video";
    public static final String audiosPath = rootDir + "/audio";
    public static final String imagesPath = rootDir + "/images";
    public static final String thumbnailDir = rootDir + "/thumbnail";
    public static final String tempDir = rootDir + "/temp";
    public static final String videosPath = videoDir;
    public static final String DOWNLOAD_DIR = videoDir;
    public static final String downloadDir = videoDir;
    public static final String downloadPath = videoDir;
    public static final String path = videoDir;
    /** True while the m3u8 download service is downloading. */
    public static boolean downloadRunning;
}
