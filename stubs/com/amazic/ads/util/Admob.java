/*
 * Stand-in for the amazic ads library's Admob (no ads here): every load answers "no ad" through
 * its failure callback, and a show with no ad calls onNextAction so the flow goes on.
 */
package com.amazic.ads.util;

import android.app.Activity;
import android.content.Context;

import com.amazic.ads.callback.BannerCallBack;
import com.amazic.ads.callback.InterCallback;
import com.amazic.ads.callback.NativeCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

public class Admob {
    private static Admob instance;
    private boolean openActivityAfterShowInterAds;

    public static synchronized Admob getInstance() {
        if (instance == null) {
            instance = new Admob();
        }
        return instance;
    }

    public void initAdmod(Context context) {
        MobileAds.initialize(context, status -> { });
    }

    public void setOpenActivityAfterShowInterAds(boolean open) {
        openActivityAfterShowInterAds = open;
    }

    public void loadBannerFloor(Activity activity, List<String> ids, BannerCallBack callBack) {
        callBack.onAdFailedToLoad(LoadAdError.noFill());
    }

    public void loadInterAdsFloor(Context context, List<String> ids, InterCallback callback) {
        callback.onAdFailedToLoad(LoadAdError.noFill());
    }

    public void showInterAds(Context context, InterstitialAd ad, InterCallback callback) {
        callback.onNextAction();
    }

    public void loadNativeAd(Context context, List<String> ids, NativeCallback callback) {
        callback.onAdFailedToLoad();
    }

    public void pushAdsToViewCustom(NativeAd nativeAd, NativeAdView adView) {
        adView.setNativeAd(nativeAd);
    }
}
