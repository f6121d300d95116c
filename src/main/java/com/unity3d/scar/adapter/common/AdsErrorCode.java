package com.unity3d.scar.adapter.common;

/**
 * Kinds of SCAR adapter errors.
 */
public enum AdsErrorCode {
    SCAR_NOT_PRESENT,
    AD_NOT_LOADED_ERROR,
    QUERY_NOT_FOUND_ERROR
}
