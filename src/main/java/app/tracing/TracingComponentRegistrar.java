package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import ya.a_2;
import ya.e_2;

/**
 * Replaces the factory of every named component with a traced one.
 */
public final class TracingComponentRegistrar implements e_2 {
    @Override
    public List<a_2<?>> a(ComponentRegistrar registrarPrimary) {
        List<a_2<?>> list = new ArrayList<>();
        for (a_2<?> original : registrarPrimary.getComponents()) {
            // Components whose a is null pass through unchanged. The others are copied with only
            // the sixth argument swapped for a traced wrapper, and list order is kept.
            if (original.a != null) {
                // The name used to pick the component also becomes the trace section name.
                TracedComputation wrappedFactory = new TracedComputation(original.a, original);
                list.add(new a_2<>(
                        original.a,
                        original.b,
                        original.c,
                        original.d,
                        original.e,
                        wrappedFactory,
                        original.g));
            } else {
                list.add(original);
            }
        }
        return list;
    }
}
