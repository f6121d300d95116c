/*
 * Unchecked exception carrying a message and, optionally, the ClassCastException behind it.
 */
package encoding;

import androidx.annotation.NonNull;

public final class DescriptorCastException extends RuntimeException {

  public DescriptorCastException(@NonNull String message) {
    super(message);
  }

  public DescriptorCastException(@NonNull String message, @NonNull ClassCastException cause) {
    super(message, cause);
  }
}
