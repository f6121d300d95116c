/* Stand-in for a Firebase Remote Config internal (Firebase Remote Config can't be had here): the first
 * task of a Remote Config instance, reading its activated config. */
package ec;

import java.util.concurrent.Callable;

import configcache.CacheEntry;
import remoteconfig.AppHolder;

public final class d_2 implements Callable<CacheEntry> {
    private final AppHolder holder;

    public d_2(AppHolder holder) {
        this.holder = holder;
    }

    @Override
    public CacheEntry call() {
        return holder.activated.get();
    }
}
