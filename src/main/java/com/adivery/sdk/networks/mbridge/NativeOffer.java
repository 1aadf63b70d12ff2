/*
 * Represents one loaded MBridge native ad handed to the Adivery native callback. The chosen
 * campaign is given to the base class. registerViews asks the MBridge handler to bind the host's
 * root and clickable views to the first campaign of the loaded list, and recordImpression reports
 * the ad as shown.
 */
package com.adivery.sdk.networks.mbridge;

import kotlin.collections.CollectionsKt;

import android.view.View;

import com.adivery.sdk.AdiveryNativeCallback;
import com.adivery.sdk.NativeOfferBase;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;

import checks.Checks;

import java.util.List;

public final class NativeOffer extends NativeOfferBase {
    public final AdiveryNativeCallback callback;
    public final MBNativeHandler handler;
    public final List campaigns;

    public NativeOffer(AdiveryNativeCallback adiveryNativeCallback, MBNativeHandler mBNativeHandler, List list, Campaign campaign) {
        super(campaign);
        this.callback = adiveryNativeCallback;
        this.handler = mBNativeHandler;
        this.campaigns = list;
    }

    @Override // com.adivery.sdk.NativeOfferBase
    public void registerViews(View rootView, List clickableViews) {
        Checks.checkParameter(rootView, "rootView");
        // CollectionsKt.first throws NoSuchElementException on an empty list; NativeOfferListener
        // only builds offers from non-empty lists.
        Checks.checkParameter(clickableViews, "list");
        // The first campaign is the same one given to super, since the listener builds this offer
        // from the first of the same list.
        this.handler.registerView(rootView, clickableViews, (Campaign) CollectionsKt.first(this.campaigns));
    }

    @Override // com.adivery.sdk.NativeOfferBase
    public void recordImpression() {
        // Impressions reach the callback only through this call, since NativeOfferListener ignores
        // the handler's own impression event.
        this.callback.onAdShown();
    }
}
