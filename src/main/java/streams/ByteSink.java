package streams;

import java.io.ByteArrayOutputStream;

/**
 * An output stream that collects the bytes written to it in memory.
 */
public class ByteSink extends ByteArrayOutputStream {
}
