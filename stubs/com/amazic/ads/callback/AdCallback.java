/* Stand-in for the amazic ads library's AdCallback (no ads here): the callbacks an ad answers with. */
package com.amazic.ads.callback;

import com.google.android.gms.ads.LoadAdError;

public class AdCallback {
    public void onNextAction() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
