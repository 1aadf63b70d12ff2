// Stand-in for the IronSource SDK (an ad service, not rebuilt): log tags.
package com.ironsource.mediationsdk.logger;

public final class IronSourceLogger {
    public enum IronSourceTag { API, NATIVE }
}
