/* Stand-in for Unity Ads' query info cache (no ads SDK here): the QueryInfo of each signal key. */
package signals;

import com.google.android.gms.ads.query.QueryInfo;

import java.util.HashMap;
import java.util.Map;

public class SignalInfoCache {
    public final Map<String, QueryInfo> queryInfos = new HashMap<>();
}
