package app.ads;

/**
 * When the app started (set by the splash screen), and whether interstitials may show yet.
 */
public final class AdTimer {
    public static Long startTime;
    public static boolean interstitialAllowed;
}
