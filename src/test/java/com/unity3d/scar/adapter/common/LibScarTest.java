/*
 * Checks the GMA errors built for ad requests: adNotLoaded carries the domain GMA, its code, a
 * message naming the placement, and the placement, metadata and message as arguments.
 * queryNotFound gives its own code even with null metadata.
 */
package com.unity3d.scar.adapter.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import adinfo.AdRequestInfo;
import org.junit.Test;

public class LibScarTest {
    @Test
    public void notLoadedErrorCarriesPlacement() {
        GmaAdsError error = GmaAdsError.adNotLoaded(new AdRequestInfo("p1", "meta"));
        String message = "Cannot show ad that is not loaded for placement p1";
        assertEquals("GMA", error.getDomain());
        assertEquals(AdsErrorCode.AD_NOT_LOADED_ERROR, error.code);
        assertEquals(message, error.description);
        assertArrayEquals(new Object[]{"p1", "meta", message}, error.errorArguments);
        assertEquals(AdsErrorCode.QUERY_NOT_FOUND_ERROR, GmaAdsError.queryNotFound(new AdRequestInfo("p2", null)).code);
    }
}
