package util;

import java.util.Locale;

/**
 * File sizes as text, and the path of the media file last chosen for deletion.
 */
public final class FormatUtils {
    public static String filePath;

    /** 512 gives "512 B", 1536 gives "1.50 KB", 5242880 gives "5.00 MB". */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit]);
    }

    public static String formatFileSize(long size) {
        return formatSize(size);
    }
}
