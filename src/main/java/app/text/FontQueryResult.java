package app.text;

/**
 * A provider's answer: its status (0 = ok, 1 = wrong certificates, 2 = unexpected data) and fonts.
 */
public final class FontQueryResult {
    public final int statusCode;
    public final FontQueryItem[] fonts;

    public FontQueryResult(int statusCode, FontQueryItem[] fonts) {
        this.statusCode = statusCode;
        this.fonts = fonts;
    }
}
