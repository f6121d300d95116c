/*
 * Holds Room's shared UPDATE that sets the title on the video_public row with a given id.
 * Placeholder 1 takes the new title and placeholder 2 the id.
 */
package app.database.dao;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class VideoTitleUpdateStatement extends SharedSQLiteStatement {
    public VideoTitleUpdateStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE video_public set title = ? WHERE id = ?";
    }
}
