package encoding;

import java.io.IOException;

/**
 * Encodes a value of type T as a single JSON value through the ValueEncoderContext it is handed.
 */
public interface ValueEncoder<T> {
    void encode(Object obj, Object valueEncoder) throws IOException;
}
