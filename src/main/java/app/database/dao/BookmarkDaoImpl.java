/*
 * Implements the bookmark table operations on top of Room. Each call first checks that it is not
 * inside a suspending transaction. A read runs a pooled SELECT and maps cursor rows to Bookmark
 * objects. A write acquires a statement from a holder built in the constructor, binds it, runs it
 * inside its own transaction and returns it in a finally block so the next call can reuse it.
 * Reads are not wrapped in a transaction.
 */
package app.database.dao;

import android.database.Cursor;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import model.Bookmark;

public final class BookmarkDaoImpl implements BookmarkDao {
    public final RoomDatabase database;
    /**
     * Each holder caches one compiled statement for its SQL. An acquire made while that statement
     * is already in use gets a newly compiled one instead.
     */
    public final BookmarkDeleteById deleteByIdStatement;
    public final BookmarkDeleteAll deleteAllStatement;
    public final BookmarkInsertAdapter insertAdapter;
    public final BookmarkDeleteByLinkUrl deleteByLinkUrlStatement;

    public BookmarkDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new BookmarkInsertAdapter(appDatabase);
        this.deleteByIdStatement = new BookmarkDeleteById(appDatabase);
        this.deleteAllStatement = new BookmarkDeleteAll(appDatabase);
        this.deleteByLinkUrlStatement = new BookmarkDeleteByLinkUrl(appDatabase);
    }

    @Override
    public final void deleteById(int i) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        BookmarkDeleteById bookmarkDeleteById = this.deleteByIdStatement;
        SupportSQLiteStatement acquire = bookmarkDeleteById.acquire();
        // The id goes to the single placeholder at position 1. An id that matches no row leaves
        // the table unchanged and raises no error.
        acquire.bindLong(1, i);
        // setTransactionSuccessful is reached only if the delete didn't throw, so endTransaction
        // commits on success and rolls back on an exception.
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            // Releasing after endTransaction hands the statement back to its holder. Without it,
            // later calls would compile fresh statements instead of reusing this one.
            bookmarkDeleteById.release(acquire);
        }
    }

    @Override
    public final void deleteAll() {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        BookmarkDeleteAll bookmarkDeleteAll = this.deleteAllStatement;
        // Nothing is bound because this statement has no placeholders. On an empty table it simply
        // deletes nothing.
        SupportSQLiteStatement acquire = bookmarkDeleteAll.acquire();
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            bookmarkDeleteAll.release(acquire);
        }
    }

    @Override
    public final ArrayList getAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM bookmark", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = roomDatabase.query(acquire);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "linkUrl");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "photo");
            // The list is sized to the row count. An empty table gives an empty list, not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // title, linkUrl and photo are each read only after an isNull check, so SQL NULL
                // becomes a Java null argument.
                String str = null;
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                if (!query.isNull(columnIndexOrThrow4)) {
                    str = query.getString(columnIndexOrThrow4);
                }
                Bookmark bookmark = new Bookmark(string, string2, str);
                // The constructor takes only the three text columns, so the id is assigned
                // afterwards from the id column.
                bookmark.id = query.getInt(columnIndexOrThrow);
                arrayList.add(bookmark);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query returned to Room's pool even if a column lookup
            // throws for a missing column.
            query.close();
            acquire.release();
        }
    }

    @Override
    public final void deleteByLinkUrl(String str) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        BookmarkDeleteByLinkUrl bookmarkDeleteByLinkUrl = this.deleteByLinkUrlStatement;
        SupportSQLiteStatement acquire = bookmarkDeleteByLinkUrl.acquire();
        // A null link binds SQL NULL, and in SQL "linkUrl = NULL" is never true, so passing null
        // deletes no rows.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            bookmarkDeleteByLinkUrl.release(acquire);
        }
    }

    @Override
    public final void insert(Bookmark bookmark) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // The adapter acquires its insert statement, binds the bookmark and executes it. A
            // constraint conflict aborts and throws, so this transaction rolls back.
            this.insertAdapter.insert(bookmark);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
