/*
 * Wraps a component's factory so that each create call runs inside an android.os.Trace section
 * named traceName. TracingComponentRegistrar builds one for each named component and puts it in
 * place of the original factory.
 */
package app.tracing;

import android.os.Trace;

import components.Component;
import components.ComponentContainer;
import components.ComponentFactory;

/**
 * Runs the factory of a component inside a trace section named after the component.
 */
public final class TracedComputation implements ComponentFactory {
    public final String traceName;
    public final Component component;

    public TracedComputation(String traceName, Component component) {
        this.traceName = traceName;
        this.component = component;
    }

    @Override
    public Object create(ComponentContainer container) {
        String originalTraceName = traceName;
        Component originalComponent = component;
        try {
            Trace.beginSection(originalTraceName);
            // The original component's factory still does the work, and this wrapper returns its
            // result unchanged.
            return originalComponent.factory.create(container);
        } finally {
            // This sits in finally, so the section is closed even when the factory throws.
            Trace.endSection();
        }
    }
}
