package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Posts work to the main thread through a lazily made handler, and runs disk work on a pool of
 * four background threads.
 */
public final class MainThreadPoster {
    public final Object lock = new Object();
    public volatile Handler mainHandler;
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "arch_disk_io_" + count.getAndIncrement());
        }
    });

    /**
     * Below API 28 a plain handler; from 28 an async one, whose messages skip sync barriers.
     */
    public static Handler createHandler(Looper looper) {
        return Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(looper) : new Handler(looper);
    }
}
