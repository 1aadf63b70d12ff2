/*
 * Shows one full-screen ad: start parks it in a companion field and launches the activity, whose
 * onCreate takes and clears it and reports the show; onDestroy reports the close by callback type.
 */
package com.adivery.sdk.networks.adivery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.adivery.sdk.InterstitialCallback
import com.adivery.sdk.RewardedCallback

/**
 * Shows a full-screen ad of the core's own network and tells its callback when it is shown and
 * closed.
 */
class AdActivity : Activity() {
    private var ad: NativeAdSpec? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With nothing parked, as when the system recreates the activity, it finishes at once, and
        // onDestroy then reports nothing.
        val ad = pending ?: return finish()
        pending = null
        this.ad = ad
        setContentView(AdPreviewView(this, ad))
        ad.callback().onAdShown()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A rewarded close is reported as unrewarded here; other callback types get nothing.
        when (val callback = ad?.callback()) {
            is InterstitialCallback -> callback.onAdClosed()
            is RewardedCallback -> callback.onAdClosed(false)
        }
    }

    companion object {
        private var pending: NativeAdSpec? = null

        fun start(context: Context, ad: NativeAdSpec?) {
            pending = ad
            context.startActivity(Intent(context, AdActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
