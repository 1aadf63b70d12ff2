// Stand-in for the IronSource SDK (an ad service, not rebuilt): the log listener.
package com.ironsource.mediationsdk.logger;

public interface LogListener {
    void onLog(IronSourceLogger.IronSourceTag tag, String message, int logLevel);
}
