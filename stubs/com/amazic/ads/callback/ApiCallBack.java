/* Stand-in for the amazic ads library's ApiCallBack (no ads here): called when the ad-id lists are ready. */
package com.amazic.ads.callback;

public class ApiCallBack {
    public void onReady() {
    }
}
