/*
 * Adapts the built-in ad network to the SDK's mediation layer. It fetches ad supply, records each
 * request in the SDK event log, and keeps a per-placement active and backoff policy. fetchAd
 * writes a request row and passes its id down to the loaders and shown-ad wrappers, which later
 * mark that row loaded and stamp its time. Every format loader parses its params through
 * NativeAdSpec.load with the SDK dispatcher. Banner, native and rewarded ads are then rendered
 * here, while interstitial and app-open ads are handed to AdActivity when shown. The placement
 * list is filled by initialize and replaced whenever a fetched response carries a policy for this
 * network.
 */
package com.adivery.sdk.networks.adivery

import com.adivery.sdk.AdFuture
import com.adivery.sdk.AdLog
import com.adivery.sdk.AdLoader
import com.adivery.sdk.AdNetwork
import com.adivery.sdk.AdRequestUrls
import com.adivery.sdk.AdUtils
import com.adivery.sdk.AdiveryBannerCallback
import com.adivery.sdk.AdiveryException
import com.adivery.sdk.AdiveryNativeCallback
import com.adivery.sdk.Adivery
import com.adivery.sdk.AssetStore
import com.adivery.sdk.BannerSize
import com.adivery.sdk.AppOpenLoader as BaseAppOpenLoader
import com.adivery.sdk.BannerLoader as BaseBannerLoader
import com.adivery.sdk.InterstitialLoader as BaseInterstitialLoader
import com.adivery.sdk.InterstitialAd
import com.adivery.sdk.NativeLoader as BaseNativeLoader
import com.adivery.sdk.RewardedLoader as BaseRewardedLoader
import com.adivery.sdk.BaseShowCallback
import com.adivery.sdk.InterstitialCallback
import com.adivery.sdk.AdSpec
import com.adivery.sdk.OverlayHost
import com.adivery.sdk.Placement
import com.adivery.sdk.RewardedCallback
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.FrameLayout
import display.ShowContext
import functions.LoadListener
import org.json.JSONException
import org.json.JSONObject

class AdiveryAdapter : AdNetwork("ADIVERY", "com.adivery.sdk.Adivery") {
    lateinit var vastUrl: String
    /**
     * Ordered placement policy. Each lookup below stops at the first entry with a matching id, so
     * a later duplicate id is never consulted.
     */
    val placements: ArrayList<Placement> = ArrayList()

    /**
     * Placements missing from the policy count as enabled, so an empty list enables every
     * placement.
     */
    override fun isPlacementEnabled(placementId: String): Boolean {
        for (placement in placements) {
            if (placement.placementId == placementId) return placement.active
        }
        return true
    }

    /**
     * Unlike isPlacementEnabled, this also rejects an active placement while its backoff is
     * running. Unknown ids are still available.
     */
    override fun isPlacementAvailable(placementId: String): Boolean {
        for (placement in placements) {
            if (placement.placementId == placementId) return placement.active && !placement.isBackedOff()
        }
        return true
    }

    /**
     * An id that is not in the list is ignored, so no backoff is recorded for it.
     */
    override fun backOffPlacement(placementId: String) {
        for (placement in placements) {
            if (placement.placementId == placementId) {
                placement.startBackoff()
                return
            }
        }
    }

    fun createBannerLoader(size: BannerSize): BaseBannerLoader {
        return BannerLoader(this, size)
    }

    override fun createInterstitialLoader(): BaseInterstitialLoader {
        return InterstitialLoader(this)
    }

    override fun createRewardedLoader(): BaseRewardedLoader {
        return RewardedLoader(this)
    }

    override fun createAppOpenLoader(): BaseAppOpenLoader {
        return AppOpenLoader(this)
    }

    override fun createNativeLoader(onAdLoadedOrFailed: LoadListener): BaseNativeLoader {
        return NativeLoader(this, onAdLoadedOrFailed)
    }

