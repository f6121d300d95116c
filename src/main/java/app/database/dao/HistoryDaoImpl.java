/*
 * Implements the history table operations with Room, using the same two shapes as the other DAOs
 * here. Reads run a pooled SELECT and map each row's id, title, linkUrl and photo into a
 * HistoryItem. The constructor creates one statement holder per write. Each write method acquires
 * that holder's statement, binds it, executes it in its own transaction and releases it in
 * finally. getLatest returns the single row whose id is highest, or null when there are no rows.
 */
package app.database.dao;

import android.database.Cursor;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import model.HistoryItem;

public final class HistoryDaoImpl implements HistoryDao {
    public final RoomDatabase database;
    public final HistoryDeleteById deleteByIdStatement;
    public final HistoryDeleteAll deleteAllStatement;
    public final HistoryInsertAdapter insertAdapter;
    public final HistoryPhotoUpdate updatePhotoStatement;

    public HistoryDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new HistoryInsertAdapter(appDatabase);
        this.deleteByIdStatement = new HistoryDeleteById(appDatabase);
        this.deleteAllStatement = new HistoryDeleteAll(appDatabase);
        this.updatePhotoStatement = new HistoryPhotoUpdate(appDatabase);
    }

    @Override
    public final HistoryItem getLatest() {
        // The subquery picks the greatest id. For example, ids 3, 7 and 5 return the row with id
        // 7. On an empty table MAX gives NULL, "id = NULL" matches nothing, and the method returns
        // null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM history WHERE id = (SELECT MAX(id) FROM history)", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = roomDatabase.query(acquire);
        HistoryItem historyItem = null;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "linkUrl");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "photo");
            // moveToFirst is false on an empty result, which leaves historyItem null. Otherwise
            // only the first row is mapped.
            if (query.moveToFirst()) {
                historyItem = new HistoryItem(query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                // The id is not a constructor argument, so it is copied from the id column after
                // the item is built.
                historyItem.id = query.getInt(columnIndexOrThrow);
            }
            return historyItem;
        } finally {
            // The cursor is closed and the query released back to Room's pool whether mapping
            // succeeds or throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public final void insert(HistoryItem historyItem) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // The insert commits only if the adapter returns normally. An INSERT OR ABORT conflict
            // propagates as an exception, and endTransaction then rolls back.
            this.insertAdapter.insert(historyItem);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final ArrayList getAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM history", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = roomDatabase.query(acquire);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "linkUrl");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "photo");
            // With no ORDER BY, rows arrive in whatever order SQLite returns them. An empty table
            // gives an empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Each nullable text column is read only when isNull is false, so SQL NULL maps to
                // a Java null field.
                String str = null;
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                if (!query.isNull(columnIndexOrThrow4)) {
                    str = query.getString(columnIndexOrThrow4);
                }
                HistoryItem historyItem = new HistoryItem(string, string2, str);
                historyItem.id = query.getInt(columnIndexOrThrow);
                arrayList.add(historyItem);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final void updatePhotoById(int i, String str) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        HistoryPhotoUpdate historyPhotoUpdate = this.updatePhotoStatement;
        SupportSQLiteStatement acquire = historyPhotoUpdate.acquire();
        // A null photo binds SQL NULL, which clears the stored photo of that row.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The binding order follows "SET photo = ? WHERE id = ?": the photo goes to position 1 and
        // the id to position 2.
        acquire.bindLong(2, i);
        roomDatabase.beginTransaction();
        try {
            // An id that matches no row updates nothing and raises no error.
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            // The statement is handed back to its holder after the transaction ends, so the next
            // update reuses it.
            historyPhotoUpdate.release(acquire);
        }
    }

    @Override
    public final void deleteAll() {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        HistoryDeleteAll historyDeleteAll = this.deleteAllStatement;
        // There are no parameters to bind. Every history row is removed, and an empty table is
        // left as it is.
        SupportSQLiteStatement acquire = historyDeleteAll.acquire();
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            historyDeleteAll.release(acquire);
        }
    }

    @Override
    public final void deleteById(int i) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        HistoryDeleteById historyDeleteById = this.deleteByIdStatement;
        SupportSQLiteStatement acquire = historyDeleteById.acquire();
        // The id binds to the only placeholder. A missing id deletes nothing without error.
        acquire.bindLong(1, i);
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            historyDeleteById.release(acquire);
        }
    }
}
