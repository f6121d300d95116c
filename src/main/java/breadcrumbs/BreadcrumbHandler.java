package breadcrumbs;

import androidx.annotation.Nullable;

/**
 * Source of breadcrumb events that a handler can be registered with.
 */
public interface BreadcrumbHandler {
    /**
     * Registers a handler for breadcrumb events.
     */
    void setBreadcrumbHandler(@Nullable BreadcrumbListener handler);
}
