// Stand-in for a webview plugin host API that Dart creates instances through.
package webview;

public class HostApi {
    public final ProxyApiRegistrar registrar;

    public HostApi(ProxyApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
