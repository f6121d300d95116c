/*
 * Wraps a handler, which may be null, for source-backed content. When a handler is present, both
 * calls forward to it. Without one, reading falls back to the raw stream and writing fails.
 */
package datahandler;

import java.io.IOException;
import java.io.OutputStream;

public final class DelegatingDataHandler implements DataContentHandler {
    public DataSource source = null;
    public DataContentHandler handler = null;

    public DelegatingDataHandler(DataContentHandler dataContentHandler, DataSource dataSource) {
        this.source = dataSource;
        this.handler = dataContentHandler;
    }

    public final void writeTo(Object object, String mimeType, OutputStream outputStream) throws IOException {
        if (this.handler != null) {
            this.handler.writeTo(object, mimeType, outputStream);
            return;
        }
        // The message reads the stored source's content type, so this path needs a non-null
        // source.
        throw new NoContentHandlerException("no DCH for content type " + this.source.getContentType());
    }

    public final Object getContent(DataSource dataSource) throws IOException {
        if (this.handler != null) {
            return this.handler.getContent(dataSource);
        }
        // Without a handler, the content is simply the source's InputStream, which the caller then
        // owns.
        return dataSource.getInputStream();
    }
}
