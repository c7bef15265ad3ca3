// Stand-in for Unity Ads 3.x: no placement is ready unless a test says so; a shown ad starts and completes.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    private static final String DEFAULT_PLACEMENT = "video";
    private static final Set<IUnityAdsListener> listeners = new LinkedHashSet<>();
    private static boolean adAvailable;

    private UnityAds() {
    }

    /** Test only: whether every placement has an ad ready to show. */
    public static void setTestAdAvailable(boolean available) {
        adAvailable = available;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        // onUnityAdsReady is never sent, even when the test flag is set.
        addListener(listener);
    }

    public static void addListener(IUnityAdsListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static boolean isReady() {
        return adAvailable;
    }

    public static boolean isReady(String placementId) {
        return adAvailable;
    }

    public static void show(Activity activity) {
        show(activity, DEFAULT_PLACEMENT);
    }

    public static void show(Activity activity, String placementId) {
        final boolean ready = adAvailable;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                if (ready) {
                    listener.onUnityAdsStart(placementId);
                    // Start and finish arrive together, always COMPLETED and with no ad shown,
                    // unlike Unity Ads, where finish follows playback.
                    listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                } else {
                    listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
                }
            }
        });
    }
}
