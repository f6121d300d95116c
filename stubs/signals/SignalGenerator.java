/* Stand-in for Unity Ads' signal collector base (no ads SDK here): asks for one bidding signal per ad format. */
package signals;

import android.content.Context;

import callbacks.QueryCallback;
import counters.CompletionCounter;
import formats.AdFormatType;

public abstract class SignalGenerator {
    public abstract void generateSignal(Context context, String key, AdFormatType adFormat, CompletionCounter completionCounter, QueryCallback callback);

    public abstract void generateSignalForFormat(Context context, AdFormatType adFormat, CompletionCounter completionCounter, QueryCallback callback);
}
