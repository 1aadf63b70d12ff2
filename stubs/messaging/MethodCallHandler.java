// Stand-in for the Flutter embedding's method-call handler.
package messaging;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
