/*
 * Packs a consumer and a value into a Runnable, so the delivery can be handed to another thread or
 * executor and run later.
 */
package app.text;

import app.util.ValueConsumer;

/**
 * Hands a result to its consumer.
 */
public final class CallbackResultRunnable<T> implements Runnable {
    public final ValueConsumer<T> callback;
    public final T result;

    public CallbackResultRunnable(ValueConsumer<T> callback, T result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        this.callback.accept(this.result);
    }
}
