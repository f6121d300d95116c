/*
 * Encodes a two-level Node graph with JsonEncoder, using the encoder registered for Node, and
 * compares the exact JSON text.
 */
package app.json;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.Date;

import encoding.FieldDescriptor;
import encoding.FieldEncoder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibJsonTest {
    static final class Node {
        String name; boolean on; Node child;
        Node(String name, boolean on, Node child) { this.name = name; this.on = on; this.child = child; }
    }

    @Test
    public void encodesObjectGraph() throws Exception {
        EncoderConfig config = new EncoderConfig();
        // Fields come out in add order. The nested child goes through this same encoder, a null
        // child becomes null, Date(0) becomes an ISO-8601 UTC string with milliseconds, and the
        // list becomes a JSON array holding a number and a string.
        config.registerEncoder(Node.class, (obj, ctx) -> {
            Node n = (Node) obj;
            ((FieldEncoder) ctx).add(FieldDescriptor.of("name"), n.name).add(FieldDescriptor.of("on"), n.on)
                    .add(FieldDescriptor.of("at"), new Date(0)).add(FieldDescriptor.of("child"), n.child)
                    .add(FieldDescriptor.of("list"), Arrays.asList(1, "x"));
        });
        StringWriter out = new StringWriter();
        new JsonEncoder(config).encode(out, new Node("a", true, new Node("b", false, null)));
        assertEquals("{\"name\":\"a\",\"on\":true,\"at\":\"1970-01-01T00:00:00.000Z\",\"child\":{\"name\":\"b\",\"on\":false,"
                + "\"at\":\"1970-01-01T00:00:00.000Z\",\"child\":null,\"list\":[1,\"x\"]},\"list\":[1,\"x\"]}", out.toString());
    }
}
