// Stand-in for the Chartboost SDK banner: a plain view that reports cache/show outcomes to its listener.
package com.chartboost.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.chartboost.sdk.Events.ChartboostCacheError;
import com.chartboost.sdk.Events.ChartboostCacheEvent;
import com.chartboost.sdk.Events.ChartboostShowError;
import com.chartboost.sdk.Events.ChartboostShowEvent;

public class ChartboostBanner extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ChartboostBannerListener listener;
    private boolean cached;

    public ChartboostBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ChartboostBannerListener listener) {
        this.listener = listener;
    }

    public void cache() {
        cached = Chartboost.adAvailable;
        final ChartboostCacheError error = cached ? null : new ChartboostCacheError("No ad found");
        mainHandler.post(() -> {
            if (listener != null) listener.onAdCached(new ChartboostCacheEvent("Default"), error);
        });
    }

    /**
     * Only posts an outcome to the listener and draws no ad, whereas the SDK's banner displays the
     * cached ad.
     */
    public void show() {
        final ChartboostShowError error = cached ? null : new ChartboostShowError("No cached ad");
        mainHandler.post(() -> {
            if (listener != null) listener.onAdShown(new ChartboostShowEvent("Default"), error);
        });
    }
}
