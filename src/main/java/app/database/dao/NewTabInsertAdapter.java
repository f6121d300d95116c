/*
 * Tells Room how to insert one TabItem. The SQL lists six columns, and bind fills them from the
 * item in the same order: id, title, photo, linkURL, selectTab, incognito.
 */
package app.database.dao;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import model.TabItem;

public final class NewTabInsertAdapter extends EntityInsertionAdapter {
    public NewTabInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif stores an id of 0 as NULL, so SQLite assigns a new key for an integer primary
        // key. A nonzero id that already exists makes INSERT OR ABORT throw.
        return "INSERT OR ABORT INTO `new_tab` (`id`,`title`,`photo`,`linkURL`,`selectTab`,`incognito`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        TabItem tabItem = (TabItem) obj;
        supportSQLiteStatement.bindLong(1, tabItem.id);
        String str = tabItem.title;
        if (str == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, str);
        }
        // photo binds at position 3, before linkURL, because that is the column order in this SQL.
        // The bookmark and history adapters bind the link first.
        String str2 = tabItem.photo;
        if (str2 == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, str2);
        }
        String str3 = tabItem.linkUrl;
        if (str3 == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, str3);
        }
        // selectTab and incognito are bound as integers with no null handling. A selectTab of 1
        // makes this row one of the rows the selected-tab statements act on.
        supportSQLiteStatement.bindLong(5, tabItem.selectTab);
        supportSQLiteStatement.bindLong(6, tabItem.incognito);
    }
}