    override fun setLoggingEnabled(enabled: Boolean) {
        AdLog.setEnabled(enabled)
    }

    /**
     * The params must contain vast_url, because getString throws JSONException when it is missing.
     * impression_caps and policy are optional: a missing caps array only logs a warning, and a
     * missing policy leaves the current placements untouched.
     */
    override fun initialize() {
        AdLog.info("adivery initialize called")
        val caps = sdk.impressionCaps()
        val impressionCaps = params.optJSONArray("impression_caps")
        if (impressionCaps != null) caps!!.load(impressionCaps) else AdLog.warn("No ImpressionCap found.")
        vastUrl = params.getString("vast_url")
        val policy = params.optJSONObject("policy")
        if (policy != null) {
            parsePlacements(policy)
        }
    }

    /**
     * The id is returned unchanged whatever network reference is passed.
     */
    override fun getPlacementId(placementId: String, network: AdSpec.NetworkRef): String {
        return placementId
    }

    /**
     * When a sibling response is given, it is returned as-is, with no network request and no
     * event-log row. Otherwise the result future completes with the response after
     * handleAdResponse runs. It completes exceptionally after handleAdError has logged the
     * failure.
     */
    override fun fetchAd(
        context: Context, adivery: Adivery, placementId: String, placementType: String,
        siblingResponse: AdSpec.SupplyRef?, timeoutMs: Int
    ): AdFuture<AdSpec.SupplyRef?> {
        if (siblingResponse != null) {
            return AdFuture.supplyAsync {
                siblingResponse
            }
        }
        // triggerTime is stored in the request row and used later as the start point for latency.
        val triggerTime = System.currentTimeMillis()
        val eventLog = adivery.eventLog()
        // recordId stays null when the SDK has no event log. Everything downstream then skips its
        // database updates and logs an error instead.
        val recordId: Long? = eventLog?.let {
            it.insertRequest(
                triggerTime.toString(),
                AdRequestUrls.getAdRequestUrl(),
                placementId,
                placementType
            )
        }
        return AdLoader
            .load(context, adivery, placementId, placementType, timeoutMs)
            .thenApply { response -> handleAdResponse(this, recordId, adivery, triggerTime, response) }
            .exceptionally { error -> handleAdError(recordId, adivery, triggerTime, error) }
    }

    override fun loadBanner(
        bannerSize: BannerSize, onAdLoadedOrFailed: LoadListener
    ): BaseBannerLoader {
        return createBannerLoader(bannerSize)
    }

    /**
     * The context must be an Activity, or the cast throws before anything is posted. Building and
     * showing the overlay happens on the UI thread.
     */
    fun showAd(context: Context, ad: NativeAdSpec, listener: RewardedCallback, recordId: Long?) {
        val activity = context as Activity
        AdUtils.runOnUi { showAdOnActivity(context, this, activity, ad, listener, recordId) }
    }

    /**
     * The list is cleared before parsing, so the policy replaces it instead of merging. Each entry
     * needs placement_id, backoff and active. If a key is missing, getString, getInt or getBoolean
     * throws JSONException, and the entries added before that point stay in the list.
     */
    fun parsePlacements(policy: JSONObject) {
        placements.clear()
        val list = policy.getJSONArray("placements")
        val items = (0 until list.length()).map { list.getJSONObject(it) }
        for (placement in items) {
            this.placements.add(
                Placement(
                    placement.getString("placement_id"),
                    placement.getInt("backoff"),
                    placement.getBoolean("active")
                )
            )
        }
    }

    /**
     * Builds an InterstitialAd wrapper around the parsed spec. Nothing is displayed until the
     * caller invokes show on it.
     */
    class AppOpenLoader(private val adapter: AdiveryAdapter) : BaseAppOpenLoader() {
        override fun loadAd(
            context: Context, params: JSONObject, callback: RewardedCallback, recordId: Long?
        ) {
            NativeAdSpec.load(
                params, callback,
                adapter.sdk.dispatcher()!!
            ) { ad ->
                AdLog.info("calling on ad loaded")
                callback.onAdLoaded(AppOpenLoadCallback(context, ad, recordId, adapter))
            }
        }

