package androidx.appcompat.widget;

import android.net.Uri;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import model.DownloadItem;

/**
 * The app's own store of the media found on the page being browsed (kept under the generated name
 * the files use): one list per type, a videos, b audios, c images.
 */
public final class m_2 {
    public static final m_2 d = new m_2();

    public List<DownloadItem> a = new CopyOnWriteArrayList<>();
    public List<DownloadItem> b = new CopyOnWriteArrayList<>();
    public List<DownloadItem> c = new CopyOnWriteArrayList<>();

    /** The item at index in the list of type 1 (videos), 2 (audios) or 3 (images). */
    public static DownloadItem i(int type, int index) {
        return d.list(type).get(index);
    }

    public List<DownloadItem> list(int type) {
        return type == 1 ? a : type == 2 ? b : c;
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
        a.clear();
        b.clear();
        c.clear();
    }
}
