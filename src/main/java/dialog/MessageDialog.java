/*
 * Wraps an AlertDialog builder whose OK button just closes it; the setters return this, so title,
 * text and show can be chained in one expression.
 */
package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A plain message with a title and an OK button.
 */
public class MessageDialog {
    public final AlertDialog.Builder builder;

    public MessageDialog(Context context) {
        builder = new AlertDialog.Builder(context).setPositiveButton(android.R.string.ok, null);
    }

    public MessageDialog setTitleText(String title) {
        builder.setTitle(title);
        return this;
    }

    public MessageDialog setContentText(String content) {
        builder.setMessage(content);
        return this;
    }

    public void show() {
        builder.show();
    }
}
