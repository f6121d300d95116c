/* Stand-in for a Firebase Remote Config internal (Firebase Remote Config can't be had here): the task
 * that applies a FirebaseRemoteConfigSettings (k_2) to a Remote Config instance. */
package ec;

import java.util.concurrent.Callable;

import remoteconfig.AppHolder;

public final class e_2 implements Callable<Void> {
    private final AppHolder holder;
    private final k_2 settings;

    public e_2(AppHolder holder, k_2 settings) {
        this.holder = holder;
        this.settings = settings;
    }

    @Override
    public Void call() {
        holder.minimumFetchIntervalInSeconds = settings.a;
        return null;
    }
}
