/*
 * Tests DataContent built in two ways. Built from an ObjectDataSource, the base type drops the
 * parameters and is lowercased, getContent yields an InputStream of the bytes, and writeTo copies
 * those same bytes. Built from an object with a MIME type, getContent returns that same object,
 * and a ContentDataSource over it streams the text.
 */
package datahandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import streams.ByteSink;
import streams.ObjectDataSource;

public class LibDataHandlerTest {
    /**
     * Copies one byte at a time until read returns -1, then decodes everything as UTF-8.
     */
    private static String read(InputStream in) throws Exception {
        ByteSink sink = new ByteSink();
        for (int b; (b = in.read()) != -1; ) sink.write(b);
        return sink.toString("UTF-8");
    }

    @Test
    public void sourceContentAndStream() throws Exception {
        DataContent content = new DataContent(new ObjectDataSource("hello".getBytes(StandardCharsets.UTF_8), "Text/Plain; charset=utf-8", "a.txt"));
        // "Text/Plain; charset=utf-8" becomes "text/plain".
        assertEquals("text/plain", content.getBaseType());
        assertEquals("hello", read((InputStream) content.getContent()));
        ByteSink sink = new ByteSink();
        content.writeTo(sink);
        assertEquals("hello", sink.toString("UTF-8"));
    }

    @Test
    public void objectContentAndPipedStream() throws Exception {
        DataContent content = new DataContent("text body", "text/plain");
        assertSame("text body", content.getContent());
        assertEquals("text body", read(new ContentDataSource(content).getInputStream()));
    }
}
