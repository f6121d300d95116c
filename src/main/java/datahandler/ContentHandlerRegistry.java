package datahandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a base MIME type ("text/plain") to the handler for it; a type with no entry has none.
 */
public final class ContentHandlerRegistry {
    public final Map<String, DataContentHandler> handlers = new HashMap<>();

    public final synchronized DataContentHandler findHandler(String mimeType) {
        return this.handlers.get(mimeType);
    }
}
