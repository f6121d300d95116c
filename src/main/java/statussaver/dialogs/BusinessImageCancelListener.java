/*
 * Dialog click listener whose handler does nothing when the button is pressed.
 */
package statussaver.dialogs;

import android.content.DialogInterface;

public final class BusinessImageCancelListener implements DialogInterface.OnClickListener {
    public final void onClick(final DialogInterface dialogInterface, final int which) {
    }
}
