package app.guide;

/**
 * One page of the intro and of the guide: an image, a title and a text.
 */
public class GuideItem {
    public int imageRes;
    public String title;
    public String content;

    public GuideItem(int imageRes, String title, String content) {
        this.imageRes = imageRes;
        this.title = title;
        this.content = content;
    }
}
