/*
 * Makes named threads that run their task at background priority.
 */
package app.text;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the background thread that fetches fonts.
 */
public final class FontThreadFactory implements ThreadFactory {
    public final Thread newThread(Runnable runnable) {
        return new Thread(() -> {
            // Set inside the new thread, because setThreadPriority applies to the thread that
            // calls it.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "fonts-androidx");
    }
}
