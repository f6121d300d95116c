/*
 * Executor that passes each runnable to the runtime singleton's main-thread poster executor.
 */
package app.core;

import java.util.concurrent.Executor;

public final class MainExecutor implements Executor {
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        AppRuntime.getInstance().mainThreadPoster.executor.execute(runnable);
    }
}
