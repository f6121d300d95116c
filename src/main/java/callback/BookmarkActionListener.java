/*
 * Callbacks for using a bookmark, or for editing one at its list position.
 */
package callback;

import androidx.annotation.NonNull;

import model.Bookmark;

public interface BookmarkActionListener {
    void onUse(@NonNull Bookmark bookmark);

    void onEdit(@NonNull Bookmark bookmark, int position);
}
