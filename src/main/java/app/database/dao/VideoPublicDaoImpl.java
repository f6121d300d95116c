/*
 * Implements the video operations against the video_public table with Room. Three reads map the
 * same eight columns from a pooled SELECT into VideoItem objects and differ only in their
 * privateFolder filter: none, 0 or 1. Each write acquires a statement from a holder built in the
 * constructor, binds the id and the new value, and runs inside its own transaction. The statement
 * is released in finally for reuse. Every call first checks that it is not inside a suspending
 * transaction, because each method here blocks the calling thread.
 */
package app.database.dao;

import android.database.Cursor;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import model.VideoItem;

public final class VideoPublicDaoImpl implements VideoDao {
    public final RoomDatabase database;
    /**
     * These holders serve the delete, insert and title writes. From this class only their bindings
     * are visible: delete takes the id at position 1, and the title update takes the title at 1
     * and the id at 2.
     */
    public final VideoDeleteStatement deleteByIdStatement;
    public final VideoInsertAdapter insertAdapter;
    public final VideoTitleUpdateStatement updateTitleStatement;

    /**
     * These holders serve the linkUrl and privateFolder updates on video_public. Each one keeps
     * its compiled statement for reuse across calls.
     */
    public final VideoPublicLinkUpdate updateLinkStatement;
    public final VideoPublicPrivateFolderUpdate updatePrivateFolderStatement;

