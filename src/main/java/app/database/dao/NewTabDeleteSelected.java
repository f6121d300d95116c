/*
 * Holds the statement that deletes every tab row whose selectTab is 1. If several rows are
 * flagged, all of them are removed.
 */
package app.database.dao;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class NewTabDeleteSelected extends SharedSQLiteStatement {
    public NewTabDeleteSelected(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM new_tab WHERE selectTab = 1";
    }
}
