/*
 * Checks that TracingComponentRegistrar replaces each named component with a new one whose factory
 * still yields the same value, and passes an unnamed one through unchanged, keeping the count and
 * order.
 */
package app.tracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import components.Component;

@RunWith(RobolectricTestRunner.class)
public class LibTracingTest {
    @Test
    public void registrarWrapsFactoriesInTraces() {
        Component<String> named = new Component<>("named", Collections.emptySet(), Collections.emptySet(), 0, 0, c -> "value", Collections.emptySet());
        // A null name marks a component that is passed through without wrapping.
        Component<String> unnamed = new Component<>(null, Collections.emptySet(), Collections.emptySet(), 0, 0, c -> "other", Collections.emptySet());
        List<Component<?>> out = new TracingComponentRegistrar().processRegistrar(() -> List.of(named, unnamed));
        assertEquals(2, out.size());
        assertNotSame(named, out.get(0));
        assertEquals("value", out.get(0).factory.create(null));
        assertEquals(unnamed, out.get(1));
    }
}
