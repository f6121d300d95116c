/*
 * Holds the reusable statement that deletes every bookmark whose linkUrl equals the bound text, so
 * all rows sharing that link go together.
 */
package app.database.dao;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class BookmarkDeleteByLinkUrl extends SharedSQLiteStatement {
    public BookmarkDeleteByLinkUrl(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM bookmark WHERE linkUrl = ?";
    }
}
