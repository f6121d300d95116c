/*
 * Opens a video from a row of PublicVideosAdapter, possibly behind an interstitial ad. An ad is
 * eligible only when the inter_all remote flag is on and ad consent has been given. The listener's
 * fragment supplies the InterstitialManager, which gets that result and a VideoOpenAction for the
 * item.
 */
package app.media.list;

import android.view.View;

import com.amazic.ads.util.Admob;
import com.amazic.ads.util.AdsConsentManager;

import app.ads.ui.InterstitialManager;
import app.ads.ui.RemoteConfig;
import app.browser.FinishedFragment;
import app.browser.VideoClickListener;
import app.browser.VideoOpenAction;
import model.VideoItem;


/**
 * Open a video from {@link VideoClickListener} with ads
 */
public final class InterAdClickListener implements View.OnClickListener {
    public final PublicVideosAdapter adapter;
    public final VideoItem item;

    public InterAdClickListener(PublicVideosAdapter adapter, VideoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The adapter's listener must be a VideoClickListener; its fragment supplies both the ad
        // manager and the activity.
        VideoClickListener clickListener = (VideoClickListener) adapter.listener;
        final VideoItem videoItem = item;

        // This is set on the shared Admob instance before any ad can be shown for this tap.
        Admob.getInstance().setOpenActivityAfterShowInterAds(false);
        InterstitialManager interstitialManager = clickListener.fragment.interstitialManager;

        final String KEY_REMOTE_INTER_ALL = "inter_all";
        final FinishedFragment activity = clickListener.fragment;
        final boolean isInterOpenOn = RemoteConfig.getRemoteFlag(activity.requireActivity(), KEY_REMOTE_INTER_ALL);
        // Both conditions must hold; when the flag is off, && short-circuits and consent is not
        // queried.
        boolean isInterEligible = isInterOpenOn && AdsConsentManager.getConsentResult(activity.requireActivity());
        interstitialManager.showInterOrRun(isInterEligible, activity.requireActivity(), new VideoOpenAction(clickListener, videoItem));
    }
}
