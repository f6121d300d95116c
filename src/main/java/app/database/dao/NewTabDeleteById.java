/*
 * Holds the reusable statement that deletes the new_tab row whose id equals the long bound at
 * position 1.
 */
package app.database.dao;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class NewTabDeleteById extends SharedSQLiteStatement {
    public NewTabDeleteById(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM new_tab WHERE id = ?";
    }
}
