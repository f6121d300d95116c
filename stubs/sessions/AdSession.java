/* Stand-in for Unity Ads' GMA request source (no ads SDK here): makes the builder of an ad request. */
package sessions;

import com.google.android.gms.ads.AdRequest;

public class AdSession {
    public AdRequest.Builder createRequestBuilder() {
        return new AdRequest.Builder();
    }
}
