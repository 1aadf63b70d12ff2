// Stand-in for a named client instance the webview plugin creates.
package webview;

public final class NamedApiInstance {
    public final String name;
    public final ClientHostApi api;

    public NamedApiInstance(String name, ClientHostApi api) {
        this.name = name;
        this.api = api;
    }
}
