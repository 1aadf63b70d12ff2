package com.adivery.sdk.networks.adivery

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.adivery.sdk.AdLog
import com.adivery.sdk.AdiveryCallback
import com.adivery.sdk.AssetStore
import com.adivery.sdk.EventTracker
import java.util.concurrent.Executor
import org.json.JSONObject

/**
 * An ad of the core's own network, built from the network params of a fetch answer: its data,
 * image assets, extra cards, tracking events and click target, with the callback it was loaded for.
 */
class NativeAdSpec(params: JSONObject, private val callback: AdiveryCallback) {
    /**
     * Required: a missing "data" throws, which load turns into onAdLoadFailed.
     */
    private val data: JSONObject = params.getJSONObject("data")
    /**
     * Missing assets or events fall back to an empty object, so they never fail the load.
     */
    private val assets: JSONObject = params.optJSONObject("assets") ?: JSONObject()
    /**
     * Extras are parsed by the same rules with the same callback. One bad extra throws and fails
     * the whole ad.
     */
    private val extras: List<NativeAdSpec>? = params.optJSONArray("extras")?.let { list ->
        (0 until list.length()).map { NativeAdSpec(list.getJSONObject(it), callback) }
    }
    private val events = EventTracker(params.optJSONObject("events") ?: JSONObject())
    /**
     * optString gives "" for a missing click_url, which ClickTarget treats as having no target.
     */
    private val tracker = ClickTarget(params.optString("click_url"))

    fun data(): JSONObject = data

    fun assets(): JSONObject = assets

    fun extras(): List<NativeAdSpec>? = extras

    fun events(): EventTracker = events

    fun tracker(): ClickTarget = tracker

    fun callback(): AdiveryCallback = callback

    private fun fetchAssets() {
        for (key in assets.keys()) {
            val url = assets.getString(key)
            // An asset that cannot be fetched is left out; reading it later gives null.
            try {
                AssetStore.fetch(url)
            } catch (e: Exception) {
                AdLog.error("Failed to fetch asset $url", e)
            }
        }
        // Extras fetch their own assets after this ad's, recursively.
        extras?.forEach { it.fetchAssets() }
    }

    /** Opens the ad's click target. */
    class ClickTarget(private val url: String) {
        fun record(context: Context) {
            // No url means no target: a click is still tracked and reported, but nothing opens.
            if (url.isEmpty()) return
            // FLAG_ACTIVITY_NEW_TASK lets the view's context start the target even when it is not
            // an activity.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    companion object {
        /**
         * Builds the ad and fetches its assets on the dispatcher, then hands it to block there;
         * params it cannot use end in the callback's onAdLoadFailed.
         */
        fun load(params: JSONObject, callback: AdiveryCallback, dispatcher: Executor, block: (NativeAdSpec?) -> Unit) {
            // Parsing, fetching and block all run on the dispatcher's thread, never on the
            // caller's.
            dispatcher.execute {
                val ad = try {
                    NativeAdSpec(params, callback)
                } catch (e: Exception) {
                    AdLog.error("Failed to parse ad params", e)
                    callback.onAdLoadFailed("Internal error.")
                    // On a parse failure block is never called; the failure reaches the app only
                    // through the callback.
                    return@execute
                }
                // Assets are fetched before block runs, so the view can read them from the store
                // when it is built.
                ad.fetchAssets()
                block(ad)
            }
        }
    }
}
