/*
 * Holds the reusable statement that sets linkUrl on the video_public row with a given id, with the
 * link at position 1 and the id at 2.
 */
package app.database.dao;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class VideoPublicLinkUpdate extends SharedSQLiteStatement {
    public VideoPublicLinkUpdate(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE video_public set linkUrl = ? WHERE id = ?";
    }
}
