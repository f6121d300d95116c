package com.unity3d.scar.adapter.common;

/**
 * An adapter error: its kind, message and the arguments that go with it, in an error domain.
 */
public abstract class AdsError {
    public final AdsErrorCode code;
    public final String description;
    public final Object[] errorArguments;

    public AdsError(AdsErrorCode code, String description, Object... errorArguments) {
        this.code = code;
        this.description = description;
        this.errorArguments = errorArguments;
    }

    public abstract String getDomain();
}
