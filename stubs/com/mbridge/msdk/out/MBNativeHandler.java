// Stand-in for the MBridge SDK (an ad service, not rebuilt): loads as many campaigns as ad_num asks and
// answers loaded, then frames loaded, on the main looper; keeps the views registered.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MBNativeHandler {
    public final Map<String, Object> properties;
    public View registeredView;
    public List registeredClickables;
    public Campaign registeredCampaign;
    private NativeListener.NativeAdListener listener;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        List<Campaign> campaigns = new ArrayList<>();
        for (int i = 0; i < (Integer) properties.get("ad_num"); i++) campaigns.add(new Campaign());
        MainThread.post(() -> {
            listener.onAdLoaded(campaigns, 0);
            listener.onAdFramesLoaded(campaigns);
        });
    }

    public void registerView(View view, List clickables, Campaign campaign) {
        registeredView = view;
        registeredClickables = clickables;
        registeredCampaign = campaign;
    }
}
