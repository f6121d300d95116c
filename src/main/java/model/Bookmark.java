/*
 * Plain holder for one bookmark; the constructor leaves id at 0 until the caller assigns it.
 */
package model;

/**
 * A row of the bookmark table.
 */
public class Bookmark {
    public int id;
    public String title;
    public String linkUrl;
    public String photo;

    public Bookmark(String title, String linkUrl, String photo) {
        this.title = title;
        this.linkUrl = linkUrl;
        this.photo = photo;
    }
}
