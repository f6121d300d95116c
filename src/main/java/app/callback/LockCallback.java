package app.callback;

/**
 * Called when the user confirms a LockVideoDialog.
 */
public interface LockCallback {
    void onLock();
}
