package datahandler;

import java.io.IOException;

/**
 * Thrown when no handler can produce or write the data of a MIME type.
 */
public final class NoContentHandlerException extends IOException {
    public NoContentHandlerException(String message) {
        super(message);
    }
}
