/*
 * Runs a callable on whatever thread executes this runnable, then posts the result to a consumer
 * on the handler's thread.
 */
package app.text;

import android.os.Handler;

import androidx.annotation.NonNull;

import app.util.ValueConsumer;

import java.util.concurrent.Callable;

public final class CallableRunnable<T> implements Runnable {

    @NonNull
    public final Callable<T> callable;

    @NonNull
    public final ValueConsumer<T> callback;

    @NonNull
    public final Handler handler;

    public CallableRunnable(@NonNull Handler handler, @NonNull CallableTask callableTask, @NonNull ResultCallback resultCallback) {
        // The task and callback objects must also implement Callable and ValueConsumer, or these
        // casts throw ClassCastException during construction.
        this.callable = (Callable<T>) callableTask;
        this.callback = (ValueConsumer<T>) resultCallback;
        this.handler = handler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        T result;
        try {
            result = this.callable.call();
        } catch (Exception unused) {
            // Any exception becomes a null result, so the consumer gets null both on failure and
            // on a genuine null value.
            result = null;
        }
        this.handler.post(new CallbackResultRunnable(this.callback, result));
    }
}
