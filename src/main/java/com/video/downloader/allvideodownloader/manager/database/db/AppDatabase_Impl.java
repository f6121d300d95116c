/*
 * Implements AppDatabase on top of Room with a version 1 schema of four tables: new_tab, bookmark,
 * history and video_public. It creates those tables on a fresh database and checks an existing one
 * against the expected columns when it opens. createOpenHelper wires a RoomOpenHelper delegate
 * into the configured SQLite helper factory, and Room calls back into that delegate to create,
 * drop, validate and open the database. The DAO fields are filled lazily by the getters, and each
 * DAO is built at most once per instance.
 */
package com.video.downloader.allvideodownloader.manager.database.db;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.dao.BookmarkDao;
import app.database.dao.BookmarkDaoImpl;
import app.database.dao.HistoryDao;
import app.database.dao.HistoryDaoImpl;
import app.database.dao.NewTabDao;
import app.database.dao.TabDaoImpl;
import app.database.dao.VideoDao;
import app.database.dao.VideoPublicDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile, so a thread that sees a non-null DAO in the unlocked check also sees it fully
     * built.
     */
    public volatile TabDaoImpl tabDao;
    public volatile BookmarkDaoImpl bookmarkDao;
    public volatile HistoryDaoImpl historyDao;
    public volatile VideoPublicDaoImpl videoPublicDao;

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // Empty maps mean no table has a shadow table or is a view, so only the four named tables
        // are tracked.
        HashMap shadowTables = new HashMap<>(0);
        HashMap viewTables = new HashMap<>(0);
        // These table names must match the tables created in createAllTables() and dropped in dropAllTables().
        return new InvalidationTracker(this, shadowTables, viewTables, "new_tab", "bookmark", "history", "video_public");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) sets the schema version to 1. The hash written into room_master_table below
        // must equal the identity hash passed after the delegate, because RoomOpenHelper compares
        // them on open.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // CREATE TABLE IF NOT EXISTS leaves an existing table and its rows untouched.
                db.execSQL("CREATE TABLE IF NOT EXISTS `new_tab` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `photo` TEXT, `linkURL` TEXT, `selectTab` INTEGER NOT NULL, `incognito` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `linkUrl` TEXT, `photo` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `linkUrl` TEXT, `photo` TEXT)");
                // isSelect is nullable while privateFolder is NOT NULL. The notNull flags in onValidateSchema()
                // must stay in step or the check fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `video_public` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `linkUrl` TEXT, `capacity` TEXT, `timeSave` TEXT, `privateFolder` INTEGER NOT NULL, `linkWebsite` TEXT, `isSelect` INTEGER)");
                // room_master_table holds one row, id 42, with the schema hash; INSERT OR REPLACE
                // keeps it a single row on repeated runs.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '864df5e8fc0a03a5270292de79b58cd2')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the four app tables are dropped; room_master_table stays.
                db.execSQL("DROP TABLE IF EXISTS `new_tab`");
                db.execSQL("DROP TABLE IF EXISTS `bookmark`");
                db.execSQL("DROP TABLE IF EXISTS `history`");
                db.execSQL("DROP TABLE IF EXISTS `video_public`");
                AppDatabase_Impl database = AppDatabase_Impl.this;
                List<RoomDatabase.Callback> list = database.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Each entry only has getClass() called on it, which throws on a null
                        // entry, so mCallbacks must not hold nulls.
                        database.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs after createAllTables on a new database; as in dropAllTables, each callback
                // is only touched through getClass().
                AppDatabase_Impl database = AppDatabase_Impl.this;
                List<RoomDatabase.Callback> list = database.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        database.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored in mDatabase before internalInitInvalidationTracker(db) and each callback's onOpen(db)
                // runs, so those calls see the opened database.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Callbacks receive onOpen in list order, each with the same db.
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Clears FTS sync triggers before a migration; none of the four tables is an FTS
                // table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Checks that each table on disk matches the expected schema
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Column arguments are name, SQL type, not-null flag, position in the primary key
                // (1 for id, 0 otherwise), default value and a created-from marker; the capacity
                // of 6 matches the six columns.
                HashMap newTabColumns = new HashMap(6);
                newTabColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                newTabColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                newTabColumns.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, 1));
                newTabColumns.put("linkURL", new TableInfo.Column("linkURL", "TEXT", false, 0, null, 1));
                newTabColumns.put("selectTab", new TableInfo.Column("selectTab", "INTEGER", true, 0, null, 1));
                newTabColumns.put("incognito", new TableInfo.Column("incognito", "INTEGER", true, 0, null, 1));
                HashSet newTabForeignKeys = new HashSet(0);
                HashSet newTabIndices = new HashSet(0);
                TableInfo newTabExpected = new TableInfo("new_tab", newTabColumns, newTabForeignKeys, newTabIndices);
                // TableInfo.read loads the real columns, foreign keys and indices from the open
                // database, and equals compares them with the expected set; a missing table also
                // fails.
                TableInfo newTabActual = TableInfo.read(db, "new_tab");
                if (!newTabExpected.equals(newTabActual)) {
                    // The first mismatching table ends the check, with both sides in the message;
                    // later tables are not examined.
                    return new RoomOpenHelper.ValidationResult(false, "new_tab(com.video.downloader.allvideodownloader.manager.database.model.TabModel).\n Expected:\n" + newTabExpected + "\n Found:\n" + newTabActual);
                }
                HashMap bookmarkColumns = new HashMap(4);
                bookmarkColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                bookmarkColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                bookmarkColumns.put("linkUrl", new TableInfo.Column("linkUrl", "TEXT", false, 0, null, 1));
                bookmarkColumns.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, 1));
                HashSet bookmarkForeignKeys = new HashSet(0);
                HashSet bookmarkIndices = new HashSet(0);
                TableInfo bookmarkExpected = new TableInfo("bookmark", bookmarkColumns, bookmarkForeignKeys, bookmarkIndices);
                TableInfo bookmarkActual = TableInfo.read(db, "bookmark");
                if (!bookmarkExpected.equals(bookmarkActual)) {
                    return new RoomOpenHelper.ValidationResult(false, "bookmark(com.video.downloader.allvideodownloader.manager.database.model.BookmarksModel).\n Expected:\n" + bookmarkExpected + "\n Found:\n" + bookmarkActual);
                }
                HashMap historyColumns = new HashMap(4);
                historyColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                historyColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                historyColumns.put("linkUrl", new TableInfo.Column("linkUrl", "TEXT", false, 0, null, 1));
                historyColumns.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, 1));
                HashSet historyForeignKeys = new HashSet(0);
                HashSet historyIndices = new HashSet(0);
                TableInfo historyExpected = new TableInfo("history",historyColumns,historyForeignKeys,historyIndices);
                TableInfo historyActual = TableInfo.read(db,"history");
                if(!historyExpected.equals(historyActual)) {
                    return new RoomOpenHelper.ValidationResult(false,"history(com.video.downloader.allvideodownloader.manager.database.model.HistoryModel).\n Expected:\n"+historyExpected+"\n Found:\n"+historyActual);
                }
                // Eight columns matching video_public in createAllTables, where id and
                // privateFolder are the only not-null ones.
                HashMap videoColumns = new HashMap(8);
                videoColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                videoColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                videoColumns.put("linkUrl", new TableInfo.Column("linkUrl", "TEXT", false, 0, null, 1));
                videoColumns.put("capacity", new TableInfo.Column("capacity", "TEXT", false, 0, null, 1));
                videoColumns.put("timeSave", new TableInfo.Column("timeSave", "TEXT", false, 0, null, 1));
                videoColumns.put("privateFolder", new TableInfo.Column("privateFolder", "INTEGER", true, 0, null, 1));
                videoColumns.put("linkWebsite", new TableInfo.Column("linkWebsite", "TEXT", false, 0, null, 1));
                videoColumns.put("isSelect", new TableInfo.Column("isSelect", "INTEGER", false, 0, null, 1));
                HashSet videoForeignKeys = new HashSet(0);
                HashSet videoIndices = new HashSet(0);
                TableInfo videoExpected = new TableInfo("video_public",videoColumns,videoForeignKeys,videoIndices);
                TableInfo videoActual = TableInfo.read(db,"video_public");
                if(!videoExpected.equals(videoActual)) {
                    return new RoomOpenHelper.ValidationResult(false,"video_public(com.video.downloader.allvideodownloader.manager.database.model.VideoPublicModel).\n Expected:\n"+videoExpected+"\n Found:\n"+videoActual);
                }
                // Reached only when all four tables match.
                return new RoomOpenHelper.ValidationResult(true,null);
            }
        }, "864df5e8fc0a03a5270292de79b58cd2", "eb7dfd56121c9e9d23d6fd51e0fb0d38");
        // This check runs before the helper is created, so no database is opened without a
        // context.
        Context context = configuration.context;
        if(context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The helper takes the configured name and this RoomOpenHelper as its callback, so SQLite
        // open events reach the delegate above.
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list, meaning none needs a type converter.
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(NewTabDao.class, Collections.emptyList());
        hashMap.put(BookmarkDao.class,Collections.emptyList());
        hashMap.put(HistoryDao.class,Collections.emptyList());
        hashMap.put(VideoDao.class,Collections.emptyList());
        return hashMap;
    }

    @Override
    public void clearAllTables() {
        // Rows are deleted but tables are kept, all in one transaction. setTransactionSuccessful
        // is reached only if all four deletes succeed, so an exception leaves every table
        // unchanged when endTransaction rolls back.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `new_tab`");
            db.execSQL("DELETE FROM `bookmark`");
            db.execSQL("DELETE FROM `history`");
            db.execSQL("DELETE FROM `video_public`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final BookmarkDao getBookmarkDao() {
        // Double-checked locking: the fast path reads the volatile field without a lock, and the
        // second null check inside synchronized(this) stops two threads from each building a
        // BookmarkDaoImpl.
        if(bookmarkDao != null) {
            return bookmarkDao;
        } else {
            synchronized (this) {
                if(bookmarkDao == null) {
                    bookmarkDao = new BookmarkDaoImpl(this);
                }
                return bookmarkDao;
            }
        }
    }

    @Override
    public final HistoryDao getHistoryDao() {
        // Same pattern as getBookmarkDao, giving one HistoryDaoImpl per database.
        if(historyDao != null) {
            return historyDao;
        } else {
            synchronized (this) {
                if(historyDao == null) {
                    historyDao = new HistoryDaoImpl(this);
                }
                return historyDao;
            }
        }
    }

    @Override
    public final NewTabDao getTabDao() {
        // Same pattern, giving one TabDaoImpl per database.
        if(tabDao != null) {
            return tabDao;
        } else {
            synchronized (this) {
                if(tabDao == null) {
                    tabDao = new TabDaoImpl(this);
                }
                return tabDao;
            }
        }
    }

    @Override
    public final VideoDao getVideoPublicDao() {
        // Same pattern, giving one VideoPublicDaoImpl per database; the activity screens reach it
        // through this getter.
        if(videoPublicDao != null) {
            return videoPublicDao;
        } else {
            synchronized (this) {
                if(videoPublicDao == null) {
                    videoPublicDao = new VideoPublicDaoImpl(this);
                }
                return videoPublicDao;
            }
        }
    }
}
