/*
 * Implements the new-tab DAO over the new_tab table of a Room database. The constructor builds one
 * insertion adapter and seven statement holders, all on the same database. Each write method
 * borrows its statement, binds any parameters, runs it inside a transaction and hands it back.
 * Read methods run fixed SELECT text through RoomSQLiteQuery and map the cursor by hand. Every
 * method calls assertNotSuspendingTransaction before it touches the database.
 */
package app.database.dao;

import android.database.Cursor;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import java.util.ArrayList;

import model.TabItem;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TabDaoImpl implements NewTabDao {
    /**
     * Every statement and query runs against this database, and each write method opens and ends
     * its transaction on it.
     */
    public final RoomDatabase __db;
    public final NewTabInsertAdapter __insertAdapterOfTabItem;
    public final NewTabSelectById __preparedStmtOfSelectById;
    public final NewTabDeleteById __preparedStmtOfDeleteById;
    public final NewTabSelectedPhotoUpdate __preparedStmtOfUpdateSelectedPhoto;
    public final NewTabDeleteSelected __preparedStmtOfDeleteSelected;
    public final NewTabDeleteAll __preparedStmtOfDeleteAll;
    public final NewTabClearSelection __preparedStmtOfClearSelection;
    public final NewTabSelectedLinkAndTitleUpdate __preparedStmtOfUpdateSelectedLinkAndTitle;

    /**
     * Every holder receives the same database, so each borrowed statement runs on the database
     * whose transaction wraps it.
     */
    public TabDaoImpl(AppDatabase appDatabase) {
        this.__db = appDatabase;
        this.__insertAdapterOfTabItem = new NewTabInsertAdapter(appDatabase);
        this.__preparedStmtOfSelectById = new NewTabSelectById(appDatabase);
        this.__preparedStmtOfUpdateSelectedLinkAndTitle = new NewTabSelectedLinkAndTitleUpdate(appDatabase);
        this.__preparedStmtOfDeleteById = new NewTabDeleteById(appDatabase);
        this.__preparedStmtOfDeleteAll = new NewTabDeleteAll(appDatabase);
        this.__preparedStmtOfClearSelection = new NewTabClearSelection(appDatabase);
        this.__preparedStmtOfDeleteSelected = new NewTabDeleteSelected(appDatabase);
        this.__preparedStmtOfUpdateSelectedPhoto = new NewTabSelectedPhotoUpdate(appDatabase);
    }

    @Override // app.database.dao.NewTabDao
    public void insert(TabItem tabItem) {
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertAdapterOfTabItem.insert(tabItem);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // app.database.dao.NewTabDao
    public void updateSelectedPhoto(String photo) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is borrowed from its holder. The finally block releases it after
        // endTransaction, so it goes back to the holder even when the update throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateSelectedPhoto.acquire();
        // A null photo is bound as SQL NULL and is never passed to bindString.
        if (photo == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, photo);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateSelectedPhoto.release(acquire);
        }
    }

    @Override // app.database.dao.NewTabDao
    public void updateSelectedLinkAndTitle(String link, String title) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateSelectedLinkAndTitle.acquire();
        // The link goes to placeholder 1 and the title to placeholder 2. Each null is bound as SQL
        // NULL.
        if (link == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, link);
        }
        if (title == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, title);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateSelectedLinkAndTitle.release(acquire);
        }
    }

    @Override // app.database.dao.NewTabDao
    public void selectById(int id) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfSelectById.acquire();
        // The id is bound as a long to placeholder 1. The statement runs through
        // executeUpdateDelete, so it writes rows and returns nothing to the caller.
        acquire.bindLong(1, id);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfSelectById.release(acquire);
        }
    }

    @Override // app.database.dao.NewTabDao
    public void deleteById(int id) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteById.acquire();
        // An id that matches no row just affects zero rows. The count that executeUpdateDelete
        // returns is discarded.
        acquire.bindLong(1, id);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteById.release(acquire);
        }
    }

    @Override // app.database.dao.NewTabDao
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // There are no parameters to bind. Otherwise this follows the same borrow, transaction and
        // release order as the other writes.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    @Override // app.database.dao.NewTabDao
    public void clearSelection() {
        this.__db.assertNotSuspendingTransaction();
        // This write has no parameters and runs inside its own transaction, like deleteAll.
        SupportSQLiteStatement acquire = this.__preparedStmtOfClearSelection.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearSelection.release(acquire);
        }
    }

    @Override // app.database.dao.NewTabDao
    public void deleteSelected() {
        this.__db.assertNotSuspendingTransaction();
        // This write has no parameters. It uses the same transaction and release pattern as the
        // other writes.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteSelected.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteSelected.release(acquire);
        }
    }

    @Override // app.database.dao.NewTabDao
    public int getCount() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) as count FROM new_tab", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = this.__db.query(query);
        try {
            // COUNT(*) always yields one row, so a table with 3 tabs returns 3. The fallback 0
            // covers only a cursor with no row.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed and the query released in finally, so both are freed whether
            // the method returns or throws.
            cursor.close();
            query.release();
        }
    }

    @Override // app.database.dao.NewTabDao
    public int getSelectedIncognito() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT incognito FROM new_tab WHERE selectTab = 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = this.__db.query(query);
        try {
            // With no row where selectTab = 1 the result is 0, the same as a selected tab whose
            // incognito is 0. If several rows match, the first row the cursor yields wins, because
            // the query has no ORDER BY.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // app.database.dao.NewTabDao
    public ArrayList getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM new_tab ORDER BY id ASC", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = this.__db.query(query);
        try {
            // getColumnIndexOrThrow makes a missing column fail here, before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int photoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
            int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "linkURL");
            int selectTabIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectTab");
            int incognitoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "incognito");
            // The list is sized to the cursor's row count up front.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The three text columns pass through isNull, so a NULL stays null in the TabItem.
                // selectTab and incognito are read with getInt.
                TabItem tabItem = new TabItem(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(photoIndex) ? null : cursor.getString(photoIndex), cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex), cursor.getInt(selectTabIndex), cursor.getInt(incognitoIndex));
                // The id is not a constructor argument, so it is copied in after construction.
                tabItem.id = cursor.getInt(idIndex);
                arrayList.add(tabItem);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
