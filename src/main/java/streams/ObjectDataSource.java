package streams;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import datahandler.DataSource;

/**
 * A DataSource over bytes held in memory, with their content type and a name.
 */
public class ObjectDataSource implements DataSource {
    public final byte[] data;
    public final String contentType;
    public final String name;

    public ObjectDataSource(byte[] data, String contentType, String name) {
        this.data = data;
        this.contentType = contentType;
        this.name = name;
    }

    public String getContentType() {
        return this.contentType;
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(this.data);
    }

    public String getName() {
        return this.name;
    }
}
