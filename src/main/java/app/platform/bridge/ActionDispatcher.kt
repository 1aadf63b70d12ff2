/*
 * Packs many unrelated single-method callbacks into one class: each instance pairs a target object
 * with an integer kind, and every interface method casts target to the type it expects and, where
 * it has cases, picks its behaviour by kind. The interfaces cover Gson-style object construction,
 * a key-event reply, WebView channel handlers that register instances and answer SSL-error
 * queries, method-channel calls that open a review page or change sensor sampling periods, and ad
 * and background-work callbacks that forward straight to target. Each instance must be built with
 * a target whose type matches both its kind and the interface its caller uses, or the first call
 * fails with a ClassCastException.
 */
package app.platform.bridge

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.util.Log
import android.view.View
import android.webkit.WebStorage

import channels.ReplyCallback

import com.adivery.sdk.AdiveryNativeCallback
import com.adivery.sdk.RewardedRequest
import com.adivery.sdk.networks.admob.AdMobAdapter
import com.fenrarex.zho.MainActivity
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardItem

import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper

import dev.fluttercommunity.workmanager.BackgroundWorker

import embedding.ChannelResult

import futures.Completer
import futures.CompleterResolver

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

import messaging.AsyncMessageHandler
import messaging.MethodCall
import messaging.MethodCallHandler
import messaging.MethodResult
import messaging.ResultHandler

import org.json.JSONException
import org.json.JSONObject

import sensors.SensorsPlugin

import util.PigeonResults

import views.ViewMatcher

import webview.ApiInstance
import webview.ClientHostApi
import webview.HostApi
import webview.NamedApiInstance
import webview.PigeonError
import webview.ReferenceRemovedCallback
import webview.SslErrorType

/**
 * Only construct, handleResult, handleAsync and onMethodCall read kind; matchesView and the ad and
 * completer callbacks ignore it and rely on target alone.
 */
