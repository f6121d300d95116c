/*
 * Stand-in for the amazic ads library's AdmobApi (no ads here). The real one asks an ad-id server
 * for the ad-unit lists; this one asks no server (the URL it is given is never contacted), holds
 * empty lists, and answers every show with "no ad", calling the callback that moves on.
 */
package com.amazic.ads.service;

import android.app.Activity;
import android.content.Context;

import com.amazic.ads.callback.ApiCallBack;
import com.amazic.ads.callback.InterCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.List;

public class AdmobApi {
    private static AdmobApi instance;
    public final List<String> listIDAppOpenResume = new ArrayList<>();

    public static synchronized AdmobApi getInstance() {
        if (instance == null) {
            instance = new AdmobApi();
        }
        return instance;
    }

    public void init(Context context, String url, String appId, ApiCallBack callBack) {
        callBack.onReady();
    }

    public List<String> getListIDByName(String name) {
        return new ArrayList<>();
    }

    public void loadCollapsibleBanner(Activity activity) {
    }

    public void loadInterAll(Activity activity, InterCallback callback) {
        callback.onAdFailedToLoad(LoadAdError.noFill());
    }

    public void showInterAll(Activity activity, InterCallback callback) {
        callback.onNextAction();
    }
}
