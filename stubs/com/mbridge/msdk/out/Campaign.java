// Stand-in for the MBridge SDK (an ad service, not rebuilt): one native ad.
package com.mbridge.msdk.out;

public class Campaign {
}
