/*
 * Sets selectTab to 1 on the row with the given id without clearing other rows. A single selected
 * tab therefore depends on the clear-selection statement running first.
 */
package app.database.dao;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class NewTabSelectById extends SharedSQLiteStatement {
    public NewTabSelectById(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE new_tab set selectTab = 1 WHERE id = ?";
    }
}
