package app.browser;

import app.model.VideoItem;

import java.util.Comparator;

/**
 * Newest first, because the arguments are swapped. A null date throws.
 */
public class ItemComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        VideoItem f1 = (VideoItem) obj1;
        VideoItem f2 = (VideoItem) obj2;
        return f2.date.compareTo(f1.date);  //descending order
    }
}
