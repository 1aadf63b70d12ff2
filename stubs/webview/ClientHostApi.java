// Stand-in for the webview plugin's host API of named client instances.
package webview;

public class ClientHostApi extends HostApi {
    public ClientHostApi(ProxyApiRegistrar registrar) {
        super(registrar);
    }
}