    public VideoPublicDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new VideoInsertAdapter(appDatabase);
        this.deleteByIdStatement = new VideoDeleteStatement(appDatabase);
        this.updateTitleStatement = new VideoTitleUpdateStatement(appDatabase);
        this.updateLinkStatement = new VideoPublicLinkUpdate(appDatabase);
        this.updatePrivateFolderStatement = new VideoPublicPrivateFolderUpdate(appDatabase);
    }

    @Override
    public final void updateVideoLink(int i, String str) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        VideoPublicLinkUpdate videoPublicLinkUpdate = this.updateLinkStatement;
        SupportSQLiteStatement acquire = videoPublicLinkUpdate.acquire();
        // The new link binds at position 1 and the id at 2, matching "SET linkUrl = ? WHERE id =
        // ?". A null link stores SQL NULL.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        acquire.bindLong(2, i);
        roomDatabase.beginTransaction();
        try {
            // An id with no matching row changes nothing and throws nothing.
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            // The statement is returned to its holder after endTransaction, whether the update
            // committed or rolled back.
            videoPublicLinkUpdate.release(acquire);
        }
    }

    @Override
    public final void insertVideo(VideoItem videoItem) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // The adapter binds and inserts the video. If it throws, setTransactionSuccessful is
            // skipped and endTransaction rolls the insert back.
            this.insertAdapter.insert(videoItem);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final ArrayList getAllVideos() {
        // There is no WHERE clause, so public and private videos come back together, along with
        // rows whose privateFolder is any other value.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM video_public", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = roomDatabase.query(acquire);
        try {
            // Column indexes are looked up by name once per query. A missing column throws
            // IllegalArgumentException before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "linkUrl");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "capacity");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "timeSave");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "privateFolder");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "linkWebsite");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "isSelect");
            // The list is sized to the row count, so an empty table gives an empty list rather
            // than null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // title, linkUrl, capacity and timeSave are nullable text. Each is read only when
                // isNull is false, so NULL reaches the constructor as null.
                String str = null;
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String string3 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                if (!query.isNull(columnIndexOrThrow5)) {
                    str = query.getString(columnIndexOrThrow5);
                }
                // privateFolder is read as a plain int, with no isNull check.
                int i = query.getInt(columnIndexOrThrow6);
                String string4 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                // isSelect becomes a three-state Boolean: NULL stays null, 0 becomes false, and
                // any other value becomes true. For example, 2 gives true.
                Integer valueOf = query.isNull(columnIndexOrThrow8) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow8));
                Boolean valueOf2 = valueOf != null ? Boolean.valueOf(valueOf.intValue() != 0) : null;
                // The arguments are passed in the order the columns are read: title, linkUrl,
                // capacity, timeSave, privateFolder, linkWebsite, isSelect.
                VideoItem videoItem = new VideoItem(string, string2, string3, str, i, string4, valueOf2);
                // The id is not a constructor argument, so it is set on the built item from the id
                // column.
                videoItem.id = query.getInt(columnIndexOrThrow);
                arrayList.add(videoItem);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released to Room's pool even when a lookup or
            // read throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public final ArrayList getPublicVideos() {
        // Only rows whose privateFolder is exactly 0 match. With values 0, 1 and 2 in the table,
        // this list gets the 0 row, the private list gets the 1 row, and the 2 row appears only in
        // getAllVideos.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM video_public WHERE privateFolder = 0", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = roomDatabase.query(acquire);
        try {
            // The column mapping repeats getAllVideos exactly, so a column change must be made in
            // all three readers.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "linkUrl");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "capacity");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "timeSave");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "privateFolder");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "linkWebsite");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "isSelect");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String str = null;
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String string3 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                if (!query.isNull(columnIndexOrThrow5)) {
                    str = query.getString(columnIndexOrThrow5);
                }
                int i = query.getInt(columnIndexOrThrow6);
                String string4 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                // NULL isSelect stays null, 0 becomes false, and any other integer becomes true,
                // as in the unfiltered read.
                Integer valueOf = query.isNull(columnIndexOrThrow8) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow8));
                Boolean valueOf2 = valueOf != null ? Boolean.valueOf(valueOf.intValue() != 0) : null;
                VideoItem videoItem = new VideoItem(string, string2, string3, str, i, string4, valueOf2);
                videoItem.id = query.getInt(columnIndexOrThrow);
                arrayList.add(videoItem);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final ArrayList getPrivateVideos() {
        // Only privateFolder = 1 matches. A NULL or any other value is excluded here, just as the
        // public list excludes everything but 0.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM video_public WHERE privateFolder = 1", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = roomDatabase.query(acquire);
        try {
            // This is the same eight-column mapping as the other two readers, including the
            // three-state isSelect conversion.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "linkUrl");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "capacity");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "timeSave");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "privateFolder");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "linkWebsite");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "isSelect");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String str = null;
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String string3 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                if (!query.isNull(columnIndexOrThrow5)) {
                    str = query.getString(columnIndexOrThrow5);
                }
                int i = query.getInt(columnIndexOrThrow6);
                String string4 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                Integer valueOf = query.isNull(columnIndexOrThrow8) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow8));
                Boolean valueOf2 = valueOf != null ? Boolean.valueOf(valueOf.intValue() != 0) : null;
                VideoItem videoItem = new VideoItem(string, string2, string3, str, i, string4, valueOf2);
                videoItem.id = query.getInt(columnIndexOrThrow);
                arrayList.add(videoItem);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final void deleteVideoById(int i) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        VideoDeleteStatement videoDeleteStatement = this.deleteByIdStatement;
        SupportSQLiteStatement acquire = videoDeleteStatement.acquire();
        // The id binds as the delete statement's only parameter. A missing id makes the delete
        // affect nothing, with no error from this method.
        acquire.bindLong(1, i);
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            videoDeleteStatement.release(acquire);
        }
    }

    @Override
    public final void updatePrivateFolder(int i, int i2) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        VideoPublicPrivateFolderUpdate videoPublicPrivateFolderUpdate = this.updatePrivateFolderStatement;
        SupportSQLiteStatement acquire = videoPublicPrivateFolderUpdate.acquire();
        // The second argument is the new privateFolder value and binds first, and the first
        // argument is the id and binds second. For example, updatePrivateFolder(5, 1) runs "SET
        // privateFolder = 1 WHERE id = 5", which moves that row into getPrivateVideos.
        acquire.bindLong(1, i2);
        acquire.bindLong(2, i);
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            videoPublicPrivateFolderUpdate.release(acquire);
        }
    }

    @Override
    public final void updateVideoTitle(int i, String str) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        VideoTitleUpdateStatement videoTitleUpdateStatement = this.updateTitleStatement;
        SupportSQLiteStatement acquire = videoTitleUpdateStatement.acquire();
        // The title binds at position 1 and the id at 2. A null title binds SQL NULL.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        acquire.bindLong(2, i);
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            // The statement goes back to its holder after the transaction ends, so the next rename
            // reuses it.
            videoTitleUpdateStatement.release(acquire);
        }
    }

}