        class AppOpenLoadCallback(
            private val context: Context,
            private val ad: NativeAdSpec?,
            private val recordId: Long?,
            private val adapter: AdiveryAdapter
        ) : InterstitialAd() {
            /**
             * AdActivity is started first, then the request row is marked loaded with the show
             * time. An ad shown without a record id only logs an error.
             */
            override fun show(showContext: ShowContext?) {
                AdActivity.start(context, ad)
                if (recordId != null) {
                    val db = adapter.sdk.eventLog()

                    if (db != null) {
                        db.updateRequest(recordId, loaded = true,
                          timestamp = System.currentTimeMillis().toString()
                        )
                    }
                } else {
                    AdLog.error("DB ID should not be null!")
                }
            }
        }
    }

    /**
     * Same load and show flow as AppOpenLoader, reported through an InterstitialCallback.
     */
    class InterstitialLoader(private val adapter: AdiveryAdapter) :
        BaseInterstitialLoader() {
        override fun loadInterstitial(
            context: Context, params: JSONObject, callback: InterstitialCallback, recordId: Long?
        ) {
            NativeAdSpec.load(
                params, callback,
                adapter.sdk.dispatcher()!!
            ) { ad ->
                callback.onAdLoaded(InterstitialLoadCallback(context, ad, recordId, adapter))
            }
        }

        class InterstitialLoadCallback(
            private val context: Context,
            private val ad: NativeAdSpec?,
            private val recordId: Long?,
            private val adapter: AdiveryAdapter
        ) : InterstitialAd() {
            override fun show(showContext: ShowContext?) {
                AdActivity.start(context, ad)
                if (recordId != null) {
                    val db = adapter.sdk.eventLog()

                    if (db != null) {
                        db.updateRequest(recordId, loaded = true,
                          timestamp = System.currentTimeMillis().toString()
                        )
                    }
                } else {
                    AdLog.error("DB ID should not be null!")
                }
            }
        }
    }

    /**
     * Rewarded ads are not handed back for a later show. As soon as the spec parses, showAd builds
     * and displays the overlay. The spec must be non-null here.
     */
    class RewardedLoader(private val adapter: AdiveryAdapter) : BaseRewardedLoader() {
        override fun loadRewarded(
            context: Context, params: JSONObject, callback: RewardedCallback, recordId: Long?
        ) {
            NativeAdSpec.load(
                params, callback,
                adapter.sdk.dispatcher()!!
            ) { ad ->
                adapter.showAd(context, ad!!, callback, recordId)
            }
        }
    }

    /**
     * forwarder reports the outcome to the mediation layer. When the spec is null, neither the
     * callback nor the forwarder is called from here.
     */
    class NativeLoader(private val adapter: AdiveryAdapter, private val forwarder: LoadListener) :
        BaseNativeLoader() {
        override fun loadNative(
            context: Context, params: JSONObject, callback: AdiveryNativeCallback, recordId: Long?
        ) {
            NativeAdSpec.load(
                params, callback,
                adapter.sdk.dispatcher()!!
            ) { ad ->
                if (ad != null) {
                    adapter.loadNativeAds(context, ad, recordId, forwarder)
                }
            }
        }
    }

