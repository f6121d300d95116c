/* Stand-in for Google Mobile Ads' OnInitializationCompleteListener (no ads here). */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
