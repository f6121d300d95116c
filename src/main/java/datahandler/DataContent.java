/*
 * Holds content either as a DataSource or as an in-memory object with a MIME type, and gives both
 * forms one way to get the type, the content and the bytes. The base type is parsed once and
 * cached. The handler is looked up once in the shared BaseComponent registry, which is created on
 * first use, and then wrapped: a DelegatingDataHandler for source-backed content, an
 * ObjectContentHandler otherwise. ContentDataSource and ContentWriteTask call back into this class
 * to stream object content through a pipe.
 */
package datahandler;

import common.BaseComponent;
import streams.ByteSink;
import streams.ObjectDataSource;

import java.io.IOException;
import java.io.InputStream;

public final class DataContent {
    /**
     * When non-null, this source takes precedence over object and mimeType for type, name, content
     * and bytes.
     */
    public DataSource source;
    /**
     * Adapter over this content, created on first need and handed to the handler when there is no
     * source.
     */
    public ContentDataSource dataSource;
    public Object object;
    public String mimeType;
    /**
     * Holds the wrapped handler once built; later getHandler calls return it unchanged.
     */
    public DataContentHandler handler;
    /**
     * Type without parameters, filled on the first getBaseType call.
     */
    public String cachedBaseType;

    public DataContent(final ObjectDataSource objectDataSource) {
        this.source = null;
        this.dataSource = null;
        this.object = null;
        this.mimeType = null;
        this.handler = null;
        this.cachedBaseType = null;
        this.source = objectDataSource;
    }

    public DataContent(Object object, String mimeType) {
        this.source = null;
        this.dataSource = null;
        this.object = null;
        this.mimeType = null;
        this.handler = null;
        this.cachedBaseType = null;
        this.object = object;
        this.mimeType = mimeType;
    }

    /**
     * Keeps only primary type and subtype; for example, a parsed primary type text and subtype
     * plain are cached as "text/plain". If parsing fails, the raw string is cached as is.
     */
    public final synchronized String getBaseType() {
        if (this.cachedBaseType == null) {
            String rawContentType = getRawContentType();
            try {
                ContentType contentType = new ContentType(rawContentType);
                this.cachedBaseType = contentType.primaryType + "/" + contentType.subType;
            } catch (ContentTypeException e) {
                this.cachedBaseType = rawContentType;
            }
        }
        return this.cachedBaseType;
    }

    /**
     * Returns the held object if set. Otherwise the handler builds the content from the source,
     * or, when there is none, from a ContentDataSource over this same content.
     */
    public final Object getContent() throws IOException {
        if (this.object != null) {
            return this.object;
        }
        DataContentHandler handler = getHandler();
        DataSource source = this.source;
        if (source == null) {
            if (this.dataSource == null) {
                this.dataSource = new ContentDataSource(this);
            }
            source = this.dataSource;
        }
        return handler.getContent(source);
    }

    /**
     * The source's type overrides the stored mimeType; with no source this is the constructor's
     * mimeType, possibly null.
     */
    public final String getRawContentType() {
        if (this.source != null) {
            return this.source.getContentType();
        }
        return this.mimeType;
    }

    /**
     * Looks up the base type in the shared registry and wraps the result. Because the wrapper is
     * stored in the handler field, lookup and wrapping happen only once per instance.
     */
    public final synchronized DataContentHandler getHandler() {
        if (this.handler != null) {
            return this.handler;
        }
        String baseType = getBaseType();
        if (this.handler == null) {
            if (this.source != null) {
                ContentHandlerRegistry contentHandlerRegistry;
                synchronized (this) {
                    if (BaseComponent.registry == null) {
                        BaseComponent.registry = new ContentHandlerRegistry();
                    }
                    contentHandlerRegistry = BaseComponent.registry;
                }
                this.handler = contentHandlerRegistry.findHandler(baseType);
            } else {
                ContentHandlerRegistry contentHandlerRegistry2;
                synchronized (this) {
                    if (BaseComponent.registry == null) {
                        BaseComponent.registry = new ContentHandlerRegistry();
                    }
                    contentHandlerRegistry2 = BaseComponent.registry;
                }
                this.handler = contentHandlerRegistry2.findHandler(baseType);
            }
        }
        // The lookup result is wrapped even when it is null; DelegatingDataHandler then falls back
        // to the raw stream for content and throws on write.
        if (this.source != null) {
            DataContentHandler dataContentHandler = this.handler;
            this.handler = new DelegatingDataHandler(dataContentHandler, this.source);
        } else {
            DataContentHandler dataContentHandler2 = this.handler;
            this.handler = new ObjectContentHandler(dataContentHandler2, this.object, this.mimeType);
        }
        return this.handler;
    }

    public final String getSourceName() {
        if (this.source != null) {
            return this.source.getName();
        }
        return null;
    }

    /**
     * Copies the source's bytes to the sink in 8192-byte chunks and closes the input even if a
     * write fails. Without a source, the handler writes the object and mimeType into the sink.
     */
    public final void writeTo(ByteSink byteSink) throws IOException {
        if (this.source != null) {
            byte[] buffer = new byte[8192];
            InputStream inputStream = this.source.getInputStream();
            try {
                while (true) {
                    int read = inputStream.read(buffer);
                    // A read result of zero or -1 ends the copy.
                    if (read <= 0) {
                        break;
                    }
                    byteSink.write(buffer, 0, read);
                }
            } finally {
                inputStream.close();
            }
        } else {
            getHandler().writeTo(this.object, this.mimeType, byteSink);
        }
    }
}
