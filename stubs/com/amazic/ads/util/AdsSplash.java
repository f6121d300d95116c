/*
 * Stand-in for the amazic ads library's AdsSplash (no ads here). It picks the splash ad kind as
 * the real one does (open ad or interstitial, by the "open_inter" percent rate such as "30_70"),
 * finds no ad of that kind, and calls that kind's onNextAction so the splash moves on.
 */
package com.amazic.ads.util;

import android.app.Activity;

import com.amazic.ads.callback.AdCallback;
import com.amazic.ads.callback.InterCallback;

import java.util.Random;

public class AdsSplash {
    private final boolean showInter;
    private final boolean showOpen;
    private final int openPercent;

    private AdsSplash(boolean showInter, boolean showOpen, int openPercent) {
        this.showInter = showInter;
        this.showOpen = showOpen;
        this.openPercent = openPercent;
    }

    public static AdsSplash init(boolean showInter, boolean showOpen, String rate) {
        int openPercent = 30;
        try {
            openPercent = Integer.parseInt(rate.split("_")[0].trim());
        } catch (RuntimeException ignored) {
        }
        return new AdsSplash(showInter, showOpen, openPercent);
    }

    public void showAdsSplashApi(Activity activity, AdCallback openCallback, InterCallback interCallback) {
        boolean open = showOpen && (!showInter || new Random().nextInt(100) < openPercent);
        if (open) {
            openCallback.onNextAction();
        } else {
            interCallback.onNextAction();
        }
    }

    /** Shows a splash ad that finished loading while the app was paused; there never is one here. */
    public void onCheckShowSplashWhenFail(Activity activity, AdCallback openCallback, InterCallback interCallback) {
    }
}
