/*
 * Static helpers for file-name cleanup, Base64 image decoding, relative-time and duration labels,
 * clipboard copy, connectivity checks and detecting the m3u8 download service. It also holds a few
 * static collections and action constants that other classes share. The collections are plain
 * public objects with no locking, and any class may read or change them.
 */
package app.ads.ui;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.video.downloader.allvideodownloader.manager.R;
import com.video.downloader.allvideodownloader.manager.m3u8DownloaderService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import model.VideoItem;

public final class AppUtils {
    /**
     * Without an explicit locale, the pattern formats with the device's default locale and time
     * zone.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Public and non-final, so any class can add to it, clear it or replace it.
     */
    public static ArrayList<String> recentItems = new ArrayList<>();
    /** The item of each download that DownloadManager runs, by its download id, until it completes. */
    public static final HashMap<Long, VideoItem> pendingDownloads = new HashMap<>();
    public static final String SAMPLE_VIDEO_URL = "https://commondatastorage.googleapis.com/gtv-videos-bucket/CastVideos/dash/ElephantsDreamVideo.mp4";
    public static final String SAMPLE_NAME = "Sample";

    static {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    public static final String ACTION_PLAY_VIDEO = "action play video";
    public static final String ACTION_FINISH_FRAGMENT = "finish fragment";
    public static final String PRIVATE_FOLDER_NAME = "private folder";

    /**
     * Truncates to 15 characters, then maps every non-ASCII-alphanumeric character to '_'. For
     * example, "my video (1).mp4" (16 chars) becomes "my video (1).mp", then "my_video__1__mp". A
     * null name throws NullPointerException.
     */
    public static String sanitizeFileName(String fileName) {
        if (fileName.length() > 15) {
            fileName = fileName.substring(0, Math.min(fileName.length(), 15));
        }

        // Replacement is one-for-one, so the result is never longer than 15 characters.
        return fileName.replaceAll("[^a-zA-Z0-9]", "_");
    }

    public static Bitmap decodeBase64Bitmap(String encodedImg) {
        try {
            // Malformed Base64 throws and the catch returns null. Bytes
            // that are not an image make decodeByteArray return null too.
            byte[] decodedString = Base64.decode(encodedImg, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        } catch (Exception ex) {
            ex.getMessage();
            return null;
        }
    }

    /**
     * Takes time as a count of minutes and picks the unit from it, using integer division. For
     * example, 45 gives "45 minutes ago", 90 gives "1 hours ago", and 3000 gives "2 days ago"
     * (3000 / 1440 = 2). The unit words come from string resources, so they follow the app's
     * locale.
     */
    public static String formatTimeAgo(Context context, long time) {
        String formatTime;
        if (time < 60L) {
            formatTime = time + " " + (context.getString(R.string.minutes_ago));
        } else if (time >= 60L && time < 24 * 60L) {
            formatTime = (time / 60L) + " " + (context.getString(R.string.hours_ago));
        } else {
            formatTime = (time / (60L * 24)) + " " + (context.getString(R.string.days_ago));
        }
        return formatTime;
    }

    /**
     * Turns milliseconds into "MM:SS" under an hour, or "HH:MM:SS" otherwise, zero-padding each
     * part to two digits. For example, 65000 ms gives "01:05", and 3725000 ms gives 3725 s = 1 h 2
     * m 5 s, or "01:02:05". Milliseconds below a full second are dropped.
     */
    public static String formatDuration(long totalDuration) {
        // Each step removes the larger units already counted, so minutes stay in 0..59 and seconds
        // in 0..59.
        long totalSeconds = totalDuration / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds - 3600L * hours) / 60L;
        long seconds = totalSeconds - (3600L * hours + 60L * minutes);

        String timeLabel;
        // Under one hour the hours field is left out entirely and only minutes and seconds are
        // shown.
        if (hours == 0L) {
            if (minutes == 0L) {
                if (seconds == 0L) {
                    timeLabel = "00:00";
                } else if (seconds > 0L && seconds < 10L) {
                    timeLabel = "0" + minutes + ":0" + seconds;
                } else {
                    timeLabel = "0" + minutes + ":" + seconds;
                }
            } else if (minutes > 0L && minutes < 10L) {
                if (seconds == 0L) {
                    timeLabel = "0" + minutes + ":00";
                } else if (seconds > 0L && seconds < 10L) {
                    timeLabel = "0" + minutes + ":0" + seconds;
                } else {
                    timeLabel = "0" + minutes + ":" + seconds;
                }
            } else {
                if (seconds == 0L) {
                    timeLabel = minutes + ":00";
                } else if (seconds > 0L && seconds < 10L) {
                    timeLabel = minutes + ":0" + seconds;
                } else {
                    timeLabel = minutes + ":" + seconds;
                }
            }
        } else if (hours > 0L && hours < 10L) {
            if (minutes == 0L) {
                if (seconds == 0L) {
                    timeLabel = "0" + hours + ":00:00";
                } else if (seconds > 0L && seconds < 10L) {
                    timeLabel = "0" + hours + ":00:0" + seconds;
                } else {
                    timeLabel = "0" + hours + ":00:" + seconds;
                }
            } else if (minutes > 0L && minutes < 10L) {
                if (seconds == 0L) {
                    timeLabel = "0" + hours + ":0" + minutes + ":00";
                } else if (seconds > 0L && seconds < 10L) {
                    timeLabel = "0" + hours + ":0" + minutes + ":0" + seconds;
                } else {
                    timeLabel = "0" + hours + ":0" + minutes + ":" + seconds;
                }
            } else {
                if (seconds == 0L) {
                    timeLabel = "0" + hours + ":" + minutes + ":00";
                } else if (seconds > 0L && seconds < 10L) {
                    timeLabel = "0" + hours + ":" + minutes + ":0" + seconds;
                } else {
                    timeLabel = "0" + hours + ":" + minutes + ":" + seconds;
                }
            }
        } else if (minutes == 0L) {
            if (seconds == 0L) {
                timeLabel = hours + ":00:00";
            } else if (seconds > 0L && seconds < 10L) {
                timeLabel = hours + ":00:0" + seconds;
            } else {
                timeLabel = hours + ":00:" + seconds;
            }
        } else if (minutes > 0L && minutes < 10L) {
            if (seconds == 0L) {
                timeLabel = hours + ":0" + minutes + ":00";
            } else if (seconds > 0L && seconds < 10L) {
                timeLabel = hours + ":0" + minutes + ":0" + seconds;
            } else {
                timeLabel = hours + ":0" + minutes + ":" + seconds;
            }
        } else {
            if (seconds == 0L) {
                timeLabel = hours + ":" + minutes + ":00";
            } else if (seconds > 0L && seconds < 10L) {
                timeLabel = hours + ":" + minutes + ":0" + seconds;
            } else {
                timeLabel = hours + ":" + minutes + ":" + seconds;
            }
        }
        return timeLabel;
    }


    /**
     * Sets the system primary clip to plain text with the label "link url", replacing whatever was
     * there before.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
        clipboardManager.setPrimaryClip(ClipData.newPlainText("link url", text));
    }

    /**
     * True when at least one WIFI or MOBILE network reports itself connected. Other network types,
     * such as Ethernet, are ignored.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");

        NetworkInfo[] networkInfo = manager.getAllNetworkInfo();
        boolean wifiAvailable = false;
        boolean mobileAvailable = false;
        // Scans every entry instead of stopping at the first hit; the result is the same either
        // way.
        for (NetworkInfo _networkInfo : networkInfo) {

            if (_networkInfo.getTypeName().equalsIgnoreCase("WIFI"))
                if (_networkInfo.isConnected())
                    wifiAvailable = true;
            if (_networkInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                if (_networkInfo.isConnected())
                    mobileAvailable = true;
        }
        return wifiAvailable || mobileAvailable;
    }


    /**
     * Asks the system for its running services, up to Integer.MAX_VALUE entries, and looks for one
     * whose class name equals m3u8DownloaderService's name.
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService("activity");
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (m3u8DownloaderService.class.getName().equals(service.service.getClassName())) {
                return true; // service is still running
            }
        }
        return false; // service is not running
    }

}
