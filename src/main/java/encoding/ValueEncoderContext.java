/*
 * Fluent sink for single values, taking booleans and possibly null strings and returning a context
 * for chaining.
 */
package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ValueEncoderContext {
    @NonNull
    ValueEncoderContext writeBoolean(boolean value) throws IOException;

    @NonNull
    ValueEncoderContext writeString(@Nullable String value) throws IOException;
}
