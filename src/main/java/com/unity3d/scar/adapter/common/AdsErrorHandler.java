package com.unity3d.scar.adapter.common;

/**
 * Handles the errors of type T that an adapter reports.
 */
public interface AdsErrorHandler<T> {
}
