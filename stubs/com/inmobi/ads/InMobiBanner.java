// Stand-in for the InMobi banner: a plain view that reports its load outcome to its listener.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

public class InMobiBanner extends FrameLayout {
    public enum AnimationType { ROTATE_HORIZONTAL_AXIS }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final long placementId;
    private BannerAdEventListener listener;
    private String adMetaInfo;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setAnimationType(AnimationType animationType) {
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        // Fill depends only on the flag set by InMobiInterstitial.setTestAdAvailable, read when
        // load() is called; no ad content is ever added to the view.
        final boolean filled = InMobiInterstitial.adAvailable;
        mainHandler.post(() -> {
            if (listener == null) return;
            if (filled) {
                adMetaInfo = "placement " + placementId;
                listener.onAdLoadSucceeded(this);
            } else {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus("No fill"));
            }
        });
    }

    public String getAdMetaInfo() {
        return adMetaInfo;
    }
}
