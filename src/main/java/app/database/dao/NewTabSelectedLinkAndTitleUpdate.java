/*
 * Updates linkURL (placeholder 1) and title (placeholder 2) on every tab whose selectTab is 1. If
 * no tab is selected, nothing changes.
 */
package app.database.dao;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class NewTabSelectedLinkAndTitleUpdate extends SharedSQLiteStatement {
    public NewTabSelectedLinkAndTitleUpdate(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE new_tab set linkURL = ?, title = ?  WHERE selectTab = 1";
    }
}
