package app.delegate;

/**
 * An object whose methods a proxy forwards calls to.
 */
public interface ProxyTarget {
}
