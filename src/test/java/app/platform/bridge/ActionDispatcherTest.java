/*
 * Exercises ActionDispatcher, which acts on the target it is built with according to an integer
 * kind: sensor and key-event channels, web view registration and SSL answers, reference-removal
 * replies, reflective construction, view matching and worker set-up. Most tests build a dispatcher
 * per call and inspect what the target, the reply list or the Robolectric log holds afterwards.
 */
package app.platform.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.View;
import android.webkit.WebStorage;
import android.widget.TextView;


import dev.fluttercommunity.workmanager.BackgroundWorker;

import embedding.ChannelResult;

import futures.Completer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import messaging.MethodCall;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

import sensors.SensorsPlugin;

import webview.ApiInstance;
import webview.ClientHostApi;
import webview.HostApi;
import webview.NamedApiInstance;
import webview.ProxyApiRegistrar;
import webview.ReferenceRemovedCallback;
import webview.SslErrorType;

@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Collects async replies in arrival order; JUnit makes a fresh test object per test, so each
     * test starts with it empty.
     */
    private final List<Object> replies = new ArrayList<>();

    static class Plain {
        /**
         * A field initializer runs only inside the constructor, so 7 tells a constructed object
         * from a merely allocated one, which keeps 0.
         */
        int initialised = 7;
    }

    abstract static class Abstract {
    }

    static class Failing {
        Failing() {
            throw new IllegalStateException("boom");
        }
    }

    /**
     * Dispatches one method call with kind 0 and returns the result so a test can read its
     * implemented and answered flags.
     */
    private ChannelResult call(Object target, String method, Object arguments) {
        ChannelResult result = new ChannelResult();
        new ActionDispatcher(target, 0).onMethodCall(new MethodCall(method, arguments), result);
        return result;
    }

    @Test
    public void samplingPeriodReRegistersAnActiveListener() {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        SensorsPlugin plugin = new SensorsPlugin(context);
        SensorEventListener listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        plugin.gyroscopeStreamHandler.listen(listener);

        assertTrue(call(plugin, "setGyroscopeSamplingPeriod", 5000).implemented);
        assertEquals(5000, plugin.gyroscopeStreamHandler.samplingPeriod);
        assertTrue(shadowOf(manager).hasListener(listener, plugin.gyroscopeStreamHandler.sensor));
        // One listener in total shows that changing the period replaced the registration rather
        // than adding a second one.
        assertEquals(1, shadowOf(manager).getListeners().size());

        // No barometer was added, yet the call is still answered and the period stored.
        assertTrue(call(plugin, "setBarometerSamplingPeriod", 7).answered);
        assertEquals(7, plugin.barometerStreamHandler.samplingPeriod);
        assertFalse(call(plugin, "setUnknownSamplingPeriod", 1).implemented);
    }

    @Test
    public void keyEventReplyTellsTheResponder() throws Exception {
        List<Boolean> handled = new ArrayList<>();
        ActionDispatcher responder = new ActionDispatcher((KeyEventResponder) handled::add, 0);
        ActionDispatcher reply = new ActionDispatcher(responder, 1);
        // The reply dispatcher, kind 1, wraps the key-event dispatcher; only a handled value of
        // true reaches the responder as true, while null and an empty object both give false.
        reply.handleResult(new JSONObject("{\"handled\": true}"));
        reply.handleResult(null);
        reply.handleResult(new JSONObject("{}"));
        assertEquals(Arrays.asList(true, false, false), handled);
        // Across the three replies exactly one entry is logged under this tag.
        assertTrue(ShadowLog.getLogsForTag("KeyEventChannel").size() == 1);
    }

    @Test
    public void webViewInstancesRegisterUnderDartIdentifiers() {
        ProxyApiRegistrar registrar = new ProxyApiRegistrar();
        HostApi host = new HostApi(registrar);
        ClientHostApi client = new ClientHostApi(registrar);
        // All four dispatchers share one registrar, so identifiers taken by one call are seen by
        // the next.
        new ActionDispatcher(host, 4).handleAsync(Collections.singletonList(1L), replies::add);
        new ActionDispatcher(client, 5).handleAsync(Arrays.asList(2L, "client"), replies::add);
        new ActionDispatcher(host, 3).handleAsync(Collections.singletonList(3L), replies::add);
        // Reusing identifier 1 fails: the fourth reply is a three-element list led by the
        // exception's class name, while a success is a one-element list holding null.
        new ActionDispatcher(host, 4).handleAsync(Collections.singletonList(1L), replies::add);

        assertTrue(registrar.instanceManager.getInstance(1L) instanceof ApiInstance);
        assertEquals("client", ((NamedApiInstance) registrar.instanceManager.getInstance(2L)).name);
        assertTrue(registrar.instanceManager.getInstance(3L) instanceof WebStorage);
        assertEquals(Collections.singletonList(null), replies.get(0));
        assertEquals(3, ((List<?>) replies.get(3)).size());
        assertEquals("IllegalArgumentException", ((List<?>) replies.get(3)).get(0));
    }

    @Test
    public void sslErrorTypesMapToPlatformCodes() {
        // The error is of the expired kind, so only the EXPIRED type matches it.
        SslError error = new SslError(SslError.SSL_EXPIRED, new SslCertificate("to", "by", "from", "until"), "https://a");
        ActionDispatcher ssl = new ActionDispatcher(null, 6);
        ssl.handleAsync(Arrays.asList(error, SslErrorType.EXPIRED), replies::add);
        ssl.handleAsync(Arrays.asList(error, SslErrorType.UNTRUSTED), replies::add);
        // UNKNOWN gets a three-element reply, the same shape the registration test shows for a
        // failure.
        ssl.handleAsync(Arrays.asList(error, SslErrorType.UNKNOWN), replies::add);
        assertEquals(Collections.singletonList(true), replies.get(0));
        assertEquals(Collections.singletonList(false), replies.get(1));
        assertEquals(3, ((List<?>) replies.get(2)).size());
    }

    @Test
    public void strongReferenceRemovalLogsOnlyFailures() {
        ActionDispatcher removal = new ActionDispatcher(new ReferenceRemovedCallback(9), 0);
        // A one-element list holding null is a success and logs nothing.
        removal.handleResult(Collections.singletonList(null));
        assertTrue(ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").isEmpty());
        removal.handleResult(Arrays.asList("code", "message", null));
        // Both an error triple and a value that is not a list are logged, giving two entries.
        removal.handleResult("not a list");
        assertEquals(2, ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").size());
    }

    @Test
    public void constructionRunsOrSkipsTheConstructor() throws Exception {
        // Kind 26 runs the given constructor, so the field initializer sets 7; kind 0 with a class
        // allocates without any constructor, leaving 0.
        Plain built = (Plain) new ActionDispatcher(Plain.class.getDeclaredConstructor(), 26).construct();
        assertEquals(7, built.initialised);
        Plain allocated = (Plain) new ActionDispatcher(Plain.class, 0).construct();
        assertEquals(0, allocated.initialised);

        RuntimeException failed = assertThrows(RuntimeException.class,
                () -> new ActionDispatcher(Failing.class.getDeclaredConstructor(), 26).construct());
        // The thrown exception wraps the constructor's own, whose message is kept as the cause's.
        assertEquals("boom", failed.getCause().getMessage());
        RuntimeException abstractClass = assertThrows(RuntimeException.class,
                () -> new ActionDispatcher(Abstract.class.getDeclaredConstructor(), 26).construct());
        assertTrue(abstractClass.getMessage().startsWith("Failed to invoke constructor"));
    }

    @Test
    public void viewMatchesAnyListedClass() {
        View view = new TextView(context);
        assertTrue(new ActionDispatcher(new Class<?>[] {View.class}, 0).matchesView(view));
        assertFalse(new ActionDispatcher(new Class<?>[] {String.class}, 0).matchesView(view));
        // A view matches when it is an instance of any listed class; an empty list matches
        // nothing.
        assertFalse(new ActionDispatcher(new Class<?>[0], 0).matchesView(view));
    }

    @Test
    public void attachStoresTheCompleterOnTheWorker() {
        BackgroundWorker worker = new BackgroundWorker();
        Completer completer = new Completer() {
        };
        // attach answers null and keeps the very completer object on the worker.
        assertNull(new ActionDispatcher(worker, 0).attach(completer));
        assertSame(completer, worker.completer);
    }
}
