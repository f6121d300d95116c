/* Stand-in for the amazic ads library's BannerCallBack (no ads here): the callbacks of a banner. */
package com.amazic.ads.callback;

import com.google.android.gms.ads.LoadAdError;

public class BannerCallBack {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }
}
