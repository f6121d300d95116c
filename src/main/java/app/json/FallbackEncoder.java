package app.json;

import encoding.DescriptorCastException;
import encoding.ObjectEncoder;

/**
 * Used when no encoder matches a type. Encoding then fails with a DescriptorCastException that
 * names the type's canonical class.
 */
public final class FallbackEncoder implements ObjectEncoder<Object> {
    @Override
    public final void encode(Object obj, Object fieldEncoder) {
        throw new DescriptorCastException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
