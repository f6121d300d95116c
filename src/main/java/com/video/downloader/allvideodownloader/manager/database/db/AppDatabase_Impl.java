package com.video.downloader.allvideodownloader.manager.database.db;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import r1.d0_2;
import r1.j_2;
import r1.p_2;

import t1.d_2;

import app.database.dao.BookmarkDao;
import app.database.dao.BookmarkDaoImpl;
import app.database.dao.HistoryDao;
import app.database.dao.HistoryDaoImpl;
import app.database.dao.NewTabDao;
import app.database.dao.TabDaoImpl;
import app.database.dao.VideoDao;
import app.database.dao.VideoPublicDaoImpl;

/**
 * Concrete database class that wires the four tables to their DAO implementations.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile so a DAO published by one thread is seen fully built by others in the lazy getters
     * below.
     */
    public volatile TabDaoImpl tabDao;
    public volatile BookmarkDaoImpl bookmarkDao;
    public volatile HistoryDaoImpl historyDao;
    public volatile VideoPublicDaoImpl videoPublicDao;

    @Override
    public final p_2 d() {
        HashMap shadowTables = new HashMap<>(0);
        HashMap viewTables = new HashMap<>(0);
        // These table names must match the tables created in a() and dropped in b().
        return new p_2(this, shadowTables, viewTables, "new_tab", "bookmark", "history", "video_public");
    }

    @Override
    public final v1.c_2 e(j_2 configuration) {
        d0_2 openHelper = new d0_2(configuration, new d0_2.a_2(1) {
            @Override
            public void a(w1.a_2 db) {
                breadcrumbs.D("CREATE TABLE IF NOT EXISTS `new_tab` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `photo` TEXT, `linkURL` TEXT, `selectTab` INTEGER NOT NULL, `incognito` INTEGER NOT NULL)");
                breadcrumbs.D("CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `linkUrl` TEXT, `photo` TEXT)");
                breadcrumbs.D("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `linkUrl` TEXT, `photo` TEXT)");
                // isSelect is nullable while privateFolder is NOT NULL. The notNull flags in g()
                // must stay in step or the check fails.
                breadcrumbs.D("CREATE TABLE IF NOT EXISTS `video_public` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `linkUrl` TEXT, `capacity` TEXT, `timeSave` TEXT, `privateFolder` INTEGER NOT NULL, `linkWebsite` TEXT, `isSelect` INTEGER)");
                breadcrumbs.D("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                breadcrumbs.D("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '864df5e8fc0a03a5270292de79b58cd2')");
            }

            @Override
            public void b(w1.a_2 db) {
                breadcrumbs.D("DROP TABLE IF EXISTS `new_tab`");
                breadcrumbs.D("DROP TABLE IF EXISTS `bookmark`");
                breadcrumbs.D("DROP TABLE IF EXISTS `history`");
                breadcrumbs.D("DROP TABLE IF EXISTS `video_public`");
                r1.c0_2 database = AppDatabase_Impl.this;
                List<r1.c0_2.b_2> list = database.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Each entry only has getClass() called on it, which throws on a null
                        // entry, so f must not hold nulls.
                        database.f.get(i).getClass();
                    }
                }
            }

            @Override
            public void c() {
                r1.c0_2 database = AppDatabase_Impl.this;
                List<r1.c0_2.b_2> list = database.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        database.f.get(i).getClass();
                    }
                }
            }

            @Override
            public void d(w1.a_2 db) {
                // The database is stored in field a before h(db) and before each f entry's a(db)
                // runs, so those calls see the opened database.
                AppDatabase_Impl.this.a = db;
                AppDatabase_Impl.this.h(db);
                List<r1.c0_2.b_2> list = AppDatabase_Impl.this.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.f.get(i).a(db);
                    }
                }
            }

            @Override
            public void e() {
            }

            @Override
            public void f(w1.a_2 db) {
                t1.c_2.a(db);
            }

            // Checks that each table on disk matches the expected schema
            @Override
            public d0_2.b_2 g(w1.a_2 db) {
                // Initial capacity 6 equals the new_tab column count. Likewise 4 for bookmark and
                // history and 8 for video_public.
                HashMap newTabColumns = new HashMap(6);
                newTabColumns.put("id", new d_2.a_2(1, "id", "INTEGER", null, true, 1));
                newTabColumns.put("title", new d_2.a_2(0, "title", "TEXT", null, false, 1));
                newTabColumns.put("photo", new d_2.a_2(0, "photo", "TEXT", null, false, 1));
                newTabColumns.put("linkURL", new d_2.a_2(0, "linkURL", "TEXT", null, false, 1));
                newTabColumns.put("selectTab", new d_2.a_2(0, "selectTab", "INTEGER", null, true, 1));
                newTabColumns.put("incognito", new d_2.a_2(0, "incognito", "INTEGER", null, true, 1));
                HashSet newTabForeignKeys = new HashSet(0);
                HashSet newTabIndices = new HashSet(0);
                d_2 newTabExpected = new d_2("new_tab", newTabColumns, newTabForeignKeys, newTabIndices);
                d_2 newTabActual = d_2.a(db, "new_tab");
                if (!newTabExpected.equals(newTabActual)) {
                    return new d0_2.b_2(false, "new_tab(com.video.downloader.allvideodownloader.manager.database.model.TabModel).\n Expected:\n" + newTabExpected + "\n Found:\n" + newTabActual);
                }
                HashMap bookmarkColumns = new HashMap(4);
                bookmarkColumns.put("id", new d_2.a_2(1, "id", "INTEGER", null, true, 1));
                bookmarkColumns.put("title", new d_2.a_2(0, "title", "TEXT", null, false, 1));
                bookmarkColumns.put("linkUrl", new d_2.a_2(0, "linkUrl", "TEXT", null, false, 1));
                bookmarkColumns.put("photo", new d_2.a_2(0, "photo", "TEXT", null, false, 1));
                HashSet bookmarkForeignKeys = new HashSet(0);
                HashSet bookmarkIndices = new HashSet(0);
                d_2 bookmarkExpected = new d_2("bookmark", bookmarkColumns, bookmarkForeignKeys, bookmarkIndices);
                d_2 bookmarkActual = d_2.a(db, "bookmark");
                if (!bookmarkExpected.equals(bookmarkActual)) {
                    return new d0_2.b_2(false, "bookmark(com.video.downloader.allvideodownloader.manager.database.model.BookmarksModel).\n Expected:\n" + bookmarkExpected + "\n Found:\n" + bookmarkActual);
                }
                HashMap historyColumns = new HashMap(4);
                historyColumns.put("id", new d_2.a_2(1,"id","INTEGER",null,true,1));
                historyColumns.put("title", new d_2.a_2(0,"title","TEXT",null,false,1));
                historyColumns.put("linkUrl", new d_2.a_2(0,"linkUrl","TEXT",null,false,1));
                historyColumns.put("photo", new d_2.a_2(0,"photo","TEXT",null,false,1));
                HashSet historyForeignKeys = new HashSet(0);
                HashSet historyIndices = new HashSet(0);
                d_2 historyExpected = new d_2("history",historyColumns,historyForeignKeys,historyIndices);
                d_2 historyActual = d_2.a(db,"history");
                if(!historyExpected.equals(historyActual)) {
                    return new d0_2.b_2(false,"history(com.video.downloader.allvideodownloader.manager.database.model.HistoryModel).\n Expected:\n"+historyExpected+"\n Found:\n"+historyActual);
                }
                HashMap videoColumns = new HashMap(8);
                videoColumns.put("id", new d_2.a_2(1,"id","INTEGER",null,true,1));
                videoColumns.put("title", new d_2.a_2(0,"title","TEXT",null,false,1));
                videoColumns.put("linkUrl", new d_2.a_2(0,"linkUrl","TEXT",null,false,1));
                videoColumns.put("capacity", new d_2.a_2(0,"capacity","TEXT",null,false,1));
                videoColumns.put("timeSave", new d_2.a_2(0,"timeSave","TEXT",null,false,1));
                videoColumns.put("privateFolder", new d_2.a_2(0,"privateFolder","INTEGER",null,true,1));
                videoColumns.put("linkWebsite", new d_2.a_2(0,"linkWebsite","TEXT",null,false,1));
                videoColumns.put("isSelect", new d_2.a_2(0,"isSelect","INTEGER",null,false,1));
                HashSet videoForeignKeys = new HashSet(0);
                HashSet videoIndices = new HashSet(0);
                d_2 videoExpected = new d_2("video_public",videoColumns,videoForeignKeys,videoIndices);
                d_2 videoActual = d_2.a(db,"video_public");
                if(!videoExpected.equals(videoActual)) {
                    return new d0_2.b_2(false,"video_public(com.video.downloader.allvideodownloader.manager.database.model.VideoPublicModel).\n Expected:\n"+videoExpected+"\n Found:\n"+videoActual);
                }
                return new d0_2.b_2(true,null);
            }
        }, "864df5e8fc0a03a5270292de79b58cd2", "eb7dfd56121c9e9d23d6fd51e0fb0d38");
        Context context = configuration.b;
        // Building the open helper config needs a context, so a null one fails here with
        // IllegalArgumentException.
        if(context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        v1.c_2.b_2 config = new v1.c_2.b_2(context,configuration.c,openHelper,false);
        return configuration.a.a(config);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> f() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(NewTabDao.class, Collections.emptyList());
        hashMap.put(BookmarkDao.class,Collections.emptyList());
        hashMap.put(HistoryDao.class,Collections.emptyList());
        hashMap.put(VideoDao.class,Collections.emptyList());
        return hashMap;
    }

    @Override
    public final BookmarkDao getBookmarkDao() {
        // Fast path with no lock once the DAO exists. The second check inside the lock stops
        // racing threads from each creating one.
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
