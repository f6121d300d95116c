package app.listener;

/**
 * What the download sheet is handed by the control that opened it.
 */
public interface VideoFormatListener {
}
