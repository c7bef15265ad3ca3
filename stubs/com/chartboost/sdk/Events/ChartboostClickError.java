// Stand-in for the Chartboost SDK click error.
package com.chartboost.sdk.Events;

public final class ChartboostClickError {
}
