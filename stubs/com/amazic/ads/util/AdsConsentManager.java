/*
 * Stand-in for the amazic ads library's AdsConsentManager (UMP consent). No consent form and no ads
 * service can be reached here, so the answer is "no consent": the app goes on without ads. The
 * answer is stored, and getConsentResult reads it back.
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
        activity.getSharedPreferences(PREFS, 0).edit().putBoolean("consent", false).apply();
        listener.onCheckUMPSuccess(false);
    }

    public static boolean getConsentResult(Context context) {
        return context.getSharedPreferences(PREFS, 0).getBoolean("consent", false);
    }
}
