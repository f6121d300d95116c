/* Stand-in for Google Mobile Ads' QueryInfo callback (no ads SDK here): told the query or the failure. */
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String error) {
    }
}
