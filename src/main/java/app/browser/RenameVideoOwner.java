package app.browser;

import app.callback.OnRenameVideoListener;

/**
 * The owner of the RenameVideoDialog opened from a row menu.
 */
public final class RenameVideoOwner implements OnRenameVideoListener {
    public final VideoRowMenuListener menuListener;

    public RenameVideoOwner(VideoRowMenuListener menuListener) {
        this.menuListener = menuListener;
    }
}
