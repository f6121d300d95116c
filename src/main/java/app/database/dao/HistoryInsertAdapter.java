/*
 * Tells Room how to insert one HistoryItem. createQuery gives the INSERT OR ABORT text, and bind
 * fills the placeholders in column order id, title, linkUrl, photo.
 */
package app.database.dao;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import model.HistoryItem;

public final class HistoryInsertAdapter extends EntityInsertionAdapter {
    public HistoryInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif maps an id of 0 to NULL, which makes SQLite choose a new key for an integer
        // primary key column. Any other id is inserted as given, and a duplicate aborts with an
        // exception.
        return "INSERT OR ABORT INTO `history` (`id`,`title`,`linkUrl`,`photo`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // The object passed by the insertion adapter is cast here. Anything other than a
        // HistoryItem throws ClassCastException.
        HistoryItem historyItem = (HistoryItem) obj;
        supportSQLiteStatement.bindLong(1, historyItem.id);
        String str = historyItem.title;
        // Null text fields bind SQL NULL, because bindString accepts only non-null strings.
        if (str == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, str);
        }
        String str2 = historyItem.linkUrl;
        if (str2 == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, str2);
        }
        String str3 = historyItem.photo;
        if (str3 == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, str3);
        }
    }
}
