package app.json;

import java.io.IOException;

import encoding.ValueEncoder;
import encoding.ValueEncoderContext;

public final class StringEncoder implements ValueEncoder<String> {
    @Override
    public final void encode(Object obj, Object valueEncoder) throws IOException {
        // Assumes registration under String; any other type throws ClassCastException here.
        String str = (String) obj;
        ((ValueEncoderContext)valueEncoder).writeString(str);
    }
}
