package app.listener;

/**
 * The rename dialog's way back to the sheet whose name it edits.
 */
public interface OnRenameFolderListener {
}
