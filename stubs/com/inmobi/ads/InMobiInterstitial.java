// Stand-in for the InMobi interstitial: loads only when a test says an ad is available.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class InMobiInterstitial {
    static boolean adAvailable;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final InterstitialAdEventListener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    /** Test only: whether InMobi has an ad to fill banner and interstitial requests. */
    public static void setTestAdAvailable(boolean available) {
        adAvailable = available;
    }

    public void load() {
        final boolean filled = adAvailable;
        mainHandler.post(() -> {
            ready = filled;
            if (filled) {
                listener.onAdLoadSucceeded(this);
            } else {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus("No fill"));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        // Nothing is displayed and no callback follows, unlike InMobi, which reports the ad's
        // display and dismissal.
        ready = false;
    }
}
