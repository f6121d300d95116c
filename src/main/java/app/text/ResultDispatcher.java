/*
 * Sends a font result to the loader's callback on the handler's thread. Code 0 posts the typeface,
 * and any other code posts a failure carrying that code. The result is read on the calling thread,
 * and delivery happens later when the handler runs the posted runnable.
 */
package app.text;

import android.os.Handler;

import androidx.annotation.NonNull;

import app.graphics.TypefaceLoader;

public final class ResultDispatcher {

    @NonNull
    public final FontResultCallback callback;

    @NonNull
    public final Handler handler;

    public ResultDispatcher(@NonNull TypefaceLoader.CallbackAdapter callbackAdapter, @NonNull Handler handler) {
        this.callback = callbackAdapter;
        this.handler = handler;
    }

    public final void dispatchResult(@NonNull FontRequestCache.FontResult fontResult) {
        FontResultCallback resultCallback;
        boolean success;
        int resultCode = fontResult.resultCode;
        // Both branches pick the same callback; the success flag alone decides which runnable is
        // posted.
        if (resultCode == 0) {
            resultCallback = this.callback;
            success = true;
        } else {
            resultCallback = this.callback;
            success = false;
        }
        Handler handler = this.handler;
        if (success) {
            handler.post(new TypefaceResultRunnable(resultCallback, fontResult.typeface));
        } else {
            handler.post(new FailureRunnable(resultCallback, resultCode));
        }
    }
}
