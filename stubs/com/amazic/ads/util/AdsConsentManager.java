/*
 * Stand-in for the amazic ads library's AdsConsentManager (UMP consent). No consent form can be
 * fetched here, so the answer is the one UMP gives where no consent is required: ads may be
 * requested. The answer is stored, and getConsentResult reads it back.
 */
package com.amazic.ads.util;

import android.app.Activity;
import android.content.Context;

public class AdsConsentManager {
    private static final String PREFS = "ads_consent";
    private final Activity activity;

    public interface UMPResultListener {
        void onCheckUMPSuccess(boolean canLoadAndShowAds);
    }

    public AdsConsentManager(Activity activity) {
        this.activity = activity;
    }

    public void requestUMP(UMPResultListener listener) {
        activity.getSharedPreferences(PREFS, 0).edit().putBoolean("consent", true).apply();
        listener.onCheckUMPSuccess(true);
    }

    public static boolean getConsentResult(Context context) {
        return context.getSharedPreferences(PREFS, 0).getBoolean("consent", false);
    }
}
