/*
 * Static accessors over SharedPreferences for a search URL prefix, a rated flag, a launch counter
 * and a saved sort order. The rated flag and the counter share the "data" file. Both writers use
 * commit, so the value is written synchronously before the method returns.
 */
package app.ads.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.video.downloader.allvideodownloader.manager.MainActivity;

public final class AppPrefs {

    /**
     * Falls back to the built-in search URL prefix when no engine has been saved; the query text
     * is meant to be appended to it.
     */
    public static String getSearchEngine(Context context) {
        return context.getSharedPreferences("KeySearchEngine", 0)
                .getString("keySearch", "https://www.google.com/search?q=");
    }

    public static void markRated(MainActivity activity) {
        SharedPreferences  sharedPreferences = activity.getSharedPreferences("data", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("rated", true);
        editor.commit();
    }

    public static boolean isRated(Context context) {
        return context.getSharedPreferences("data", 0)
                .getBoolean("rated", false);
    }

    /**
     * Read-modify-write with no locking, so two calls running at the same time could store the
     * same count.
     */
    public static void incrementLaunchCount(MainActivity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("data", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A missing counter defaults to 1, so the first call stores 2, not 1.
        int launchCount = sharedPreferences.getInt("counts", 1);
        editor.putInt("counts", ++launchCount);
        editor.commit();
    }


    /**
     * Gives 0 when no sort order has ever been saved.
     */
    public static int getSortOrder(Context context) {
        int defaultSort = 0;
        return context.getSharedPreferences("SortVideo", 0)
                .getInt("sortBy", defaultSort);
    }

}
