/*
 * Holds a fixed static table of ten int identifiers that other code can index.
 */
package attributes;

public final class AttributeIds {
    public static final int[] ids = {2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379};
}
