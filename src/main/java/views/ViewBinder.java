package views;

import android.view.View;

/**
 * Looks a view up under a root, for the hand-written bindings.
 */
public final class ViewBinder {
    public static View findView(int id, View root) {
        return root.findViewById(id);
    }
}
