// Stand-in for the MBridge SDK (an ad service, not rebuilt): the ids an event is about.
package com.mbridge.msdk.out;

public final class MBridgeIds {
}
