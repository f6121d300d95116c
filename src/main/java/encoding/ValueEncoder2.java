package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Writes single values. writeString accepts null, and each call returns an encoder.
 */
public interface ValueEncoder2 {
    @NonNull
    ValueEncoder2 writeBoolean(boolean value) throws IOException;

    @NonNull
    ValueEncoder2 writeString(@Nullable String value) throws IOException;
}
