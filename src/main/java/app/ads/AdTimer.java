package app.ads;

/**
 * When the app started (the splash screen sets it again when it opens), and whether interstitials
 * may show yet.
 */
public final class AdTimer {
    public static Long startTime = System.currentTimeMillis();
    public static boolean interstitialAllowed;
}
