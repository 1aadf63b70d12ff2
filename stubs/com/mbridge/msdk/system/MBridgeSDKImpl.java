// Stand-in for the MBridge SDK (an ad service, not rebuilt): the SDK object; init keeps its configuration
// and context and reports success on the main looper.
package com.mbridge.msdk.system;

import android.content.Context;

import com.mbridge.msdk.out.MainThread;
import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

public final class MBridgeSDKImpl {
    public Map<String, String> configuration;
    public Context context;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context, SDKInitStatusListener listener) {
        this.configuration = configuration;
        this.context = context;
        MainThread.post(listener::onInitSuccess);
    }
}
