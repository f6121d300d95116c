/*
 * Holds the reusable statement that deletes the bookmark whose id equals the long bound at
 * position 1.
 */
package app.database.dao;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class BookmarkDeleteById extends SharedSQLiteStatement {
    public BookmarkDeleteById(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM bookmark WHERE id = ?";
    }
}
