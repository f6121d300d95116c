/*
 * Fluent interface for writing named fields. Each add method takes a descriptor plus a value of
 * one type and returns an encoder, so calls can be chained.
 */
package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface FieldEncoder {
    @NonNull
    FieldEncoder add(@NonNull FieldDescriptor fieldDescriptor, @Nullable Object value) throws IOException;

    @NonNull
    FieldEncoder addBoolean(@NonNull FieldDescriptor fieldDescriptor, boolean value) throws IOException;

    @NonNull
    FieldEncoder addInt(@NonNull FieldDescriptor fieldDescriptor, int value) throws IOException;

    @NonNull
    FieldEncoder addLong(@NonNull FieldDescriptor fieldDescriptor, long value) throws IOException;
}
