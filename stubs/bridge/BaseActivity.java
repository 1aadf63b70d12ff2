// Stand-in for the Flutter embedding's activity (the engine is not rebuilt here): the app registers
// method-call handlers on named channels, and a caller standing in for the Dart side invokes a
// method on a channel and reads the result.
package bridge;

import android.app.Activity;

import embedding.ChannelResult;

import java.util.HashMap;
import java.util.Map;

import messaging.MethodCall;
import messaging.MethodCallHandler;

public class BaseActivity extends Activity {
    private final Map<String, MethodCallHandler> handlers = new HashMap<>();

    public void setMethodCallHandler(String channel, MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /** Delivers a call as the Dart side would; a channel without a handler answers notImplemented. */
    public ChannelResult invokeMethod(String channel, String method, Object arguments) {
        ChannelResult result = new ChannelResult();
        MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        }
        return result;
    }
}
