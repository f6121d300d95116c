package app.media;

/**
 * Ranks of format values; none are set.
 */
public final class FormatOrder {
    public static final int[] ranks = new int[0];
}
