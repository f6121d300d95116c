/*
 * Holds two fixed arrays of resource ids, both built once in the static initializer. FIRST_IDS has
 * two entries and SECOND_IDS has seven.
 */
package app.res.styleable;

public final class StyleableIds {
    public static final int[] FIRST_IDS;
    public static final int[] SECOND_IDS;

    static {
        FIRST_IDS = new int[]{
            2130969222,
            2130969708
        };
        SECOND_IDS = new int[]{
            16842931,
            2130969244,
            2130969245,
            2130969246,
            2130969295,
            2130969305,
            2130969306
        };
    }
}
