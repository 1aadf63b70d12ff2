// Stand-in for the IronSource SDK (an ad service, not rebuilt): told when init completes.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
