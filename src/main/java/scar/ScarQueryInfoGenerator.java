/*
 * Produces GMA query-info bidding signals for an ad format. The session supplies a request
 * builder, and the local format is mapped to a GMA AdFormat. Both go to QueryInfo.generate
 * together with a QueryInfoCallback. That callback stores the query under the key and decrements
 * the caller's shared completion counter, which runs the completion action after the last request
 * finishes. Format-level calls first pick the key from the format and then delegate to
 * generateSignal.
 */
package scar;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import sessions.AdSession;

import callbacks.QueryCallback;

import counters.CompletionCounter;

import formats.AdFormatType;

import signals.SignalGenerator;
import signals.SignalHolder;

/**
 * GMA SCAR implementation of SignalGenerator that receives signals using
 * QueryInfoGenerationCallback.
 *
 */
public final class ScarQueryInfoGenerator extends SignalGenerator
{
    /**
     * Asked for an AdRequest.Builder on every generateSignal call.
     */
    public final AdSession requestBuilderSource;

    /**
     * SignalGenerator implementation that receives signals using an AdSession implementation.
     *
     * @param requestBuilderSource AdSession implementation to receive AdRequest.Builder
     */
    public ScarQueryInfoGenerator(final AdSession requestBuilderSource)
    {
        this.requestBuilderSource = requestBuilderSource;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void generateSignal(
            final Context context,
            final String key,
            final AdFormatType adFormat,
            final CompletionCounter completionCounter,
            final QueryCallback callback)
    {
        AdRequest request = requestBuilderSource.createRequestBuilder().build();
        // Binds this request to the caller's completion counter, so success and failure both count
        // toward completion.
        SignalHolder callbackHolder = new SignalHolder(completionCounter, null, callback);
        // The signal is not returned here; it arrives later through the QueryInfoCallback's
        // onSuccess or onFailure.
        QueryInfo.generate(context,
                toAdFormat(adFormat),
                request,
                new QueryInfoCallback(key, callbackHolder));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void generateSignalForFormat(
            final Context context,
            final AdFormatType adFormat,
            final CompletionCounter completionCounter,
            final QueryCallback callback)
    {
        String key;

        // Each supported format has its own signal key; for example, INTERSTITIAL gives
        // gmaScarBiddingInterstitialSignal.
        switch (adFormat) {
            case BANNER: {
                key = "gmaScarBiddingBannerSignal";
                break;
            }
            case INTERSTITIAL: {
                key = "gmaScarBiddingInterstitialSignal";
                break;
            }
            case REWARDED: {
                key = "gmaScarBiddingRewardedSignal";
                break;
            }
            default: {
                // Other formats still go through generation, with this fallback key and
                // AdFormat.UNKNOWN from toAdFormat.
                key = "";
                break;
            }
        }

        generateSignal(context, key, adFormat, completionCounter, callback);
    }

    /**
     * Maps banner, interstitial and rewarded one to one onto the GMA enum; every other value
     * becomes UNKNOWN.
     */
    public final AdFormat toAdFormat(AdFormatType adFormat)
    {
        switch (adFormat) {
            case BANNER: {
                return AdFormat.BANNER;
            }
            case INTERSTITIAL: {
                return AdFormat.INTERSTITIAL;
            }
            case REWARDED: {
                return AdFormat.REWARDED;
            }
            default: {
                return AdFormat.UNKNOWN;
            }
        }
    }
}
