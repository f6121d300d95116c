/*
 * Holds the reusable statement that sets photo on the history row with a given id, with the photo
 * at position 1 and the id at 2.
 */
package app.database.dao;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class HistoryPhotoUpdate extends SharedSQLiteStatement {
    public HistoryPhotoUpdate(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE history set photo = ? WHERE id = ?";
    }
}
