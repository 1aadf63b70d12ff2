/*
 * Base of every native ad: each content getter answers null and recordClick does nothing until a
 * subclass overrides them, while recordImpression has no default and must be written. Extra ads
 * ride along in a list that stays null until setExtraAds is called.
 */
package com.adivery.sdk.networks.adivery;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * A native ad handed to the app; each network fills in what it has.
 */
public abstract class AdiveryNativeAd {
    private List<AdiveryNativeAd> extraAds;

    public Drawable getIcon() {
        return null;
    }

    public Drawable getImage() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getHeadline() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public void recordClick() {
    }

    public abstract void recordImpression();

    public List<AdiveryNativeAd> getExtraAds() {
        return extraAds;
    }

    public void setExtraAds(List<AdiveryNativeAd> extraAds) {
        this.extraAds = extraAds;
    }
}
