package app.browser;

import model.VideoItem;

import java.util.Comparator;

/**
 * Largest file first: the sizes compare as numbers.
 */
public class ItemComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        VideoItem f1 = (VideoItem) obj1;
        VideoItem f2 = (VideoItem) obj2;
        return Long.compare(Long.parseLong(f2.capacity), Long.parseLong(f1.capacity));  //descending order
    }
}
