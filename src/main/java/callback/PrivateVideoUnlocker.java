package callback;

/**
 * Called when the user confirms an UnlockVideoDialog.
 */
public interface PrivateVideoUnlocker {
    void onConfirm();
}
