/*
 * Declares the adapter's three load operations, for banner, rewarded and interstitial ads. Each
 * takes a Context, the request's AdRequestInfo and a handler typed to its ad kind. Only the banner
 * load also takes a container layout and a width and height.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import adinfo.AdRequestInfo;

public interface ScarAdapter {

    void loadBannerAd(
            Context mContext,
            RelativeLayout bannerContainer,
            AdRequestInfo adRequestInfo,
            int width,
            int height,
            ScarBannerAdHandler bannerAdHandler);

    void loadRewardedAd(
            Context mContext,
            AdRequestInfo adRequestInfo,
            ScarRewardedAdHandler rewardedAdHandler);


    void loadInterstitialAd(
            Context context,
            AdRequestInfo adRequestInfo,
            ScarInterstitialAdHandler interstitialAdHandler);
}
