/*
 * Delivers a font failure code to the font callback held in a typeface loader adapter, and does
 * nothing when that callback is null.
 */
package app.text;

import app.graphics.TypefaceLoader;
import app.res.ResourceFonts;

public final class FailureRunnable implements Runnable {
    public final FontResultCallback callback;
    public final int resultCode;

    public FailureRunnable(FontResultCallback callback, int i) {
        this.callback = callback;
        this.resultCode = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The callback must be a TypefaceLoader.CallbackAdapter; any other type fails this cast.
        ResourceFonts.FontCallback fontCallback = ((TypefaceLoader.CallbackAdapter) this.callback).fontCallback;
        if (fontCallback != null) {
            fontCallback.deliverFailure(this.resultCode);
        }
    }
}
