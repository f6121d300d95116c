package app.tag;

import androidx.fragment.app.e1_2;

public final class TaggedValue {
    public final String value;

    public TaggedValue(String suffix) {
        // The stored value is fixed here and never reassigned.
        this.value = e1_2.f("UnityScar", suffix);
    }
}
