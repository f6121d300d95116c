/* Stand-in for the amazic ads library's InterCallback (no ads here): the callbacks of an interstitial. */
package com.amazic.ads.callback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterCallback {
    public void onNextAction() {
    }

    public void onAdClosedByUser() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoadSuccess(InterstitialAd interstitialAd) {
    }
}
