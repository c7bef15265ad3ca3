// Stand-in for the YouTube Android Player API player: records the video asked for and reports it loaded and
// started; there is no playback, so a test reports the end with endVideo().
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

public class YouTubePlayer {
    public interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    public enum ErrorReason {
    }

    public interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    public interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    private PlayerStateChangeListener stateListener;
    private String videoId;

    YouTubePlayer() {
    }

    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateListener = listener;
    }

    /**
     * No video plays: the three callbacks come together on the next main-looper turn, whereas the
     * library reports them as playback actually loads and starts.
     */
    public void loadVideo(String videoId) {
        this.videoId = videoId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (stateListener == null) return;
            stateListener.onLoading();
            stateListener.onLoaded(videoId);
            stateListener.onVideoStarted();
        });
    }

    /** Test only: the current video plays to its end. */
    public void endVideo() {
        if (videoId != null && stateListener != null) stateListener.onVideoEnded();
    }
}
