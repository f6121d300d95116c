package app.media;

import android.net.Uri;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import model.DownloadItem;

/**
 * The app's own store of the media found on the page being browsed: one list per type, videos,
 * audios and images.
 */
public final class FoundMedia {
    public static final FoundMedia INSTANCE = new FoundMedia();

    public List<DownloadItem> videos = new CopyOnWriteArrayList<>();
    public List<DownloadItem> audios = new CopyOnWriteArrayList<>();
    public List<DownloadItem> images = new CopyOnWriteArrayList<>();

    /** The item at index in the list of type 1 (videos), 2 (audios) or 3 (images). */
    public static DownloadItem item(int type, int index) {
        return INSTANCE.list(type).get(index);
    }

    public List<DownloadItem> list(int type) {
        return type == 1 ? videos : type == 2 ? audios : images;
    }

    /**
     * Adds url under kind "Video", "Audio" or "Image", once; a null name becomes the link's last
     * path segment. Returns the new item, or null when the link is already stored.
     */
    public synchronized DownloadItem add(String name, String url, String kind) {
        int type = "Video".equals(kind) ? 1 : "Audio".equals(kind) ? 2 : 3;
        List<DownloadItem> items = list(type);
        for (DownloadItem item : items) {
            if (item.url.equals(url)) {
                return null;
            }
        }
        if (name == null) {
            name = Uri.parse(url).getLastPathSegment();
        }
        DownloadItem item = new DownloadItem(name == null ? url : name, url, null, type);
        items.add(item);
        return item;
    }

    public void clear() {
        videos.clear();
        audios.clear();
        images.clear();
    }
}
