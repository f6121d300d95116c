package app.json;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes one object as JSON to a Writer, using the maps and null policy of the shared
 * EncoderConfig.
 */
public final class JsonEncoder {
    public final EncoderConfig config;

    public JsonEncoder(EncoderConfig encoderConfig) {
        this.config = encoderConfig;
    }

    /**
     * A fresh JsonValueWriter is made per call and reads the config's maps as they are at that
     * moment. The output is flushed but the Writer is left open for the caller to close.
     */
    public final void encode(@NonNull Writer writer, @NonNull Object obj) throws IOException {
        EncoderConfig encoderConfig = this.config;
        JsonValueWriter jsonValueWriter = new JsonValueWriter(
                writer,
                encoderConfig.objectEncoders,
                encoderConfig.valueEncoders,
                encoderConfig.fallback,
                encoderConfig.ignoreNullValues
        );
        jsonValueWriter.encode(obj);
        jsonValueWriter.checkActive();
        jsonValueWriter.writer.flush();
    }
}
