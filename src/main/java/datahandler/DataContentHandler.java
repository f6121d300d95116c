/*
 * Turns a DataSource into an object, and writes an object of a given MIME type to an output
 * stream.
 */
package datahandler;

import java.io.IOException;
import java.io.OutputStream;

public interface DataContentHandler {
    Object getContent(DataSource dataSource) throws IOException;

    void writeTo(Object object, String mimeType, OutputStream outputStream) throws IOException;
}
