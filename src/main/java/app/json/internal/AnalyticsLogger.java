package app.json.internal;

import android.util.Log;

/**
 * Writes an analytics event name to the log, the way the screens do it inline: an error line
 * "prefix + event" under one tag and a debug line under the other.
 */
public final class AnalyticsLogger {

    public static void logEvent(String prefix, String event, String errorTag, String debugTag, String debugMessage) {
        Log.e(errorTag, prefix + event);
        Log.d(debugTag, debugMessage);
    }
}
