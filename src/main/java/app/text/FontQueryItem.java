package app.text;

import androidx.core.provider.FontsContractCompat;

/**
 * One font a provider returned, with its result code (0 = ok).
 */
public final class FontQueryItem {
    public final FontsContractCompat.FontInfo info;
    public final int resultCode;

    public FontQueryItem(FontsContractCompat.FontInfo info) {
        this.info = info;
        this.resultCode = info.getResultCode();
    }
}
