package encoding;

import java.io.IOException;

/**
 * Encodes an object of type T as the fields of a JSON object through the FieldEncoder it is handed.
 */
public interface ObjectEncoder<T> {
    void encode(Object obj, Object fieldEncoder) throws IOException;
}
