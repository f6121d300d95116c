/*
 * Shows a loaded native ad in a given container: a new ad view is inflated from layoutId, replaces
 * the container's children and is filled by the library's binding call; a load failure empties the
 * container.
 */
package app.ads.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.amazic.ads.callback.NativeCallback
import com.amazic.ads.util.Admob
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdCallback(
    val context: Context,
    val layoutId: Int,
    layout: FrameLayout
) : NativeCallback() {

    val container: ViewGroup = layout

    override fun onNativeAdLoaded(nativeAd: NativeAd) {

        // The layout's root must be a NativeAdView, or this cast throws.
        val adView = LayoutInflater.from(context)
            .inflate(layoutId, null) as NativeAdView

        container.removeAllViews()
        container.addView(adView)

        Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
    }

    override fun onAdFailedToLoad() {
        super.onAdFailedToLoad()
        container.removeAllViews()
    }

    override fun onAdClicked() {
        super.onAdClicked()
    }

}
