package app.browser;

import java.util.Comparator;

import model.VideoItem;

/**
 * Newest first, by the saved date.
 */
public class DateComparator implements Comparator<VideoItem> {
    @Override
    public int compare(VideoItem f1, VideoItem f2) {
        return f2.timeSave.compareTo(f1.timeSave);
    }
}
