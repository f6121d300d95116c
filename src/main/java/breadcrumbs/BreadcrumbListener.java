package breadcrumbs;

/**
 * Receives breadcrumb events once registered with a BreadcrumbHandler.
 */
public interface BreadcrumbListener {
}
