package app.database.dao;

import android.database.Cursor;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import java.util.ArrayList;

import entity.TabItem;
import r1.c0_2;
import r1.e0_2;
import t1.b_2;
import v1.f_2;

/**
 * Each statement object is built once here and reused on every call. Writes bind their parameters
 * before the try, and the finally step runs even when execution throws.
 */
public final class TabDaoImpl implements NewTabDao {
    public final c0_2 __db;
    public final NewTabInsertAdapter __insertAdapterOfTabItem;
    public final NewTabSelectById __preparedStmtOfDeleteById;
    public final NewTabDeleteById __preparedStmtOfDeleteById_1;
    public final NewTabSelectedPhotoUpdate __preparedStmtOfDeleteByLink;
    public final NewTabClearSelection __preparedStmtOfDeleteSelected;
    public final NewTabDeleteAll __preparedStmtOfDeleteAll;
    public final NewTabDeleteSelected __preparedStmtOfUpdateAndClear_1;
    public final NewTabSelectedLinkAndTitleUpdate __preparedStmtOfUpdateHistoryTitle;

    public TabDaoImpl(AppDatabase appDatabase) {
        this.__db = appDatabase;
        this.__insertAdapterOfTabItem = new NewTabInsertAdapter(appDatabase);
        this.__preparedStmtOfDeleteById = new NewTabSelectById(appDatabase);
        this.__preparedStmtOfUpdateHistoryTitle = new NewTabSelectedLinkAndTitleUpdate(appDatabase);
        this.__preparedStmtOfDeleteById_1 = new NewTabDeleteById(appDatabase);
        this.__preparedStmtOfDeleteAll = new NewTabDeleteAll(appDatabase);
        this.__preparedStmtOfUpdateAndClear_1 = new NewTabDeleteSelected(appDatabase);
        this.__preparedStmtOfDeleteSelected = new NewTabClearSelection(appDatabase);
        this.__preparedStmtOfDeleteByLink = new NewTabSelectedPhotoUpdate(appDatabase);
    }

    @Override // app.database.dao.NewTabDao
    public void insert(TabItem tabItem) {
        this.__db.b();
        this.__db.c();
        try {
            this.__insertAdapterOfTabItem.e(tabItem);
            this.__db.j();
        } finally {
            this.__db.g();
        }
    }

    @Override // app.database.dao.NewTabDao
    public void updateSelectedPhoto(String photo) {
        this.__db.b();
        f_2 acquire = this.__preparedStmtOfDeleteByLink.a();
        // Placeholder 1 takes the photo. A null photo goes through its own binding call instead of
        // being passed as a string.
        if (photo == null) {
            acquire.X(1);
        } else {
            acquire.v(1, photo);
        }
        this.__db.c();
        try {
            acquire.E();
            this.__db.j();
        } finally {
            this.__db.g();
            this.__preparedStmtOfDeleteByLink.c(acquire);
        }
    }

    @Override // app.database.dao.NewTabDao
    public void updateSelectedLinkAndTitle(String link, String title) {
        this.__db.b();
        f_2 acquire = this.__preparedStmtOfUpdateHistoryTitle.a();
        // Link fills placeholder 1 and title fills 2, matching that statement's placeholder order.
        // Either may be null.
        if (link == null) {
            acquire.X(1);
        } else {
            acquire.v(1, link);
        }
        if (title == null) {
            acquire.X(2);
        } else {
            acquire.v(2, title);
        }
        this.__db.c();
        try {
            acquire.E();
            this.__db.j();
        } finally {
            this.__db.g();
            this.__preparedStmtOfUpdateHistoryTitle.c(acquire);
        }
    }

    @Override // app.database.dao.NewTabDao
    public void selectById(int id) {
        this.__db.b();
        f_2 acquire = this.__preparedStmtOfDeleteById.a();
        acquire.x(1, id);
        this.__db.c();
        try {
            acquire.E();
            this.__db.j();
        } finally {
            this.__db.g();
            this.__preparedStmtOfDeleteById.c(acquire);
        }
    }

    @Override // app.database.dao.NewTabDao
    public void deleteById(int id) {
        this.__db.b();
        f_2 acquire = this.__preparedStmtOfDeleteById_1.a();
        acquire.x(1, id);
        this.__db.c();
        try {
            acquire.E();
            this.__db.j();
        } finally {
            this.__db.g();
            this.__preparedStmtOfDeleteById_1.c(acquire);
        }
    }

    @Override // app.database.dao.NewTabDao
    public void deleteAll() {
        this.__db.b();
        f_2 acquire = this.__preparedStmtOfDeleteAll.a();
        this.__db.c();
        try {
            acquire.E();
            this.__db.j();
        } finally {
            this.__db.g();
            this.__preparedStmtOfDeleteAll.c(acquire);
        }
    }

    @Override // app.database.dao.NewTabDao
    public void clearSelection() {
        this.__db.b();
        // This method and deleteSelected bind nothing, so the statement alone decides which rows
        // change.
        f_2 acquire = this.__preparedStmtOfUpdateAndClear_1.a();
        this.__db.c();
        try {
            acquire.E();
            this.__db.j();
        } finally {
            this.__db.g();
            this.__preparedStmtOfUpdateAndClear_1.c(acquire);
        }
    }

    @Override // app.database.dao.NewTabDao
    public void deleteSelected() {
        this.__db.b();
        f_2 acquire = this.__preparedStmtOfDeleteSelected.a();
        this.__db.c();
        try {
            acquire.E();
            this.__db.j();
        } finally {
            this.__db.g();
            this.__preparedStmtOfDeleteSelected.c(acquire);
        }
    }

    @Override // app.database.dao.NewTabDao
    public int getCount() {
        e0_2 query = e0_2.e(0, "SELECT COUNT(*) as count FROM new_tab");
        this.__db.b();
        Cursor cursor = this.__db.i(query);
        try {
            // COUNT(*) always yields one row, but 0 is still returned if the cursor is empty.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // app.database.dao.NewTabDao
    public int getSelectedId() {
        // Returns the incognito value of the selected tab, not its id. With no selected tab the
        // result is 0, the same as a stored 0. With several selected tabs, the first row wins.
        e0_2 query = e0_2.e(0, "SELECT incognito FROM new_tab WHERE selectTab = 1");
        this.__db.b();
        Cursor cursor = this.__db.i(query);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // app.database.dao.NewTabDao
    public ArrayList getAll() {
        // Rows come back in ascending id order.
        e0_2 query = e0_2.e(0, "SELECT * FROM new_tab ORDER BY id ASC");
        this.__db.b();
        Cursor cursor = this.__db.i(query);
        try {
            int idIndex = b_2.a(cursor, "id");
            int titleIndex = b_2.a(cursor, "title");
            int photoIndex = b_2.a(cursor, "photo");
            int linkIndex = b_2.a(cursor, "linkURL");
            int selectTabIndex = b_2.a(cursor, "selectTab");
            int incognitoIndex = b_2.a(cursor, "incognito");
            // Capacity is preset to the row count, so the list does not grow while filling.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Title, photo and linkURL may be null. selectTab and incognito are read as plain
                // ints.
                TabItem tabItem = new TabItem(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex), cursor.isNull(photoIndex) ? null : cursor.getString(photoIndex), cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex), cursor.getInt(selectTabIndex), cursor.getInt(incognitoIndex));
                // The id is not a constructor argument, so it is set after construction.
                tabItem.id = cursor.getInt(idIndex);
                arrayList.add(tabItem);
            }
            return arrayList;
        } finally {
            // The cursor closes before the query is released, on normal return and on exception.
            cursor.close();
            query.release();
        }
    }
}
