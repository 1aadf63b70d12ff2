// Stand-in for an instance the webview plugin creates for its host API.
package webview;

public final class ApiInstance {
    public final HostApi api;

    public ApiInstance(HostApi api) {
        this.api = api;
    }
}
