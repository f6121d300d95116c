package breadcrumbs;

import android.util.Log;

import androidx.annotation.Nullable;

/**
 * BreadcrumbHandler that registers nothing and only logs that the handler could not be registered.
 */
public final class LogBreadcrumbHandler implements BreadcrumbHandler {

    /**
     * Creates a LogBreadcrumbHandler instance.
     */
    public LogBreadcrumbHandler() {
    }

    /**
     * The handler argument is ignored; nothing is registered, so no breadcrumb events ever reach
     * it.
     */
    @Override
    public final void setBreadcrumbHandler(@Nullable BreadcrumbListener handler) {
        // The message is written only when debug logging is enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
        }
    }
}
