/* Stand-in for an ad-SDK internal (no ad SDK here): the continuation that ends a config write with an empty result. */
package com.applovin.impl;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configcache.CacheEntry;

public final class pu implements SuccessContinuation<CacheEntry, Void> {
    private final int kind;

    public pu(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<Void> then(CacheEntry result) {
        return Tasks.forResult(null);
    }
}
