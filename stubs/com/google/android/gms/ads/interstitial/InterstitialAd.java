/* Stand-in for Google Mobile Ads' InterstitialAd (no ads here): never loaded, so never instantiated. */
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
