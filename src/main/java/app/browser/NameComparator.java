/*
 * Orders video items by title with case-sensitive comparison, so "Zoo" sorts before "apple";
 * titles must be non-null.
 */
package app.browser;

import model.VideoItem;

import java.util.Comparator;

public class NameComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        VideoItem f1 = (VideoItem) obj1;
        VideoItem f2 = (VideoItem) obj2;
        return f1.title.compareTo(f2.title);
    }
}
