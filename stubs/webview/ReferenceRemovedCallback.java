// Stand-in for the webview plugin's request to drop a Dart strong reference.
package webview;

public final class ReferenceRemovedCallback {
    public final long identifier;

    public ReferenceRemovedCallback(long identifier) {
        this.identifier = identifier;
    }
}
