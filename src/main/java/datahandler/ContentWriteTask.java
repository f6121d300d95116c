/*
 * Runnable that writes a DataContent's held object and MIME type into a piped output stream
 * through a given handler, then closes the pipe.
 */
package datahandler;

import java.io.IOException;
import java.io.PipedOutputStream;

public final class ContentWriteTask implements Runnable {
    public final DataContent content;
    public final PipedOutputStream pipe;
    public final DataContentHandler handler;

    public ContentWriteTask(final DataContent content, final PipedOutputStream pipe, final DataContentHandler handler) {
        this.content = content;
        this.pipe = pipe;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            // Write failures are swallowed, so the reader sees only a stream that ends early.
            this.handler.writeTo(this.content.object, this.content.mimeType, this.pipe);
        } catch (final IOException ignored) {
        } finally {
            // Closing the pipe lets the reading side see the end of the stream.
            try {
                this.pipe.close();
            } catch (final IOException ignored2) {
            }
        }
    }
}
