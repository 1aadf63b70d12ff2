// Stand-in for the Flutter embedding's handler of a reply from the Dart side.
package messaging;

public interface ResultHandler {
    void handleResult(Object reply);
}
