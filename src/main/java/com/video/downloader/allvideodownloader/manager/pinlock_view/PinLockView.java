/*
 * Builds a 4×3 key grid in code and keeps the typed PIN as a string. Each press goes through
 * onKey, which updates the PIN, redraws the attached IndicatorDots and then reports to the
 * listener. The PIN length starts at 4 and can be changed with setPinLength.
 */
package com.video.downloader.allvideodownloader.manager.pinlock_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.video.downloader.allvideodownloader.manager.R;

import pinlock.PinLockListener;

/**
 * The PIN pad: digits 1-9, 0 and delete. It fills its IndicatorDots and tells its listener when the
 * PIN changes, is complete or is cleared.
 */
public class PinLockView extends LinearLayout {
    /**
     * There are 12 keys read row by row. The space marks the empty bottom-left cell and '<' is
     * delete.
     */
    private static final String KEYS = "123456789 0<";
    public IndicatorDots indicatorDots;
    private int pinLength = 4;
    private String pin = "";
    private PinLockListener listener;

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                // For example, row 3, col 1 gives index 10, which is '0'.
                char key = KEYS.charAt(row * 3 + col);
                Button button = new Button(context);
                button.setText(key == '<' ? context.getString(R.string.pin_delete) : String.valueOf(key));
                // INVISIBLE, unlike GONE, keeps the cell's space, so 0 stays in the middle column.
                button.setVisibility(key == ' ' ? INVISIBLE : VISIBLE);
                button.setOnClickListener(v -> onKey(key));
                // Zero width with weight 1 gives the three buttons of each row equal widths.
                line.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line);
        }
    }

    private void onKey(char key) {
        if (key == '<') {
            // Delete on an empty PIN does nothing and tells no listener.
            if (pin.isEmpty()) return;
            pin = pin.substring(0, pin.length() - 1);
        } else if (pin.length() < pinLength) {
            pin = pin + key;
        } else {
            // A digit pressed when the PIN is already full is ignored, with no redraw and no
            // callback.
            return;
        }
        // The dots are redrawn before the listener runs, so the listener sees them already
        // updated.
        showDots();
        if (listener == null) return;
        if (pin.isEmpty()) {
            listener.onPinCleared();
        } else if (pin.length() == pinLength) {
            listener.onPinComplete(pin);
        } else {
            listener.onPinChanged();
        }
    }

    private void showDots() {
        // updateDots is skipped while no IndicatorDots has been assigned.
        if (indicatorDots != null) indicatorDots.updateDots(pin.length(), pinLength);
    }

    public void setPinLength(int pinLength) {
        // The current PIN is kept as it is, and only the dots are redrawn for the new length.
        this.pinLength = pinLength;
        showDots();
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    public void resetPinLockView() {
        pin = "";
        showDots();
        // onPinCleared is sent even if the PIN was already empty.
        if (listener != null) listener.onPinCleared();
    }
}