    class BannerLoader(private val adapter: AdiveryAdapter, private val size: BannerSize) :
        BaseBannerLoader() {
        override fun loadBanner(
            context: Context, params: JSONObject, callback: AdiveryBannerCallback,
            recordId: Long?
        ) {
            // The banner view is built on the UI thread, because showBanner creates views.
            NativeAdSpec.load(
                params, callback,
                adapter.sdk.dispatcher()!!
            ) { ad ->
                AdUtils.runOnUi { showBanner(context, ad, callback, recordId) }
            }
        }

        /**
         * The banner is reported loaded as soon as its view is built. The request row is marked
         * loaded right after callback.onAdLoaded, not when the banner appears on screen.
         */
        private fun showBanner(
            context: Context, ad: NativeAdSpec?, callback: AdiveryBannerCallback, recordId: Long?
        ) {
            val container = FrameLayout(context)
            // size.width of -1 becomes the full screen width in pixels, for example 1080. Any
            // other value is converted from dp, and floor drops any fractional pixel.
            val width = Math.floor(adapter.resolveWidth(size.width, context).toDouble()).toInt()
            // size.height of -2 becomes 50dp or 90dp by screen size, converted to pixels. For
            // example, 2400 pixels at density 3 is 800dp tall, which is above 720, so the height
            // is 90dp.
            val height = Math.floor(adapter.resolveHeight(size.height, context).toDouble()).toInt()
            val applicationContext = context.applicationContext
            // The preview view uses the application context rather than the caller's context, and
            // it requires a non-null spec.
            container.addView(AdPreviewView(applicationContext, ad!!), FrameLayout.LayoutParams(width, height))
            callback.onAdLoaded(container)
            if (recordId != null) {
                val db = adapter.sdk.eventLog()
                if (db != null) {
                    db.updateRequest(
                      recordId,
                      loaded = true,
                      timestamp = System.currentTimeMillis().toString()
                    )
                }
            } else {
                AdLog.error("DB ID should not be null!")
            }
        }
    }

    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    // Banner height in dp: 50 on screens up to 720dp tall, 90 on taller ones
    fun getBannerHeight(context: Context): Int {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        // heightPixels over density gives the height in dp, truncated to an integer. For example,
        // 1280 pixels at density 2 gives 640, so the banner is 50.
        return if ((displayMetrics.heightPixels / displayMetrics.density).toInt() <= 720) 50 else 90
    }

    fun getBannerHeightPixels(context: Context): Float {
        return AdUtils.toPixels(this.getBannerHeight(context), context).toFloat()
    }

    // A width of -1 stands for the full screen width
    fun resolveWidth(dpWidth: Int, context: Context): Float {
        return if (dpWidth == -1) getScreenWidth(context).toFloat() else AdUtils.toPixels(
            dpWidth,
            context
        ).toFloat()
    }

    // A height of -2 stands for the height picked from the screen size
    fun resolveHeight(dpHeight: Int, context: Context): Float {
        return if (dpHeight == -2) getBannerHeightPixels(context) else AdUtils.toPixels(
            dpHeight,
            context
        ).toFloat()
    }

    /**
     * Reads a drawable from AssetStore, not from the network. Any failure is logged and yields
     * null instead of propagating.
     */
    fun loadImageAsset(path: String): Drawable? {
        return try {
            AssetStore.openAsset(path).use { Drawable.createFromStream(it, null) }
        } catch (e: Exception) {
            AdLog.error(String.format("Failed to load image asset from path %s", path), e)
            null
        }
    }

