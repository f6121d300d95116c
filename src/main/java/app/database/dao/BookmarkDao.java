/*
 * Declares the bookmark table operations: list every row, insert one, and delete by id, by link or
 * all rows.
 */
package app.database.dao;

import java.util.ArrayList;

import model.Bookmark;

public interface BookmarkDao {
    ArrayList getAll();

    void insert(Bookmark bookmark);

    void deleteById(int i);
    void deleteAll();

    void deleteByLinkUrl(String str);
}
