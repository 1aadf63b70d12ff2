// Stand-in for the Flutter embedding's method result: records how the call was answered, as the
// Dart side would read it.
package embedding;

import messaging.MethodResult;

public final class ChannelResult implements MethodResult {
    public boolean answered;
    public boolean implemented = true;
    public Object value;
    public String errorCode;

    public void success(Object result) {
        answered = true;
        value = result;
    }

    public void error(String code, String message, Object details) {
        answered = true;
        errorCode = code;
        value = message;
    }

    public void notImplemented() {
        answered = true;
        implemented = false;
    }
}
