/* Stand-in for Google Mobile Ads' NativeAd (no ads here): never loaded, so never instantiated. */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
