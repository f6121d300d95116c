package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import encoding.DescriptorCastException;
import encoding.FieldDescriptor;
import encoding.FieldEncoder;
import encoding.ObjectEncoder;
import encoding.ValueEncoder;
import encoding.ValueEncoderContext;

/**
 * Walks an object graph and writes it as JSON. Each value is dispatched by its runtime type: null,
 * numbers, arrays, collections, String-keyed maps, registered object or value encoders, enums, and
 * finally the fallback encoder. Encoders call back into this instance through the FieldEncoder and
 * ValueEncoderContext methods to add named fields or bare values. Encoder lookups use the exact
 * class, so subclasses do not inherit a parent's encoder.
 */
public final class JsonValueWriter implements FieldEncoder, ValueEncoderContext {
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    /**
     * Starts true; checkActive rejects every write once it is false.
     */
    public boolean active;
    public final boolean ignoreNullValues;
    public final JsonWriter writer;

    public JsonValueWriter(@NonNull Writer writer, @NonNull HashMap objectEncoders, @NonNull HashMap valueEncoders, FallbackEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.active = true;
        // Wraps the caller's Writer; closing or flushing is left to the caller.
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    @NonNull
    public final FieldEncoder add(@NonNull FieldDescriptor fieldDescriptor, @Nullable Object obj) throws IOException {
        return encodeField(obj, fieldDescriptor.name);
    }

    @Override
    @NonNull
    public final ValueEncoderContext writeString(@Nullable String str) throws IOException {
        checkActive();
        this.writer.value(str);
        return this;
    }

    @Override
    @NonNull
    public final FieldEncoder addBoolean(@NonNull FieldDescriptor fieldDescriptor, boolean z) throws IOException {
        String name = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        checkActive();
        jsonWriter.value(z);
        return this;
    }

    @Override
    @NonNull
    public final FieldEncoder addLong(@NonNull FieldDescriptor fieldDescriptor, long j) throws IOException {
        String name = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        checkActive();
        jsonWriter.value(j);
        return this;
    }

    @Override
    @NonNull
    public final FieldEncoder addInt(@NonNull FieldDescriptor fieldDescriptor, int i) throws IOException {
        String name = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        checkActive();
        // JsonWriter has no int overload, so the value is widened to long without loss.
        jsonWriter.value((long) i);
        return this;
    }

    @Override
    @NonNull
    public final ValueEncoderContext writeBoolean(boolean z) throws IOException {
        checkActive();
        this.writer.value(z);
        return this;
    }

    /**
     * Each branch writes exactly one JSON value at the current position. Inside an object, the
     * field name must already have been written by encodeField.
     */
    @NonNull
    public final JsonValueWriter encode(@Nullable Object obj) throws IOException {
        JsonWriter jsonWriter = this.writer;
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        } else if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        } else {
            // A byte[] becomes one Base64 string and not a numeric array.
            if (obj.getClass().isArray()) {
                if (obj instanceof byte[]) {
                    byte[] b = (byte[]) obj;
                    checkActive();
                    // NO_WRAP writes no line breaks: bytes {1, 2, 3} become
                    // "AQID".
                    jsonWriter.value(Base64.encodeToString(b, Base64.NO_WRAP));
                } else {
                    JsonWriter beginArray = jsonWriter.beginArray();
                    if (obj instanceof int[]) {
                        for (int value : (int[]) obj) {
                            beginArray.value((long) value);
                        }
                    } else if (obj instanceof long[]) {
                        for (long j : (long[]) obj) {
                            checkActive();
                            beginArray.value(j);
                        }
                    } else if (obj instanceof double[]) {
                        for (double value2 : (double[]) obj) {
                            beginArray.value(value2);
                        }
                    } else if (obj instanceof boolean[]) {
                        for (boolean value3 : (boolean[]) obj) {
                            beginArray.value(value3);
                        }
                    } else if (obj instanceof Number[]) {
                        for (Number encode : (Number[]) obj) {
                            encode(encode);
                        }
                    } else {
                        for (Object encode2 : (Object[]) obj) {
                            encode(encode2);
                        }
                    }
                    beginArray.endArray();
                }
                return this;
            } else if (obj instanceof Collection) {
                JsonWriter beginArray2 = jsonWriter.beginArray();
                for (Object encode3 : (Collection) obj) {
                    encode(encode3);
                }
                beginArray2.endArray();
                return this;
            } else if (obj instanceof Map) {
                JsonWriter beginObject = jsonWriter.beginObject();
                // Keys must be Strings; any other key type is reported as a
                // DescriptorCastException naming the key and its class.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                    Object key = entry.getKey();
                    try {
                        encodeField(entry.getValue(), (String) key);
                    } catch (ClassCastException e) {
                        throw new DescriptorCastException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", new Object[]{key, key.getClass()}), e);
                    }
                }
                beginObject.endObject();
                return this;
            } else {
                // An object encoder gets the value wrapped in braces and adds fields through this
                // writer's add methods.
                final ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
                if (objectEncoder == null) {
                    Class cls = obj.getClass();
                    final ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(cls);
                    if (valueEncoder != null) {
                        // A value encoder writes one bare value, with no braces, through
                        // writeString or writeBoolean.
                        valueEncoder.encode(obj, this);
                        return this;
                    } else if (obj instanceof Enum) {
                        String name = ((Enum) obj).name();
                        checkActive();
                        jsonWriter.value(name);
                        return this;
                    } else {
                        // The fallback throws inside the opened object, so a type with no encoder
                        // stops the whole encode with an exception.
                        JsonWriter beginObject2 = jsonWriter.beginObject();
                        this.fallbackEncoder.encode(obj, this);
                        beginObject2.endObject();
                        return this;
                    }
                } else {
                    JsonWriter beginObject3 = jsonWriter.beginObject();
                    objectEncoder.encode(obj, this);
                    beginObject3.endObject();
                    return this;
                }
            }
        }
    }

    @NonNull
    public final JsonValueWriter encodeField(@Nullable Object obj, @NonNull String str) throws IOException {
        if (this.ignoreNullValues) {
            if (obj == null) {
                return this;
            }
            checkActive();
            this.writer.name(str);
            return encode(obj);
        }
        checkActive();
        this.writer.name(str);
        if (obj == null) {
            this.writer.nullValue();
            return this;
        }
        return encode(obj);
    }

    public final void checkActive() throws IOException {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
