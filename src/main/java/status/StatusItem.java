package status;

import android.net.Uri;

import java.io.File;

/**
 * One status file: its path and Uri, its title, and its type (0 image, 1 video).
 */
public class StatusItem {
    public Uri uri;
    public String path;
    public int type;
    public String title;

    public StatusItem(String path, String title) {
        this.path = path;
        this.title = title;
        this.uri = Uri.fromFile(new File(path));
        this.type = path.endsWith(".mp4") ? 1 : 0;
    }
}
