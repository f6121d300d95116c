package app.callback;

/**
 * Called when the user confirms a LockVideoDialog.
 */
public interface DeleteCallback {
    void onDelete();
}
