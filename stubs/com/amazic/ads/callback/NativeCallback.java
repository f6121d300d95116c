/* Stand-in for the amazic ads library's NativeCallback (no ads here): the callbacks of a native ad. */
package com.amazic.ads.callback;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeCallback {
    public void onNativeAdLoaded(NativeAd nativeAd) {
    }

    public void onAdFailedToLoad() {
    }

    public void onAdClicked() {
    }
}
