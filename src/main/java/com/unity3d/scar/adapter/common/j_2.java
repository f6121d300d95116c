package com.unity3d.scar.adapter.common;

/**
 * An adapter error: its kind, message and the arguments that go with it, in an error domain.
 */
public abstract class j_2 {
    public final b_2 code;
    public final String description;
    public final Object[] errorArguments;

    public j_2(b_2 code, String description, Object... errorArguments) {
        this.code = code;
        this.description = description;
        this.errorArguments = errorArguments;
    }

    public abstract String getDomain();
}
