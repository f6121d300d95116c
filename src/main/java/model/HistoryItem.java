package model;

/**
 * A row of the history table: a visited page.
 */
public class HistoryItem {
    public int id;
    public String title;
    public String linkUrl;
    public String photo;

    public HistoryItem(String title, String linkUrl, String photo) {
        this.title = title;
        this.linkUrl = linkUrl;
        this.photo = photo;
    }
}
