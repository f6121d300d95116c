package pinlock;

/**
 * Events of a PinLockView.
 */
public interface PinLockListener {
    void onPinComplete(String pin);

    void onPinCleared();

    void onPinChanged();
}
