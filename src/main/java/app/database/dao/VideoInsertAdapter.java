/*
 * Maps one VideoItem onto an INSERT into video_public. bind fills all eight placeholders in column
 * order, and Room's EntityInsertionAdapter calls it for each entity it inserts.
 */
package app.database.dao;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import model.VideoItem;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class VideoInsertAdapter extends EntityInsertionAdapter {
    public VideoInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so a generated key is used; an id of 7 is
        // inserted as 7. With OR ABORT, a conflicting row such as a duplicate id makes the
        // statement fail rather than replace the existing row.
        return "INSERT OR ABORT INTO `video_public` (`id`,`title`,`linkUrl`,`capacity`,`timeSave`,`privateFolder`,`linkWebsite`,`isSelect`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // The cast assumes only VideoItem instances reach this adapter; any other object throws
        // ClassCastException.
        VideoItem videoItem = (VideoItem) obj;
        statement.bindLong(1, videoItem.id);
        String title = videoItem.title;
        // Each text field is null-checked so that null values are bound with bindNull rather than
        // bindString.
        if (title == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, title);
        }
        String linkUrl = videoItem.linkUrl;
        if (linkUrl == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, linkUrl);
        }
        String capacity = videoItem.capacity;
        if (capacity == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, capacity);
        }
        String timeSave = videoItem.timeSave;
        if (timeSave == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, timeSave);
        }
        // privateFolder is bound as a long with no null check, unlike the text fields.
        statement.bindLong(6, videoItem.privateFolder);
        String linkWebsite = videoItem.linkWebsite;
        if (linkWebsite == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, linkWebsite);
        }
        // isSelect is stored as 1/0, or NULL when unset
        Boolean bool = videoItem.isSelect;
        Integer selectValue = bool == null ? null : Integer.valueOf(bool.booleanValue() ? 1 : 0);
        if (selectValue == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, selectValue.intValue());
        }
    }
}
