package com.unity3d.scar.adapter.common;

import adinfo.AdRequestInfo;

/**
 * Used for any SCAR adapter related errors.
 */
public final class GmaAdsError extends AdsError {

    /**
     * Construct an error with the given arguments.
     *
     * @param arguments Arguments that go along with this error.
     */
    public GmaAdsError(final Object... arguments) {
        // Arguments-only errors always use SCAR_NOT_PRESENT and carry no message.
        super(AdsErrorCode.SCAR_NOT_PRESENT, null, arguments);
    }

    /**
     * Error for a show call on a placement with no loaded ad. The arguments are the placement id,
     * the query metadata and the message.
     */
    public static GmaAdsError adNotLoaded(AdRequestInfo adRequestInfo) {
        String errorMessage = String.format(
                "Cannot show ad that is not loaded for placement %s",
                adRequestInfo.placementId
        );


        // The message is passed twice: once as the error message and once as the last argument.
        return new GmaAdsError(
                AdsErrorCode.AD_NOT_LOADED_ERROR,
                errorMessage,
                adRequestInfo.placementId,
                adRequestInfo.queryInfoMetadata,
                errorMessage
        );
    }

    /**
     * Error for a request that has no queryInfoMetadata. Its arguments are laid out the same way
     * as in adNotLoaded().
     */
    public static GmaAdsError queryNotFound(AdRequestInfo adRequestInfo) {
        String errorMessage = String.format(
                "Missing queryInfoMetadata for ad %s",
                adRequestInfo.placementId
        );

        return new GmaAdsError(
                AdsErrorCode.QUERY_NOT_FOUND_ERROR,
                errorMessage,
                adRequestInfo.placementId, adRequestInfo.queryInfoMetadata, errorMessage
        );
    }

    // GMA SDK error domain.
    @Override
    public final String getDomain() {
        // Every error of this class reports the GMA domain.
        return "GMA";
    }

    public GmaAdsError(AdsErrorCode code, String message, Object... arguments) {
        super(code, message, arguments);
    }
}
