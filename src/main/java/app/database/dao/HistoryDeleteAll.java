/*
 * Holds the parameterless reusable statement that removes every row of the history table.
 */
package app.database.dao;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class HistoryDeleteAll extends SharedSQLiteStatement {
    public HistoryDeleteAll(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROm history";
    }
}
