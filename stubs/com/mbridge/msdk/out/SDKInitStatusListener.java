// Stand-in for the MBridge SDK (an ad service, not rebuilt): told how init ended.
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String message);
}
