/*
 * Stand-in for the amazic ads library's AppOpenManager (no ads here): keeps the screens on which
 * an app-open ad must not show on resume; no app-open ad ever loads.
 */
package com.amazic.ads.util;

import android.app.Application;

import com.amazic.ads.callback.AdCallback;

import java.util.HashSet;
import java.util.Set;

public class AppOpenManager {
    private static AppOpenManager instance;
    private final Set<Class<?>> disabledActivities = new HashSet<>();
    private Application application;

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    public void initApi(Application application) {
        this.application = application;
    }

    public void disableAppResumeWithActivity(Class<?> activityClass) {
        disabledActivities.add(activityClass);
    }

    /** The timeout of an app-open ad load: no ad came, so the flow moves on. */
    public static void d(AdCallback callback) {
        if (callback != null) {
            callback.onNextAction();
        }
    }
}
