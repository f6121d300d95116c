/*
 * Declares the history table operations: list all rows, fetch the row with the highest id, insert,
 * delete, and change one row's photo.
 */
package app.database.dao;

import java.util.ArrayList;

import model.HistoryItem;

public interface HistoryDao {
    ArrayList getAll();

    HistoryItem getLatest();

    void insert(HistoryItem historyItem);

    void deleteAll();

    void deleteById(int i);

    void updatePhotoById(int i, String str);
}
