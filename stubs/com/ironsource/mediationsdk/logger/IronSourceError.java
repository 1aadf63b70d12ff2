// Stand-in for the IronSource SDK (an ad service, not rebuilt): an error a load or show reports.
package com.ironsource.mediationsdk.logger;

public final class IronSourceError {
    private final String message;

    public IronSourceError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
