/*
 * Reads a remote configuration value as a boolean. The activated cache is tried first, then the
 * defaults cache.
 */
package app.ads.ui;

import java.util.regex.Pattern;

import configcache.CacheStore;
import configcache.PrefsCache;
import remoteconfig.AppHolder;

public final class RemoteBoolean {

    /**
     * The value counts only if it matches PrefsCache's TRUE_PATTERN or FALSE_PATTERN. Anything
     * else, including null, falls through to the defaults. Listeners are notified only when the
     * activated cache decides the result. A default hit returns quietly, and a key found in
     * neither cache is logged as missing and gives false.
     */
    public static boolean getBoolean(final String name) {
        final PrefsCache prefsCache = AppHolder.getInstance().prefsCache;
        final CacheStore activatedCache = prefsCache.activatedCache;
        final String value = PrefsCache.getString(activatedCache, name);
        final Pattern falsePattern = PrefsCache.FALSE_PATTERN;
        final Pattern truePattern = PrefsCache.TRUE_PATTERN;
        if (value == null || !truePattern.matcher(value).matches()) {
            if (value == null || !falsePattern.matcher(value).matches()) {
                // Fall back to the default values
                final String defaultValue = PrefsCache.getString(prefsCache.defaultsCache, name);
                // A default that matches neither pattern is handled the same as a missing one: it
                // is logged and gives false.
                if (defaultValue == null || !truePattern.matcher(defaultValue).matches()) {
                    if (defaultValue != null && falsePattern.matcher(defaultValue).matches()) {
                        return false;
                    }
                    PrefsCache.logMissing(name, "Boolean");
                    return false;
                }
                return true;
            }
            prefsCache.notifyListeners(PrefsCache.getEntry(activatedCache), name);
            return false;
        }
        prefsCache.notifyListeners(PrefsCache.getEntry(activatedCache), name);
        return true;
    }

}
