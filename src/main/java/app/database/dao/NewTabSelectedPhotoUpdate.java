/*
 * Holds the statement that writes the bound photo onto every tab whose selectTab is 1. A null
 * binding clears the photo on those rows.
 */
package app.database.dao;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class NewTabSelectedPhotoUpdate extends SharedSQLiteStatement {
    public NewTabSelectedPhotoUpdate(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE new_tab set photo = ? WHERE selectTab = 1";
    }
}
