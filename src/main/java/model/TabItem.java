package model;

/**
 * A row of the new_tab table: a browser tab. selectTab and incognito are 0 or 1.
 */
public class TabItem {
    public int id;
    public String title;
    public String photo;
    public String linkUrl;
    public int selectTab;
    public int incognito;

    public TabItem(String title, String photo, String linkUrl, int selectTab, int incognito) {
        this.title = title;
        this.photo = photo;
        this.linkUrl = linkUrl;
        this.selectTab = selectTab;
        this.incognito = incognito;
    }
}
