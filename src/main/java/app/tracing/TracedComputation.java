package app.tracing;

import android.os.Trace;

import ya.a_2;
import ya.d_2;
import ya.w_2;

/**
 * Runs the factory of a component inside a trace section named after the component.
 */
public final class TracedComputation implements d_2 {
    public final String traceName;
    public final a_2 component;

    public TracedComputation(String traceName, a_2 component) {
        this.traceName = traceName;
        this.component = component;
    }

    @Override
    public Object c(w_2 container) {
        String originalTraceName = traceName;
        a_2 originalComponent = component;
        try {
            // endSection runs in finally, so the section is closed even when the wrapped call
            // throws; begin and end must pair on this thread.
            Trace.beginSection(originalTraceName);
            return originalComponent.f.c(container);
        } finally {
            Trace.endSection();
        }
    }
}
