/*
 * Supplies content as a type string, an input stream and a name.
 */
package datahandler;

import java.io.IOException;
import java.io.InputStream;

public interface DataSource {
    String getContentType();

    InputStream getInputStream() throws IOException;

    String getName();
}
