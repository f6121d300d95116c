/*
 * Holds one string: a fixed prefix followed by the given suffix.
 */
package app.tag;

public final class TaggedValue {
    public final String value;

    public TaggedValue(String suffix) {
        this.value = "UnityScar" + suffix;
    }
}
