package app.graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

public final class PorterDuffPaint extends Paint {

    /**
     * Every paint from this class draws with the given Porter-Duff transfer mode.
     */
    public PorterDuffPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    // Alpha is clamped to 0..255; before API 30 it is written into the color's top byte.
    @Override
    public final void setAlpha(int alpha) {
        if (Build.VERSION.SDK_INT < 30) {
            int color = getColor();
            // For example, alpha 300 with color 0x80FF0000 gives 0xFFFF0000, and the RGB bits are
            // kept.
            setColor((((Math.max(0, Math.min(255, alpha)) << 24) | (color & 16777215))));
            return;
        }
        super.setAlpha(Math.max(0, Math.min(255, alpha)));
    }

    @Override // android.graphics.Paint
    public final void setTextLocales(@NonNull LocaleList localeList) {
    }

    // Anti-aliased variant; the int argument is not used.
    public PorterDuffPaint(PorterDuff.Mode mode, int unused) {
        super(Paint.ANTI_ALIAS_FLAG);
        setXfermode(new PorterDuffXfermode(mode));
    }
}
