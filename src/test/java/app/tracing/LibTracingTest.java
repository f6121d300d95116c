package app.tracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ya.a_2;

@RunWith(RobolectricTestRunner.class)
public class LibTracingTest {
    @Test
    public void registrarWrapsFactoriesInTraces() {
        a_2<String> named = new a_2<>("named", Collections.emptySet(), Collections.emptySet(), 0, 0, c -> "value", Collections.emptySet());
        a_2<String> unnamed = new a_2<>(null, Collections.emptySet(), Collections.emptySet(), 0, 0, c -> "other", Collections.emptySet());
        List<a_2<?>> out = new TracingComponentRegistrar().a(() -> List.of(named, unnamed));
        assertEquals(2, out.size());
        assertNotSame(named, out.get(0));
        assertEquals("value", out.get(0).f.c(null));
        assertEquals(unnamed, out.get(1));
    }
}
