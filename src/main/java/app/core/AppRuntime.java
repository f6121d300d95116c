/*
 * Process-wide singleton that posts runnables to the main thread through a handler created on
 * first use. getInstance uses double-checked locking on the volatile field, so threads share one
 * published instance.
 */
package app.core;

import android.os.Looper;

import androidx.annotation.NonNull;

import app.base.BaseComponent;

public final class AppRuntime extends BaseComponent {
    public static volatile AppRuntime instance;

    @NonNull
    public static final MainExecutor mainExecutor = new MainExecutor();

    @NonNull
    public final MainThreadPoster mainThreadPoster = new MainThreadPoster();

    @NonNull
    public static AppRuntime getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AppRuntime.class) {
            if (instance == null) {
                instance = new AppRuntime();
            }
        }
        return instance;
    }

    public final void postToMainThread(@NonNull Runnable runnable) {
        MainThreadPoster poster = this.mainThreadPoster;
        // The main-thread handler is created lazily on first use.
        if (poster.mainHandler == null) {
            synchronized (poster.lock) {
                // The second check inside the lock stops two racing threads from each creating a
                // handler.
                if (poster.mainHandler == null) {
                    poster.mainHandler = MainThreadPoster.createHandler(Looper.getMainLooper());
                }
            }
        }
        poster.mainHandler.post(runnable);
    }
}
