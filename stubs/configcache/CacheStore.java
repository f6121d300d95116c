/*
 * Stand-in for Firebase Remote Config's config cache client (Firebase Remote Config can't be had
 * here): holds one CacheEntry (defaults, fetched or activated) for the process.
 */
package configcache;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CacheStore {
    private CacheEntry entry;

    public synchronized CacheEntry get() {
        return entry;
    }

    /** Puts the entry in the store. */
    public synchronized Task<CacheEntry> d(CacheEntry entry) {
        this.entry = entry;
        return Tasks.forResult(entry);
    }
}
