// Stand-in for the Chartboost SDK cache error.
package com.chartboost.sdk.Events;

public final class ChartboostCacheError {
    private final String message;

    public ChartboostCacheError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