    /**
     * A native ad view model filled by buildNativeAd. Its string fields come from getString or
     * optString, which never return null, so the non-null assertions below hold for instances
     * built there.
     */
    class NativeAdImpl(
        private val headline: String?,
        private val description: String?,
        private val advertiser: String?,
        private val callToAction: String?,
        private val adapter: AdiveryAdapter,
        private val iconUrl: String?,
        private val imageUrl: String?,
        private val ad: NativeAdSpec,
        private val recordId: Long?,
        private val context: Context
    ) : AdiveryNativeAd() {

        /**
         * The icon and image are decoded on every call, with no caching.
         */
        override fun getIcon(): Drawable? = adapter.loadImageAsset(iconUrl!!)

        override fun getImage(): Drawable? = adapter.loadImageAsset(imageUrl!!)
        
        override fun getAdvertiser(): String = advertiser!!
        
        override fun getCallToAction(): String = callToAction!!
        
        override fun getDescription(): String = description!!
        
        override fun getHeadline(): String = headline!!
        
        override fun getIconUrl(): String = iconUrl!!
        
        override fun getImageUrl(): String = imageUrl!!

        /**
         * A click is tracked as an event, recorded through the spec's tracker with the stored
         * context, and forwarded to the spec's callback. That callback must be an
         * AdiveryNativeCallback for the cast to succeed.
         */
        override fun recordClick() {
            ad.events().track("click")
            ad.tracker().record(context)
            (ad.callback() as AdiveryNativeCallback).onAdClicked()
        }

        /**
         * The impression, not the load, is what marks the request row loaded. Extra ads built with
         * the same record id update that same row when they record impressions.
         */
        override fun recordImpression() {
            ad.events().track("impression")
            (ad.callback() as AdiveryNativeCallback).onAdShown()
            if (recordId != null) {
                val db = adapter.sdk.eventLog()
                if (db != null) {
                    db.updateRequest(
                      recordId,
                      loaded = true,
                      timestamp = System.currentTimeMillis().toString()
                    )
                }
            } else {
                AdLog.error("DB ID should not be null!")
            }
        }
    }

    /**
     * The handle the rewarded listener receives in onAdLoaded. It does its work once the SDK
     * reports the ad displayed on an activity.
     */
    class ShowCallback(
      private val overlay: OverlayHost,
      private val listener: RewardedCallback,
      private val recordId: Long?,
      private val adapter: AdiveryAdapter
    ) : BaseShowCallback() {
        /**
         * The overlay is attached to the displaying activity before the listener hears onAdShown.
         * The row is then marked loaded with the display time.
         */
        override fun onDisplayed(activity: Activity) {
            overlay.attach(activity)
            listener.onAdShown()
            if (recordId != null) {
                val db = adapter.sdk.eventLog()
                if (db != null) {
                    db.updateRequest(
                      recordId, loaded = true,
                      timestamp = System.currentTimeMillis().toString()
                    )
                }
            } else {
                AdLog.error(
                    "DB ID should not be null!"
                )
            }
        }
    }

    /**
     * headline and call_to_action are required, and getString throws JSONException without them.
     * description, advertiser, icon and image fall back through optString. icon and image are
     * taken from the spec's assets, not from its data.
     */
    fun buildNativeAd(
        context: Context, ad: NativeAdSpec, recordId: Long?
    ): AdiveryNativeAd {
        val data = ad.data()
        val headline = data.getString("headline")
        val cta = data.getString("call_to_action")
        val description = data.optString("description")
        val sponsored = data.optString("advertiser")
        val assets = ad.assets()
        val iconUrl = assets.optString("icon")
        val imageUrl = assets.optString("image")
        return NativeAdImpl(
            headline, description, sponsored, cta, this,
            iconUrl, imageUrl, ad, recordId, context
        )
    }

    /**
     * The main card and every extra card share one record id. Extras stay null when the spec has
     * none, so setExtraAds receives null rather than an empty list.
     */
    fun loadNativeAds(
        context: Context, ad: NativeAdSpec,
        recordId: Long?, forwarder: LoadListener
    ) {
        // One malformed card fails the whole load: the callback gets onAdLoadFailed and the
        // forwarder gets false. Only JSONException is caught here, so other exceptions propagate.
        try {
            val mainNative = buildNativeAd(context, ad, recordId)
            val nativeExtraAds = ad.extras()
            var extras: ArrayList<AdiveryNativeAd>? = null
            if (nativeExtraAds != null) {
                extras = ArrayList()
                for (card in nativeExtraAds) {
                    extras.add(buildNativeAd(context, card, recordId))
                }
            }
            mainNative.setExtraAds(extras)
            (ad.callback() as AdiveryNativeCallback).onAdLoaded(mainNative)
            forwarder.onResult(true)
        } catch (e: JSONException) {
            AdLog.error("Failed to parse ad object", e)
            (ad.callback() as AdiveryNativeCallback).onAdLoadFailed("Internal error.")
            forwarder.onResult(false)
        }
    }

