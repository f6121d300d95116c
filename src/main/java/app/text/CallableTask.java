package app.text;

import java.util.concurrent.Callable;

/**
 * Work that produces a value on a background thread.
 */
public interface CallableTask<T> extends Callable<T> {
}
