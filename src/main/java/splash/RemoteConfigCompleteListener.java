package splash;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import app.ads.ui.RemoteConfig;
import configcache.CacheEntry;
import configcache.CacheStore;
import configcache.PrefsCache;
import remoteconfig.AppHolder;

/**
 * When the Remote Config fetch completes, copies every value (activated first, else the default)
 * into the "remote_fill" preferences that the screens read: flags through
 * RemoteConfig.putRemoteFlag, whole numbers as longs, anything else as a string.
 */
public final class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {
    private final Activity activity;

    /** Takes the splash screen, whose preferences receive the values. */
    public RemoteConfigCompleteListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        PrefsCache cache = AppHolder.getInstance().prefsCache;
        Set<String> keys = new TreeSet<>();
        for (CacheStore store : new CacheStore[]{cache.defaultsCache, cache.activatedCache}) {
            CacheEntry entry = PrefsCache.getEntry(store);
            if (entry != null) {
                for (Iterator<String> it = entry.configs.keys(); it.hasNext(); ) {
                    keys.add(it.next());
                }
            }
        }
        SharedPreferences.Editor editor = activity.getSharedPreferences("remote_fill", 0).edit();
        for (String key : keys) {
            String value = PrefsCache.getString(cache.activatedCache, key);
            if (value == null) {
                value = PrefsCache.getString(cache.defaultsCache, key);
            }
            if (value.matches("-?\\d+")) {
                editor.putLong(key, RemoteConfig.getRemoteLong(key));
            } else if (PrefsCache.TRUE_PATTERN.matcher(value).matches() || PrefsCache.FALSE_PATTERN.matcher(value).matches()) {
                RemoteConfig.putRemoteFlag(activity, key, PrefsCache.TRUE_PATTERN.matcher(value).matches());
            } else {
                editor.putString(key, value);
            }
        }
        editor.apply();
    }
}
