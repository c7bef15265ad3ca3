// Stand-in for the Chartboost SDK click event (a banner stand-in is never clicked through).
package com.chartboost.sdk.Events;

public final class ChartboostClickEvent {
}
