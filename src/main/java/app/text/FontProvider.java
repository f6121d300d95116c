/*
 * Fetches the font family for a FontRequest through FontsContractCompat. It wraps the status code
 * and each FontInfo into a FontQueryResult made of FontQueryItem entries.
 */
package app.text;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

/**
 * Asks the font provider named by a request for its fonts.
 */
public final class FontProvider {
    public static FontQueryResult query(Context context, FontRequest request) throws PackageManager.NameNotFoundException {
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
        FontsContractCompat.FontInfo[] infos = result.getFonts();
        // A null font array in the result gives an empty array, so callers see zero fonts along
        // with the status code.
        FontQueryItem[] fonts = new FontQueryItem[infos == null ? 0 : infos.length];
        for (int i = 0; i < fonts.length; i++) {
            fonts[i] = new FontQueryItem(infos[i]);
        }
        return new FontQueryResult(result.getStatusCode(), fonts);
    }
}
