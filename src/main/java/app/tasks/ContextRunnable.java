package app.tasks;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/**
 * Delayed startup work for a context, by kind: 0 writes the app's install profile off the main
 * thread.
 */
public final class ContextRunnable implements Runnable {
    private final Context context;
    private final int kind;

    public ContextRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            new Thread(() -> ProfileInstaller.writeProfile(context)).start();
        }
    }
}
