/*
 * Holds the shared, reusable statement that deletes every row of the bookmark table; it has no
 * parameters.
 */
package app.database.dao;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class BookmarkDeleteAll extends SharedSQLiteStatement {
    public BookmarkDeleteAll(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM bookmark";
    }
}
