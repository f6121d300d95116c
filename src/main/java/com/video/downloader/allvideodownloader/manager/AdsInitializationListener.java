/*
 * DownloadsActivity passes this callback to MobileAds.initialize. It ignores the
 * InitializationStatus, so finishing initialization starts no further work.
 */
package com.video.downloader.allvideodownloader.manager;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitializationListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {

    }

}
