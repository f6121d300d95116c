/*
 * Hands a loaded typeface to the font callback held in a typeface loader adapter, and skips
 * delivery when that callback is null.
 */
package app.text;

import android.graphics.Typeface;

import app.graphics.TypefaceLoader;
import app.res.ResourceFonts;

public final class TypefaceResultRunnable implements Runnable {
    public final FontResultCallback callback;
    public final Typeface typeface;

    public TypefaceResultRunnable(FontResultCallback callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The callback must be a TypefaceLoader.CallbackAdapter, as in FailureRunnable, or this
        // cast throws.
        ResourceFonts.FontCallback fontCallback = ((TypefaceLoader.CallbackAdapter) this.callback).fontCallback;
        if (fontCallback != null) {
            fontCallback.deliverTypeface(this.typeface);
        }
    }
}
