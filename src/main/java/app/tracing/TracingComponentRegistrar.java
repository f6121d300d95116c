package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import components.Component;
import components.ComponentRegistrarProcessor;

/**
 * Replaces the factory of every named component with a traced one.
 */
public final class TracingComponentRegistrar implements ComponentRegistrarProcessor {
    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrarPrimary) {
        List<Component<?>> list = new ArrayList<>();
        for (Component<?> original : registrarPrimary.getComponents()) {
            // Components whose name is null pass through unchanged. The others are copied with only
            // the sixth argument swapped for a traced wrapper, and list order is kept.
            if (original.name != null) {
                // The name used to pick the component also becomes the trace section name.
                TracedComputation wrappedFactory = new TracedComputation(original.name, original);
                list.add(new Component<>(
                        original.name,
                        original.providedInterfaces,
                        original.dependencies,
                        original.instantiation,
                        original.type,
                        wrappedFactory,
                        original.publishedEvents));
            } else {
                list.add(original);
            }
        }
        return list;
    }
}
