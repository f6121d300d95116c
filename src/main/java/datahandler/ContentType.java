/*
 * Parses a MIME type into lowercase primary and sub parts split at its one slash, and throws a
 * checked exception for any other shape.
 */
package datahandler;

import java.util.Locale;

/**
 * A MIME content type "primary/sub", parsed with any ";" parameters dropped.
 */
public final class ContentType {
    public final String primaryType;
    public final String subType;

    public ContentType(String contentType) throws ContentTypeException {
        String base = contentType == null ? "" : contentType.split(";", 2)[0].trim();
        int slash = base.indexOf('/');
        // Throws for null (read as empty), for no slash, a leading or trailing slash, or a second
        // slash: "/plain", "text/" and "a/b/c" all fail.
        if (slash <= 0 || slash == base.length() - 1 || base.indexOf('/', slash + 1) >= 0) {
            throw new ContentTypeException("Unable to parse content type: " + contentType);
        }
        this.primaryType = base.substring(0, slash).trim().toLowerCase(Locale.ENGLISH);
        this.subType = base.substring(slash + 1).trim().toLowerCase(Locale.ENGLISH);
    }
}
