package datahandler;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Wraps a handler for object-backed content. The wrapped handler may be null: then a byte[] or
 * String object is written as it is, and the content is the object itself.
 */
public final class ObjectContentHandler implements DataContentHandler {
    public final DataContentHandler handler;
    public final Object object;
    public final String mimeType;

    public ObjectContentHandler(DataContentHandler handler, Object object, String mimeType) {
        this.handler = handler;
        this.object = object;
        this.mimeType = mimeType;
    }

    public final Object getContent(DataSource dataSource) throws IOException {
        return this.handler != null ? this.handler.getContent(dataSource) : this.object;
    }

    public final void writeTo(Object object, String mimeType, OutputStream outputStream) throws IOException {
        if (this.handler != null) {
            this.handler.writeTo(object, mimeType, outputStream);
        } else if (object instanceof byte[]) {
            outputStream.write((byte[]) object);
        } else if (object instanceof String) {
            Writer writer = new OutputStreamWriter(outputStream);
            writer.write((String) object);
            writer.flush();
        } else {
            throw new NoContentHandlerException("no object DCH for MIME type " + this.mimeType);
        }
    }
}
