package app.database.dao;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import entity.VideoItem;
import r1.l_2;
import v1.f_2;

public final class VideoInsertAdapter extends l_2 {
    public VideoInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // An id of 0 is stored as NULL, which lets the database assign one for an INTEGER PRIMARY
        // KEY. A conflicting row aborts the insert instead of replacing.
        return "INSERT OR ABORT INTO `video_public` (`id`,`title`,`linkUrl`,`capacity`,`timeSave`,`privateFolder`,`linkWebsite`,`isSelect`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(f_2 statement, Object obj) {
        VideoItem videoItem = (VideoItem) obj;
        // Bind positions 1 to 8 follow the column list above, and reordering either side misplaces
        // values.
        statement.x(1, videoItem.id);
        String title = videoItem.title;
        if (title == null) {
            statement.X(2);
        } else {
            statement.v(2, title);
        }
        String linkUrl = videoItem.linkUrl;
        if (linkUrl == null) {
            statement.X(3);
        } else {
            statement.v(3, linkUrl);
        }
        String capacity = videoItem.capacity;
        if (capacity == null) {
            statement.X(4);
        } else {
            statement.v(4, capacity);
        }
        String timeSave = videoItem.timeSave;
        if (timeSave == null) {
            statement.X(5);
        } else {
            statement.v(5, timeSave);
        }
        // privateFolder is an int and never null, so it has no null branch.
        statement.x(6, videoItem.privateFolder);
        String linkWebsite = videoItem.linkWebsite;
        if (linkWebsite == null) {
            statement.X(7);
        } else {
            statement.v(7, linkWebsite);
        }
        // isSelect is stored as 1/0, or NULL when unset
        Boolean bool = videoItem.isSelect;
        Integer selectValue = bool == null ? null : Integer.valueOf(bool.booleanValue() ? 1 : 0);
        if (selectValue == null) {
            statement.X(8);
        } else {
            statement.x(8, selectValue.intValue());
        }
    }
}
