// Stand-in for the MBridge SDK (an ad service, not rebuilt): builds a native request's properties.
package com.mbridge.msdk.out;

import java.util.HashMap;
import java.util.Map;

public final class MBBidNativeHandler {
    private MBBidNativeHandler() {
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("placement_id", placementId);
        properties.put("unit_id", unitId);
        return properties;
    }
}
