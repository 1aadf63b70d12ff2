package com.adivery.sdk.networks.adivery

import com.adivery.sdk.OverlayHost

/**
 * Told when the ad view's close control is pressed; dismisses the overlay.
 */
class OverlayCallback(private val overlay: OverlayHost) {
    /**
     * Only dismisses. AdPreviewView reports the reward and the close itself right after this
     * returns.
     */
    fun onClose() {
        overlay.dismiss()
    }
}
