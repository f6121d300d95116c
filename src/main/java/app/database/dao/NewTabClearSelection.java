/*
 * Holds the statement that resets selectTab from 1 to 0 on every selected tab row and leaves rows
 * with other values untouched.
 */
package app.database.dao;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class NewTabClearSelection extends SharedSQLiteStatement {
    public NewTabClearSelection(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE new_tab SET selectTab = 0 WHERE selectTab = 1";
    }
}
