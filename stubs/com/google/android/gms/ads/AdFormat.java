/* Stand-in for Google Mobile Ads' ad formats (no ads SDK here). */
package com.google.android.gms.ads;

public enum AdFormat {
    BANNER, INTERSTITIAL, REWARDED, UNKNOWN
}