    companion object {
        /**
         * An error code is logged only when the wrapped cause is an AdiveryException and a row
         * exists. Latency is the time since the trigger, for example 1350 minus 1000 gives 350.
         * The error is always rethrown, so the future stays exceptional.
         */
        private fun handleAdError(
            recordId: Long?,
            adivery: Adivery,
            triggerTime: Long,
            error: Throwable
        ): AdSpec.SupplyRef? {
            if (error.cause is AdiveryException && recordId != null) {
                val eventLog = adivery.eventLog()
                if (eventLog != null) {
                    eventLog.updateRequest(
                        recordId,
                        errorCode = (error.cause as AdiveryException).code.toString(),
                        latency = (System.currentTimeMillis() - triggerTime).toString())
                }
            }
            throw error
        }

        /**
         * The first network entry whose name equals this adapter's network name supplies the
         * policy. Its nested policy object replaces the placement list, and without one the list
         * is kept.
         */
        private fun handleAdResponse(
            adapter: AdiveryAdapter,
            recordId: Long?,
            adivery: Adivery,
            triggerTime: Long,
            networkResult: AdSpec.SupplyRef?
        ): AdSpec.SupplyRef? {
            var policyData: JSONObject? = null
            val networks = networkResult?.networks()
            if (networks != null) {
                val network = networks.firstOrNull { it?.name() == adapter.networkName }
                policyData = network?.policy()?.optJSONObject("policy")
            }
            if (policyData != null) {
                adapter.parsePlacements(policyData)
            }
            // Attaching the record id to the response lets later loaders receive it along with the
            // supply.
            networkResult?.setRecordId(recordId)
            if (recordId != null) {
                val eventLog = adivery.eventLog()
                if (eventLog != null) {
                    // Latency and the response code are written together. A null response yields a
                    // null code, which toString turns into the text "null".
                    eventLog.updateRequest(
                        recordId,
                        latency = (System.currentTimeMillis() - triggerTime).toString(),
                        errorCode = networkResult?.code().toString())
                }
            }
            return networkResult
        }

        /**
         * Expects to run on the UI thread, as posted by showAd. The container is wrapped in an
         * OverlayHost and shown full screen, and the listener receives a ShowCallback only after
         * the overlay is shown.
         */
        fun showAdOnActivity(
            context: Context,
            adapter: AdiveryAdapter,
            activity: Activity,
            spec: NativeAdSpec,
            listener: RewardedCallback,
            recordId: Long?
        ) {
            val container = FrameLayout(context)
            // The app name comes from the SDK's own context, which shadows the parameter here. If
            // resolving labelRes throws, for example when no label resource is set, the
            // non-localized label is used instead.
            val appName = try {
                val sdk = adapter.sdk
                val context = sdk.context()
                context.getString(context.applicationInfo.labelRes)
            } catch (e: Throwable) {
                val sdk = adapter.sdk
                val context = sdk.context()
                context.applicationInfo.nonLocalizedLabel.toString()
            }
            val overlay = OverlayHost(activity, container)
            // The app icon bytes are read from the adapter's asset source and passed both to the
            // constructor and to setAppIconRes.
            val appIcon = AdUtils.readStream(adapter.assetSource())
            // This writes into the spec's shared data object, so the key stays visible to anything
            // else holding this spec.
            spec.data().put("sdk_version", "4.8.5")
            val adView = AdPreviewView(
                context.applicationContext,
                spec,
              OverlayCallback(overlay),
                appName,
                appIcon
            )
            adView.setAppIconRes(appIcon)
            // The preview fills the whole container, which the overlay then displays.
            container.addView(adView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            overlay.show()
            listener.onAdLoaded(ShowCallback(overlay, listener, recordId, adapter))
        }
    }
}
