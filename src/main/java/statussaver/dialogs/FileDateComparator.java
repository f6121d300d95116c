/*
 * Orders File objects newest first by comparing their last-modified times in reverse; arguments
 * that are not Files fail the cast.
 */
package statussaver.dialogs;

import java.io.File;
import java.util.Comparator;

public final class FileDateComparator implements Comparator {
    @Override
    public final int compare(final Object o, final Object o2) {
        final File file = (File)o;
        final File file2 = (File)o2;
        return Long.compare(file2.lastModified(), file.lastModified());
    }
}
