package app.text;

import app.util.ValueConsumer;

/**
 * Receives the value a CallableTask produced.
 */
public interface ResultCallback<T> extends ValueConsumer<T> {
}
