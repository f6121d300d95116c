/*
 * Turns a lambda into an interstitial callback that runs onDismiss after base handling of
 * next-action and user-closed events.
 */
package app.ads.ui

import com.amazic.ads.callback.InterCallback

class ActionCallback(
    val onDismiss: () -> Unit
) : InterCallback() {

    override fun onNextAction() {
        super.onNextAction()
        onDismiss()
    }

    override fun onAdClosedByUser() {
        super.onAdClosedByUser()
        onDismiss()
    }

    override fun onAdClicked() {
        super.onAdClicked()
    }
}
