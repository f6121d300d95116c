/*
 * Holds the reusable statement that writes privateFolder for one video_public row by id. The
 * folder value binds at 1 and the id at 2.
 */
package app.database.dao;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class VideoPublicPrivateFolderUpdate extends SharedSQLiteStatement {
    public VideoPublicPrivateFolderUpdate(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE video_public set privateFolder = ? WHERE id = ?";
    }
}