class ActionDispatcher(
    val target: Any?,
    val kind: Int,
) : ResultHandler,
    AsyncMessageHandler,
    ViewMatcher,
    NativeAd.OnNativeAdLoadedListener,
    OnUserEarnedRewardListener,
    MethodCallHandler,
    ObjectConstructor<Any?>,
    CompleterResolver {
    /**
     * Matches when ref is an instance of at least one class in the target array, so an empty array
     * matches no view.
     */
    override fun matchesView(ref: View): Boolean =
        (target as Array<Class<*>>).any { it.isInstance(ref) }

    /**
     * Kind 26 expects target to be a no-argument Constructor; any other kind treats target as a
     * Class and allocates it without running any constructor, so fields keep their default values
     * instead of their initializers.
     */
    override fun construct(): Any? {
        when (kind) {
            26 -> {
                val constructor = target as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    // Checked reflection failures are rethrown unchecked, with the constructor's
                    // description in the message so the failing type can be found.
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e)
                } catch (e: InvocationTargetException) {
                    // The wrapped cause is attached instead of the InvocationTargetException, so
                    // the stack trace points at what the constructor itself threw.
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.12.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
                }
            }

            else -> {
                try {
                    // Any allocation failure becomes a RuntimeException whose message names
                    // target.
                    return UnsafeAllocator.INSTANCE.newInstance(target as Class<*>)
                } catch (e: Exception) {
                    throw RuntimeException("Unable to create instance of " + target + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
                }
            }
        }
    }

    /**
     * Kind 1 handles a key-event reply; every other kind handles the reply to a request that drops
     * a strong reference on the Dart side.
     */
    override fun handleResult(t: Any?) {
        when (kind) {
            1 -> {
                // Starts as unhandled, so a null reply, or JSON without a boolean handled field,
                // still reports false to the responder.
                var handled = false
                if (t != null) {
                    try {
                        handled = (t as JSONObject).getBoolean("handled")
                    } catch (e: JSONException) {
                        Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e)
                    }
                }
                ((target as ActionDispatcher).target as KeyEventResponder).onHandled(handled)
            }
            else -> {
                // A list with more than one element is read as code, message and details of a
                // failure and logged, for example a reply of three strings logs the identifier; a
                // shorter list passes silently, and a non-list reply, null included, means the
                // channel was unreachable and is logged as well.
                val isList = t is List<*>
                val identifier = (target as ReferenceRemovedCallback).identifier
                if (isList) {
                    val list = t as List<*>
                    if (list.size > 1) {
                        val code = list[0] as String
                        val message = list[1] as String
                        val details = list[2] as String?
                        Result.failure<Any?>(PigeonError(code, message, details))
                        Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + identifier)
                    }
                } else {
                    Result.failure<Any?>(
                        PigeonError(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.",
                            "",
                        ),
                    )
                    Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + identifier)
                }
            }
        }
    }

    /**
     * Each kind decodes positional arguments from t, runs one action inside a try and replies
     * once, wrapping either the result or the thrown error, so failures in the action reach Dart
     * as an error reply.
     */
    override fun handleAsync(
        t: Any?,
        reply: ReplyCallback,
    ) {
        when (kind) {
            // Kind 4 registers a new ApiInstance under the identifier Dart chose; t must be a list
            // whose first element is a Long.
            4 -> {
                val api = target as HostApi
                val identifier = (t as List<Any?>)[0] as Long
                val list =
                    try {
                        api.registrar.instanceManager.addInstance(identifier, ApiInstance(api))
                        PigeonResults.wrapResult(null)
                    } catch (e: Throwable) {
                        PigeonResults.wrapError(e)
                    }
                reply.reply(list)
            }
            // Kind 5 does the same with a NamedApiInstance that also carries the name from the
            // second argument.
            5 -> {
                val api = target as ClientHostApi
                val args = t as List<Any?>
                val identifier = args[0] as Long
                val name = args[1] as String
                val list =
                    try {
                        api.registrar.instanceManager.addInstance(identifier, NamedApiInstance(name, api))
                        PigeonResults.wrapResult(null)
                    } catch (e: Throwable) {
                        PigeonResults.wrapError(e)
                    }
                reply.reply(list)
            }
            // Kind 6 answers whether the SslError has the requested type: an EXPIRED query maps to
            // SSL_EXPIRED and replies true only when that code is set on the error.
            6 -> {
                val args = t as List<Any?>
                val error = args[0] as SslError
                val type = args[1] as SslErrorType
                val list =
                    try {
                        // Maps the Dart-side error type to the platform SslError code.
                        val code =
                            when (type) {
                                SslErrorType.DATE_INVALID -> SslError.SSL_DATE_INVALID
                                SslErrorType.EXPIRED -> SslError.SSL_EXPIRED
                                SslErrorType.ID_MISMATCH -> SslError.SSL_IDMISMATCH
                                SslErrorType.INVALID -> SslError.SSL_INVALID
                                SslErrorType.NOT_YET_VALID -> SslError.SSL_NOTYETVALID
                                SslErrorType.UNTRUSTED -> SslError.SSL_UNTRUSTED
                                // UNKNOWN has no platform code, so asking for it is reported to
                                // Dart as an error.
                                SslErrorType.UNKNOWN -> throw IllegalArgumentException("$type doesn't represent a native value.")
                            }
                        PigeonResults.wrapResult(error.hasError(code))
                    } catch (e: Throwable) {
                        PigeonResults.wrapError(e)
                    }
                reply.reply(list)
            }
            else -> {
                // Any other kind registers the process-wide WebStorage instance under the given
                // identifier, so Dart can address that one shared object.
                val api = target as HostApi
                val identifier = (t as List<Any?>)[0] as Long
                val list =
                    try {
                        api.registrar.instanceManager.addInstance(identifier, WebStorage.getInstance())
                        PigeonResults.wrapResult(null)
                    } catch (e: Throwable) {
                        PigeonResults.wrapError(e)
                    }
                reply.reply(list)
            }
        }
    }

    /**
     * Kind 25 serves the review-page method; every other kind serves sensor sampling-period
     * updates.
     */
    override fun onMethodCall(
        call: MethodCall,
        result: MethodResult,
    ) {
        when (kind) {
            25 -> {
                if (call.method == "openReview") {
                    val platform = call.argument<String?>("platform")
                    // A missing or unrecognised platform argument leaves intent null, so no
                    // activity starts but the call still reports success.
                    val intent =
                        if (platform == "bazaar") {
                            // Each known platform gets its own action and deep-link URI; only this
                            // branch also pins the package that must handle it.
                            Intent("android.intent.action.EDIT").apply {
                                data = Uri.parse("bazaar://details?id=com.example.app")
                                setPackage("com.farsitel.bazaar")
                            }
                        } else if (platform == "myket") {
                            Intent("android.intent.action.VIEW").apply {
                                data = Uri.parse("myket://comment?id=com.example.app")
                            }
                        } else {
                            null
                        }
                    // The intent is started from the target activity; if no installed app can
                    // handle it the platform throws before success is sent.
                    intent?.let { (this.target as MainActivity).startActivity(it) }
                    (result as ChannelResult).success(null)
                } else {
                    (result as ChannelResult).notImplemented()
                }
            }
            else -> {
                // Each method name picks one stream handler of the SensorsPlugin target; an
                // unknown name yields null and is answered with notImplemented.
                val sampler =
                    when (call.method) {
                        "setAccelerationSamplingPeriod" -> (target as SensorsPlugin).accelerometerStreamHandler
                        "setMagnetometerSamplingPeriod" -> (target as SensorsPlugin).magnetometerStreamHandler
                        "setUserAccelerometerSamplingPeriod" -> (target as SensorsPlugin).userAccelStreamHandler
                        "setGyroscopeSamplingPeriod" -> (target as SensorsPlugin).gyroscopeStreamHandler
                        "setBarometerSamplingPeriod" -> (target as SensorsPlugin).barometerStreamHandler
                        else -> null
                    }
                if (sampler != null) {
                    // The argument must be an Int, and the period is stored even when no listener
                    // is active.
                    sampler.samplingPeriod = call.arguments as Int
                    // Re-register an active listener so the new period takes effect.
                    val listener = sampler.listener
                    if (listener != null) {
                        val sensorManager = sampler.sensorManager
                        // Registration reuses the handler's sensor and the period just stored, so
                        // an active stream switches to the new rate at once.
                        sensorManager.unregisterListener(listener)
                        sensorManager.registerListener(sampler.listener, sampler.sensor, sampler.samplingPeriod)
                    }
                }
                // Any known method reports success whether or not a listener was re-registered.
                if (sampler != null) (result as ChannelResult).success(null) else (result as ChannelResult).notImplemented()
            }
        }
    }

    /**
     * Forwards the loaded ad together with target as the callback that receives it.
     */
    override fun onNativeAdLoaded(ad: NativeAd) {
        AdMobAdapter.onNativeAdLoaded(target as AdiveryNativeCallback, ad)
    }

    /**
     * The reward is handed unchanged to the target request.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (target as RewardedRequest).onUserEarnedReward(rewardItem)
    }

    /**
     * Stores the completer on the target worker for later use; the method itself always returns
     * null.
     */
    override fun attach(completer: Completer): Any? {
        (target as BackgroundWorker).completer = completer
        return null
    }
}
