/*
 * Holds a single-element array of one attribute resource id.
 */
package app.res.attrs;

public final class AttrIds {
    public static final int[] IDS = new int[]{
        2130969014
    };
}
