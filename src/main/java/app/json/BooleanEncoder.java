/*
 * Writes a Boolean as a bare JSON true/false.
 */
package app.json;

import java.io.IOException;

import encoding.ValueEncoder;
import encoding.ValueEncoderContext;

public final class BooleanEncoder implements ValueEncoder<Boolean> {
    @Override
    public final void encode(Object obj, Object valueEncoder) throws IOException {
        // Unboxing a null would throw, but JsonValueWriter writes nulls itself and never passes
        // them here.
        Boolean bool = (Boolean) obj;
        ((ValueEncoderContext)valueEncoder).writeBoolean(bool);
    }
}
