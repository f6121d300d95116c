package model;

/**
 * One media link found on the page being browsed: type 1 video, 2 audio, 3 image; size is the
 * length in bytes as text, or null when the server gives none.
 */
public class DownloadItem {
    public String name;
    public String url;
    public String size;
    public int type;

    public DownloadItem(String name, String url, String size, int type) {
        this.name = name;
        this.url = url;
        this.size = size;
        this.type = type;
    }
}
