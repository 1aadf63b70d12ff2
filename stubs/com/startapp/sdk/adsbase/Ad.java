// Stand-in for the StartApp SDK (an ad service, not rebuilt): a loaded ad, or a failed one with its message.
package com.startapp.sdk.adsbase;

public class Ad {
    public String errorMessage;
}
