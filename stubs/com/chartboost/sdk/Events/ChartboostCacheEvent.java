// Stand-in for the Chartboost SDK cache event.
package com.chartboost.sdk.Events;

public final class ChartboostCacheEvent {
    public final String adID;

    public ChartboostCacheEvent(String adID) {
        this.adID = adID;
    }
}
