/*
 * Once IronSource finishes initializing, hands the network it was built with to
 * ISNetwork.onInitialized; it reacts to nothing else.
 */
package listeners;

import com.adivery.sdk.networks.ironsource.ISNetwork;
import com.ironsource.mediationsdk.sdk.InitializationListener;

public final class InitListener implements InitializationListener {
    private final ISNetwork network;

    public InitListener(ISNetwork network) {
        this.network = network;
    }

    @Override
    public void onInitializationComplete() {
        ISNetwork.onInitialized(network);
    }
}
