/*
 * Callbacks for a history entry: use it, or edit or delete it at its list position.
 */
package callback;

import androidx.annotation.NonNull;

import model.HistoryItem;

public interface HistoryActivityListener {
    void onUse(@NonNull HistoryItem historyItem);

    void onEdit(@NonNull HistoryItem historyItem, int position);

    void onDelete(@NonNull HistoryItem historyItem, int position);
}
