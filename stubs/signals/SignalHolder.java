/* Stand-in for Unity Ads' signal callback holder (no ads SDK here): where collected signals and the error go. */
package signals;

import java.util.HashMap;
import java.util.Map;

import callbacks.QueryCallback;
import counters.CompletionCounter;

public class SignalHolder {
    public final Result result = new Result();
    public final CompletionCounter counter;
    public final SignalInfoCache cache;
    public final QueryCallback callback;

    public SignalHolder(CompletionCounter counter, SignalInfoCache cache, QueryCallback callback) {
        this.counter = counter;
        this.cache = cache;
        this.callback = callback;
    }

    public static class Result {
        public String error;
        public final Map<String, String> signals = new HashMap<>();
    }
}
