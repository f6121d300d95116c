/* Stand-in for an ad-SDK internal that app/tasks reaches (no ad SDK here): it holds the called members only and does nothing. */
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdInfo;

public class gh {
    public static void s(gh listener, LevelPlayAdInfo adInfo) {
    }
}
