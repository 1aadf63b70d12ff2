// Stand-in for the webview plugin's registrar, which owns the instance manager.
package webview;

public final class ProxyApiRegistrar {
    public final InstanceManager instanceManager = new InstanceManager();
}
