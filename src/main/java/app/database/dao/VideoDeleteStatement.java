/*
 * Supplies Room's shared statement that deletes the video_public row whose id is bound to its only
 * placeholder. An unknown id deletes nothing.
 */
package app.database.dao;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class VideoDeleteStatement extends SharedSQLiteStatement {
    public VideoDeleteStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM video_public WHERE id = ?";
    }
}
