package app.util;

import androidx.core.util.Consumer;

/**
 * Receives one value.
 */
public interface ValueConsumer<T> extends Consumer<T> {
}
