package zoomable;

/**
 * Told when the zoom of a view changes.
 */
public interface ZoomListener {
}
