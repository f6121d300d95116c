/*
 * Interstitial callback whose load, load-failure and load-success overrides only delegate to the
 * base class and add no behaviour of their own.
 */
package app.ads.ui

import com.amazic.ads.callback.InterCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialLogCallback : InterCallback() {
    override fun onAdLoaded() {
        super.onAdLoaded()

    }

    override fun onAdFailedToLoad(i: LoadAdError?) {
        super.onAdFailedToLoad(i)
    }

    override fun onAdLoadSuccess(interstitialAd: InterstitialAd) {
        super.onAdLoadSuccess(interstitialAd)
    }
}
