package app.res;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Fonts loaded for resources.
 */
public final class ResourceFonts {
    /**
     * Told when a font is ready or has failed (with its reason code).
     */
    public abstract static class FontCallback extends ResourcesCompat.FontCallback {
        public final void deliverTypeface(Typeface typeface) {
            onFontRetrieved(typeface);
        }

        public final void deliverFailure(int reason) {
            onFontRetrievalFailed(reason);
        }
    }
}
