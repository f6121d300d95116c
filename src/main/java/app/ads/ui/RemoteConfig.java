/*
 * Helpers for ad timing and remote flags. They read a long value from the activated or default
 * remote config cache, and they read and write boolean flags in the "remote_fill" preferences.
 */
package app.ads.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdTimer;


import configcache.CacheEntry;
import configcache.CacheStore;
import configcache.PrefsCache;
import remoteconfig.AppHolder;

import org.json.JSONException;

public final class RemoteConfig {


    /**
     * The stored interval is in seconds and is multiplied to milliseconds. A missing key gives 0,
     * so the check passes at once.
     */
    public static boolean shouldShowInterstitial(final FragmentActivity activity) {
        // Precondition: AdTimer.startTime must be set, because unboxing a null Long here throws
        // NullPointerException.
        final long currentTimeMillis = System.currentTimeMillis();
        final Long startTime = AdTimer.startTime;
        final long longValue = currentTimeMillis - startTime;
        // For example, a stored interval of 30 becomes 30000 ms. If 45000 ms have passed since the
        // start, the method returns true.
        final Long interval = Long.valueOf(1000L * activity.getSharedPreferences("remote_fill", 0).getLong("interval_interstitial_from_start", 0L));
        return longValue >= interval;
    }

    /**
     * A JSONException from either lookup is treated as "not found". Only a hit in the activated
     * cache notifies listeners. If the key is found in neither cache, it is logged and 0 is
     * returned.
     */
    public static Long getRemoteLong(final String ss) {
        final PrefsCache prefsCache = AppHolder.getInstance().prefsCache;
        final CacheStore activatedCache = prefsCache.activatedCache;
        final CacheEntry activatedEntry = PrefsCache.getEntry(activatedCache);
        Long value = null;
        Long value2 = null;
        if (activatedEntry != null) {
            try {
                value2 = activatedEntry.configs.getLong(ss);
            }
            catch (JSONException ex) {
                value2 = null;
            }
        }
        if (value2 != null) {
            prefsCache.notifyListeners(PrefsCache.getEntry(activatedCache), ss);
            return value2;
        }
        final CacheEntry defaultEntry = PrefsCache.getEntry(prefsCache.defaultsCache);
        if (defaultEntry != null) {
            try {
                value = defaultEntry.configs.getLong(ss);
            }
            catch (JSONException ex2) {}
        }
        if (value != null) {
            return value;
        }
        PrefsCache.logMissing(ss, "Long");
        return 0L;
    }

    public static boolean getRemoteFlag(final Context context, final String string) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("remote_fill", 0);
        // "style_screen" defaults to false when unset, and every other flag defaults to true.
        if (string.equals("style_screen")) {
            return sharedPreferences.getBoolean(string, false);
        }
        return sharedPreferences.getBoolean(string, true);
    }
    /**
     * apply() updates the in-memory value at once and writes it to disk asynchronously.
     */
    public static void putRemoteFlag(Context context, String str, boolean z) {
        SharedPreferences.Editor remote_fill = context.getSharedPreferences("remote_fill", 0).edit();
        remote_fill.putBoolean(str, z);
        remote_fill.apply();
    }
}
