/*
 * Turns font query results into a Typeface: each item's FontInfo is copied into an array, which is
 * passed to TypefaceCompat.createFromFontInfo with the requested style. impl holds a shared
 * instance, and CallbackAdapter holds the resource font callback that a font request's outcome is
 * handed to.
 */
package app.graphics;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

import app.res.ResourceFonts;
import app.text.FontQueryItem;
import app.text.FontResultCallback;

/**
 * Builds typefaces from the fonts a provider returned.
 */
public final class TypefaceLoader {
    public static final TypefaceLoader impl = new TypefaceLoader();

    /**
     * The FontInfo array keeps the order of fonts, and the null cancellation signal means the load
     * cannot be cancelled.
     */
    public final Typeface createTypeface(Context context, FontQueryItem[] fonts, int style) {
        FontsContractCompat.FontInfo[] infos = new FontsContractCompat.FontInfo[fonts.length];
        for (int i = 0; i < fonts.length; i++) {
            infos[i] = fonts[i].info;
        }
        return TypefaceCompat.createFromFontInfo(context, null, infos, style);
    }

    /**
     * Passes a font request's outcome on to a resource font callback.
     */
    public static final class CallbackAdapter implements FontResultCallback {
        public final ResourceFonts.FontCallback fontCallback;

        public CallbackAdapter(ResourceFonts.FontCallback fontCallback) {
            this.fontCallback = fontCallback;
        }
    }
}
