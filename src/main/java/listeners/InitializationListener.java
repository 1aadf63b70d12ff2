/*
 * Passes the status AdMob reports at the end of initialization to AdMobAdapter.logInitialization
 * and does nothing else with it.
 */
package listeners;

import com.adivery.sdk.networks.admob.AdMobAdapter;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitializationListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        AdMobAdapter.logInitialization(status);
    }
}
