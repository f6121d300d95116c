package datahandler;

/**
 * Thrown when a content type string can't be parsed.
 */
public final class ContentTypeException extends Exception {
    public ContentTypeException(String message) {
        super(message);
    }
}
