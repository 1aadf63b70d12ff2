/*
 * Relays each IronSource log line, with its tag and level unchanged, to ISNetwork.onLog.
 */
package listeners;

import com.adivery.sdk.networks.ironsource.ISNetwork;
import com.ironsource.mediationsdk.logger.IronSourceLogger;

public final class LogListener implements com.ironsource.mediationsdk.logger.LogListener {
    @Override
    public void onLog(IronSourceLogger.IronSourceTag tag, String message, int logLevel) {
        ISNetwork.onLog(tag, message, logLevel);
    }
}
