package app.base;

/**
 * Base of the app's task runtime.
 */
public abstract class BaseComponent {
}
