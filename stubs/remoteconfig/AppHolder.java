/*
 * Stand-in for FirebaseRemoteConfig (Firebase Remote Config can't be had here). It holds the
 * defaults, fetched and activated configs. There is no Remote Config server to ask, so a fetch
 * completes with the in-app defaults, and activating makes them the active values.
 */
package remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.Date;
import java.util.concurrent.Executor;

import configcache.CacheEntry;
import configcache.CacheStore;
import configcache.PrefsCache;

public final class AppHolder {
    private static AppHolder instance;
    /** The application context. */
    public final Context a;
    /** The executor that config work runs on. */
    public final Executor c = Runnable::run;
    /** The in-app defaults. */
    public final CacheStore f = new CacheStore();
    public final CacheStore fetched = new CacheStore();
    public final CacheStore activated = new CacheStore();
    public final PrefsCache prefsCache = new PrefsCache(activated, f);
    public long minimumFetchIntervalInSeconds = 43200L;

    private AppHolder(Context context) {
        a = context;
    }

    public static synchronized AppHolder getInstance() {
        if (instance == null) {
            Context context;
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application context", e);
            }
            instance = new AppHolder(context);
        }
        return instance;
    }

    /** Fetches (the defaults, as no server answers) unless the last fetch is recent, then activates. */
    public Task<Boolean> fetchAndActivate() {
        long now = System.currentTimeMillis();
        CacheEntry last = fetched.get();
        CacheEntry defaults = f.get();
        if (defaults != null && (last == null || now - last.fetchTime.getTime() >= minimumFetchIntervalInSeconds * 1000L)) {
            fetched.d(new CacheEntry(defaults.configs, new Date(now), defaults.abtExperiments, new JSONObject(), 0L));
        }
        CacheEntry toActivate = fetched.get();
        CacheEntry active = activated.get();
        if (toActivate == null || (active != null && !active.fetchTime.before(toActivate.fetchTime))) {
            return Tasks.forResult(false);
        }
        activated.d(toActivate);
        return Tasks.forResult(true);
    }
}
