package app.callback;

/**
 * The owner of a RenameVideoDialog.
 */
public interface OnRenameVideoListener {
}
