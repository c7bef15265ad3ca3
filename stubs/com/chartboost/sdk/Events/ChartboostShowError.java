// Stand-in for the Chartboost SDK show error.
package com.chartboost.sdk.Events;

public final class ChartboostShowError {
    private final String message;

    public ChartboostShowError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
