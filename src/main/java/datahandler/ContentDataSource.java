/*
 * Adapts a DataContent to the DataSource interface, passing content type and name lookups through
 * to it. When reading, the content's own source stream is used if there is one. Otherwise the
 * content's handler writes the held object into a pipe on a new thread, and the caller reads from
 * the other end. If no usable handler exists, the call fails with NoContentHandlerException.
 */
package datahandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

public final class ContentDataSource implements DataSource {
    public DataContent content = null;

    public ContentDataSource(DataContent dataContent) {
        this.content = dataContent;
    }

    public final String getContentType() {
        return this.content.getRawContentType();
    }

    /**
     * When a source exists, its stream is returned directly and no thread is started.
     */
    public final InputStream getInputStream() throws IOException {
        InputStream inputStream;
        DataContent dataContent = this.content;
        if (dataContent.source != null) {
            return dataContent.source.getInputStream();
        }
        DataContentHandler handler = dataContent.getHandler();
        if (handler != null) {
            // An ObjectContentHandler whose object is null has nothing to write, so it is
            // rejected; any other handler type is used without checking its object.
            if (!(handler instanceof ObjectContentHandler) || ((ObjectContentHandler) handler).object != null) {
                // The handler writes into a pipe on a background thread while the caller reads from it.
                PipedOutputStream pipedOutputStream = new PipedOutputStream();
                PipedInputStream pipedInputStream = new PipedInputStream(pipedOutputStream);
                // The caller must keep reading the returned stream, since the writer thread blocks
                // whenever the pipe buffer is full.
                new Thread(new ContentWriteTask(dataContent, pipedOutputStream, handler), "DataHandler.getInputStream").start();
                inputStream = pipedInputStream;
            } else {
                throw new NoContentHandlerException("no object DCH for MIME type " + dataContent.getBaseType());
            }
        } else {
            throw new NoContentHandlerException("no DCH for MIME type " + dataContent.getBaseType());
        }
        return inputStream;
    }

    public final String getName() {
        return this.content.getSourceName();
    }
}
