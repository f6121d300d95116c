/* Stand-in for Google Mobile Ads' InitializationStatus (no ads here): the state of each ad adapter. */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
