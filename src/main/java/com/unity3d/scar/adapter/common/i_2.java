package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

import adinfo.AdapterConfig;
import signals.SignalGenerator;

public abstract class i_2 implements e_2 {
    public final c_2<j_2> d;

    public SignalGenerator a;
    public AdapterConfig c;

    public final ConcurrentHashMap b;

    /**
     * The error listener is fixed at construction, and the map always starts empty.
     */
    public i_2(c_2<j_2> errorListener) {
        this.b = new ConcurrentHashMap<>();
        this.d = errorListener;
    }


}
