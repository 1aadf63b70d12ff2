// Stand-in for the Chartboost SDK (an ad service, not rebuilt): log levels.
package com.chartboost.sdk.Libraries;

public final class CBLogging {
    public enum Level { NONE, ALL }
}
