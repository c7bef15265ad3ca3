// Stand-in for the Chartboost SDK entry point: nothing is cached to show unless a test says so.
package com.chartboost.sdk;

import android.content.Context;

public final class Chartboost {
    public enum CBPIDataUseConsent {
        UNKNOWN(-1), YES_BEHAVIORAL(1);

        private final int value;

        CBPIDataUseConsent(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    static boolean adAvailable;
    private static CBPIDataUseConsent consent = CBPIDataUseConsent.UNKNOWN;

    private Chartboost() {
    }

    /** Test only: whether an ad is there to be cached and shown. */
    public static void setTestAdAvailable(boolean available) {
        adAvailable = available;
    }

    public static CBPIDataUseConsent getPIDataUseConsent() {
        return consent;
    }

    public static void setPIDataUseConsent(Context context, CBPIDataUseConsent value) {
        consent = value;
    }

    /**
     * Does nothing, whereas the SDK starts its session with these ids.
     */
    public static void startWithAppId(Context context, String appId, String appSignature) {
    }

    public static void setShouldPrefetchVideoContent(boolean prefetch) {
    }

    public static void setShouldRequestInterstitialsInFirstSession(boolean request) {
    }

    public static void setAutoCacheAds(boolean autoCache) {
    }

    public static void cacheInterstitial(String location) {
    }

    /**
     * Gives the same answer for every location, whereas the SDK checks that location's cache.
     */
    public static boolean hasInterstitial(String location) {
        return adAvailable;
    }

    public static void showInterstitial(String location) {
    }
}
