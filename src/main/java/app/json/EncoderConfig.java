/*
 * Holds the encoder setup used by JsonEncoder. Value encoders write a bare JSON value, and object
 * encoders are wrapped in a JSON object. The constructor registers String, Boolean and Date as
 * value types.
 */
package app.json;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import config.Configurator;
import encoding.ObjectEncoder;
import encoding.ValueEncoder;
import encoding.ValueEncoderContext;

public final class EncoderConfig implements Configurator<EncoderConfig> {
    public static final FallbackEncoder fallbackEncoder = new FallbackEncoder();
    public static final StringEncoder stringEncoder = new StringEncoder();
    public static final BooleanEncoder booleanEncoder = new BooleanEncoder();
    public static final Iso8601DateEncoder dateEncoder = new Iso8601DateEncoder();

    /**
     * Keyed by the exact class; a type sits in only one of these two maps at a time.
     */
    public final HashMap objectEncoders = new HashMap<>();
    public final HashMap valueEncoders = new HashMap<>();
    public final FallbackEncoder fallback = fallbackEncoder;
    public boolean ignoreNullValues = false;

    public EncoderConfig() {
        this.valueEncoders.put(String.class, stringEncoder);
        this.objectEncoders.remove(String.class);
        this.valueEncoders.put(Boolean.class, booleanEncoder);
        this.objectEncoders.remove(Boolean.class);
        this.valueEncoders.put(Date.class, dateEncoder);
        this.objectEncoders.remove(Date.class);
    }

    @NonNull
    public final Configurator registerEncoder(@NonNull Class type, @NonNull ObjectEncoder encoder) {
        this.objectEncoders.put(type, encoder);
        this.valueEncoders.remove(type);
        return this;
    }

    public static final class Iso8601DateEncoder implements ValueEncoder<Date> {
        /**
         * Always formats in UTC with a literal 'Z', for example new Date(0) gives
         * "1970-01-01T00:00:00.000Z".
         */
        public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public final void encode(@NonNull Object obj, @NonNull Object valueEncoder) throws IOException {
            Date date = (Date) obj;
            ((ValueEncoderContext)valueEncoder).writeString(dateFormat.format(date));
        }
    }
}
