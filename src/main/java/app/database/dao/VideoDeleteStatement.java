package app.database.dao;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import r1.g0;

public final class VideoDeleteStatement extends g0 {
    public VideoDeleteStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // The single placeholder takes the video id, and a missing id deletes nothing.
        return "DELETE FROM video_public WHERE id = ?";
    }
}
