/*
 * Stand-in for Firebase Remote Config's parameter getter (Firebase Remote Config can't be had
 * here): reads a value from the activated config or the defaults.
 */
package configcache;

import android.util.Log;

import java.util.regex.Pattern;

public class PrefsCache {
    public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    public final CacheStore activatedCache;
    public final CacheStore defaultsCache;

    public PrefsCache(CacheStore activatedCache, CacheStore defaultsCache) {
        this.activatedCache = activatedCache;
        this.defaultsCache = defaultsCache;
    }

    public static CacheEntry getEntry(CacheStore store) {
        return store.get();
    }

    public static String getString(CacheStore store, String key) {
        CacheEntry entry = store.get();
        return entry == null ? null : entry.configs.optString(key, null);
    }

    public static void logMissing(String name, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + name + "'.");
    }

    /** Tells that an activated value was read; no listener is registered here, so it is logged. */
    public void notifyListeners(CacheEntry entry, String key) {
        Log.d("FirebaseRemoteConfig", "Activated value read: " + key);
    }
}
