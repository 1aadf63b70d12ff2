/*
 * Plugs the Chartboost SDK into the AdNetwork framework under the key "CHARTBOOST" and offers only
 * rewarded ads. createRewardedLoader and initialize both apply the same two settings from the
 * network params. The "local" flag goes into ChartboostURL.useProxy, and a non-empty
 * "mediation_url" goes into the static URL.MEDIATION_URL. Both are static, so whichever method
 * runs last decides them for the whole process. initialize then starts Chartboost with "app_id"
 * and "signature_id" and turns on prefetching, auto-caching and full logging.
 */
package com.adivery.sdk.networks.charboost;

import supply.IntSupplier;

import android.content.Context;

import com.adivery.mediation.ChartboostURL;
import com.adivery.mediation.URL;
import com.adivery.sdk.AdFuture;
import com.adivery.sdk.AdLog;
import com.adivery.sdk.AdNetwork;
import com.adivery.sdk.AdSpec;
import com.adivery.sdk.Adivery;
import com.adivery.sdk.RewardedLoader;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;

import checks.Checks;

import org.json.JSONException;

public final class ChartboostAdapter extends AdNetwork {
    public ChartboostAdapter() {
        super("CHARTBOOST", "com.chartboost.sdk.Chartboost");
    }

    /**
     * The flag is ignored; initialize sets Chartboost logging to ALL regardless.
     */
    @Override
    public void setLoggingEnabled(boolean b) {

    }

    @Override
    public RewardedLoader createRewardedLoader() {
        try {
            // Any throwable here, such as the one from a missing "local" key, leaves useProxy
            // unchanged; only a value equal to "true" turns it on.
            ChartboostURL.useProxy = getParams().getString("local").equals("true");
        } catch (Throwable e) {
        }

        String mediation_url = getParams().optString("mediation_url");
        Checks.checkNotNull(mediation_url);

        // optString yields "" for an absent key, so a missing or empty mediation_url keeps the
        // current URL.MEDIATION_URL.
        if(mediation_url.length() > 0){
            URL.MEDIATION_URL = mediation_url;
        }

        // The loader keeps this adapter so that its listener can look up placements by ad unit.
        return new ChartboostRewardedAd(this);
    }

    @Override
    public void initialize() {
        try {
            AdLog.logger.info( "chartoost initialize called" );
            // Behavioral consent is passed to Chartboost only when hasPrivacyConsent() is true;
            // otherwise no consent call is made.
            if(hasPrivacyConsent()) {
                Chartboost.setPIDataUseConsent(
                        this.getSdk().context(),
                        Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL);
            }
            try {
                ChartboostURL.useProxy = getParams().getString("local").equals("true");
            } catch (Throwable e) {
            }

            String mediation_url = getParams().optString("mediation_url");
            Checks.checkNotNull(mediation_url);

            if(mediation_url.length() > 0){
                URL.MEDIATION_URL = mediation_url;
            }

            // A missing app_id or signature_id throws JSONException here, and the outer catch
            // rethrows it unchecked.
            Chartboost.startWithAppId(this.getSdk().context(), getParams().getString("app_id"), getParams().getString("signature_id"));
            Chartboost.setShouldPrefetchVideoContent(true);
            Chartboost.setAutoCacheAds(true);

            Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        } catch (Throwable e) {
            // The throw keyword satisfies the compiler; sneakyThrow throws itself, so its return
            // value is never used.
            throw sneakyThrow(e);
        }
    }

    @Override
    public AdFuture<AdSpec.SupplyRef> fetchAd(Context context, Adivery adivery, String placementId, String placementType, AdSpec.SupplyRef currentSupply, int revenueTier) {
        Checks.checkParameter(context, "context");
        Checks.checkParameter(adivery, "adivery");
        Checks.checkParameter(placementId, "placementId");
        Checks.checkParameter(placementType, "placementType");

        // No placement lookup happens: the future comes from an IntSupplier, and neither
        // currentSupply nor revenueTier is read.
        AdFuture<AdSpec.SupplyRef> future = AdFuture.supplyAsync(new IntSupplier(22));

        Checks.checkExpression(future, "supplyAsync(...)");
        return future;
    }

    @Override
    public String getPlacementId(String placementId, AdSpec.NetworkRef network) throws JSONException {
        Checks.checkParameter(placementId, "placementId");
        Checks.checkParameter(network, "network");
        String s;
        s = network.getParams().getString("ad_unit_id");
        Checks.checkExpression(s, "getString(...)");
        return s;
    }

    public static final AdSpec.SupplyRef emptySupply() {
        return null;
    }

    // Rethrows any exception unchecked, so that initialize() need not declare JSONException.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
