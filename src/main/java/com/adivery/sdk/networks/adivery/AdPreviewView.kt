package com.adivery.sdk.networks.adivery

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.adivery.sdk.AdLog
import com.adivery.sdk.AdUtils
import com.adivery.sdk.AssetStore
import com.adivery.sdk.RewardedCallback

/**
 * Shows an ad: its headline, description, image and call to action, whose press records the click;
 * over another app's screen also a close control, whose press ends the rewarded ad, and the app's name and icon.
 */
class AdPreviewView(
    context: Context,
    private val ad: NativeAdSpec,
    closeCallback: OverlayCallback? = null,
    appName: String? = null,
    appIcon: Bitmap? = null
) : LinearLayout(context) {
    private val appIconView = ImageView(context)
    /**
     * Present only when closeCallback is given; otherwise no close control is added.
     */
    val closeControl: Button?
    val callToAction = Button(context)

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        closeControl = closeCallback?.let { callback ->
            Button(context).apply {
                text = "Close"
                setOnClickListener {
                    // The overlay is dismissed first, then the callback hears of the reward and
                    // the close, in that order.
                    callback.onClose()
                    // Only a rewarded ad has the close control; shown whole and closed, it is complete.
                    val rewarded = ad.callback() as RewardedCallback
                    rewarded.onAdRewarded(true)
                    rewarded.onAdClosed(true)
                }
            }
        }
        closeControl?.let { addView(it) }
        // The name label is added only when given. The icon view is always added, and stays empty
        // for a null icon.
        if (appName != null) addView(text(appName))
        addView(appIconView)
        setAppIconRes(appIcon)
        val data = ad.data()
        // optString gives "" for a missing key, so a missing field shows as an empty line, not an
        // error.
        addView(text(data.optString("headline")))
        addView(text(data.optString("description")))
        // The image is read here while the view is built; a failed read leaves this view empty.
        addView(ImageView(context).apply { setImageBitmap(image()) })
        callToAction.text = data.optString("call_to_action")
        // Order on a click: the event is tracked, then the click target is opened, then the
        // callback is told.
        callToAction.setOnClickListener {
            ad.events().track("click")
            ad.tracker().record(context)
            ad.callback().onAdClicked()
        }
        addView(callToAction)
    }

    /**
     * May be called again later to replace the icon; null clears it.
     */
    fun setAppIconRes(icon: Bitmap?) {
        appIconView.setImageBitmap(icon)
    }

    private fun text(value: String) = TextView(context).apply {
        text = value
        setTextColor(Color.BLACK)
    }

    /**
     * Any failure here is logged and yields null, so a bad or missing image never stops the view
     * from being built.
     */
    private fun image(): Bitmap? = try {
        AdUtils.readStream(AssetStore.openAsset(ad.assets().optString("image")))
    } catch (e: Exception) {
        AdLog.error("Failed to read the ad image", e)
        null
    }
}
