/*
 * Tells Room how to insert one Bookmark. createQuery supplies the INSERT OR ABORT text, and bind
 * fills its four placeholders from the object's fields in the order id, title, linkUrl, photo.
 */
package app.database.dao;

import com.video.downloader.allvideodownloader.manager.database.db.AppDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import model.Bookmark;

public final class BookmarkInsertAdapter extends EntityInsertionAdapter {
    public BookmarkInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, which SQLite treats as a request for a new key on an
        // integer primary key. A nonzero id is inserted as given, and a clash with an existing key
        // aborts with an exception.
        return "INSERT OR ABORT INTO `bookmark` (`id`,`title`,`linkUrl`,`photo`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        Bookmark bookmark = (Bookmark) obj;
        supportSQLiteStatement.bindLong(1, bookmark.id);
        String str = bookmark.title;
        // Each text field binds SQL NULL when it is null, because bindString takes only a non-null
        // string.
        if (str == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, str);
        }
        String str2 = bookmark.linkUrl;
        if (str2 == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, str2);
        }
        String str3 = bookmark.photo;
        if (str3 == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, str3);
        }
    }
}
