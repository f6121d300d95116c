/*
 * Closes the dialog and does nothing else; it serves as a "no" button handler.
 */
package app.media.list;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
