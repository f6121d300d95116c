package encoding;

import java.io.IOException;

/**
 * Encodes a value of type T as a single JSON value through the ValueEncoder2 it is handed.
 */
public interface ValueEncoder<T> {
    void encode(Object obj, Object valueEncoder) throws IOException;
}
