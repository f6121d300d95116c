/*
 * Holds the parameterless reusable statement that removes every row of the new_tab table.
 */
package app.database.dao;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class NewTabDeleteAll extends SharedSQLiteStatement {
    public NewTabDeleteAll(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM new_tab";
    }
}
