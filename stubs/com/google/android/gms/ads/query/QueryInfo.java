/*
 * Stand-in for Google Mobile Ads' QueryInfo (no ads SDK here): a bidding query string. There is no
 * SDK to make one, so generate() answers with a failure at once, which lets the caller go on.
 */
package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

public class QueryInfo {
    private final String query;

    public QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        callback.onFailure("No ads SDK: no query info for " + format);
    }
}
