/*
 * Abstract ScarAdapter base that keeps the error handler given to its constructor. signalGenerator
 * and adapterConfig are public and mutable, and stay null until something assigns them.
 */
package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

import adinfo.AdapterConfig;
import signals.SignalGenerator;

public abstract class ScarAdapterBase implements ScarAdapter {
    public final AdsErrorHandler<AdsError> errorHandler;

    public SignalGenerator signalGenerator;
    public AdapterConfig adapterConfig;

    public final ConcurrentHashMap b;

    public ScarAdapterBase(AdsErrorHandler<AdsError> errorListener) {
        this.b = new ConcurrentHashMap<>();
        this.errorHandler = errorListener;
    }


}
