/*
 * Holds the one Room database instance for the app and declares the four DAOs it exposes;
 * getInstance builds it on the first call and returns that same object afterwards.
 */
package com.video.downloader.allvideodownloader.manager.database.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.database.dao.BookmarkDao;
import app.database.dao.HistoryDao;
import app.database.dao.NewTabDao;
import app.database.dao.VideoDao;

public abstract class AppDatabase extends RoomDatabase {

    public static AppDatabase INSTANCE;

    public abstract NewTabDao getTabDao();
    public abstract BookmarkDao getBookmarkDao();
    public abstract HistoryDao getHistoryDao();
    public abstract VideoDao getVideoPublicDao();

    public static synchronized AppDatabase getInstance(Context context) {
        // With the method synchronized, only the first caller builds the database. The application
        // context keeps the stored singleton from holding the calling activity.
        if (INSTANCE == null) {
            Context appContext = context.getApplicationContext();
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(appContext, AppDatabase.class, "VideoDownloader.db");
            builder.allowMainThreadQueries();
            INSTANCE = builder.build();
        }
        return INSTANCE;
    }
}
