package supply;

import com.adivery.sdk.AsyncSupplier;
import com.adivery.sdk.networks.admob.AdMobAdapter;

/**
 * Supplies a network's default supply in the background; kind names the network.
 */
public final class IntSupplier implements AsyncSupplier {
    private final int kind;

    public IntSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 21:
                return AdMobAdapter.emptySupply();
            default:
                throw new IllegalStateException("No supply of kind " + kind);
        }
    }
}
