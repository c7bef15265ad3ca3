// Stand-in for the Chartboost SDK show event.
package com.chartboost.sdk.Events;

public final class ChartboostShowEvent {
    public final String adID;

    public ChartboostShowEvent(String adID) {
        this.adID = adID;
    }
}
