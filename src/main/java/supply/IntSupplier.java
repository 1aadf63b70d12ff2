/*
 * Picks a network's default supply by kind when asked, calling one adapter's static factory per
 * supported kind.
 */
package supply;

import com.adivery.sdk.AdSpec;
import com.adivery.sdk.AsyncSupplier;
import com.adivery.sdk.networks.admob.AdMobAdapter;
import com.adivery.sdk.networks.charboost.ChartboostAdapter;
import com.adivery.sdk.networks.ironsource.ISNetwork;
import com.adivery.sdk.networks.mbridge.MBridgeAdapter;
import com.adivery.sdk.networks.startio.StartIOAdapter;

/**
 * Supplies a network's default supply in the background; kind names the network.
 */
public final class IntSupplier implements AsyncSupplier<AdSpec.SupplyRef> {
    /**
     * Fixed at construction, so each instance always answers from the same adapter or always
     * throws.
     */
    private final int kind;

    public IntSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public AdSpec.SupplyRef get() {
        // Kinds 21, 22, 23, 24 and 27 each go to one adapter; any other value, say 25, throws "No
        // supply of kind 25".
        switch (kind) {
            case 21:
                return AdMobAdapter.emptySupply();
            case 22:
                return ChartboostAdapter.emptySupply();
            case 23:
                return ISNetwork.defaultSupply();
            case 24:
                return MBridgeAdapter.defaultConfig();
            case 27:
                return StartIOAdapter.getDefaultSupply();
            default:
                throw new IllegalStateException("No supply of kind " + kind);
        }
    }
}
