package app.text;

/**
 * Receives the outcome of a font request.
 */
public interface FontResultCallback {
}
