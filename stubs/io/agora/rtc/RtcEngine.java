// Stand-in for the Agora RTC engine: engines in this process that join the same channel see each other;
// no media is sent, a remote stream counts as decoded once its sender has video enabled.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {
    private static final int USER_OFFLINE_QUIT = 0;
    private static final Map<String, List<RtcEngine>> channels = new HashMap<>();
    private static int nextUid = 1000;
    private static RtcEngine current;

    private final IRtcEngineEventHandler handler;
    private final long createdAt = System.currentTimeMillis();
    private VideoEncoderConfiguration.VideoDimensions dimensions = VideoEncoderConfiguration.VD_640x360;
    private boolean videoEnabled;
    private String channel;
    private int uid;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * Context and appId are ignored, so this never fails, while Agora's create can throw on a bad
     * app ID.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        current = new RtcEngine(handler);
        return current;
    }

    /** Releases the engine made last by create(), leaving its channel. */
    public static synchronized void destroy() {
        if (current != null) current.leaveChannel();
        current = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        dimensions = config.dimensions;
        return 0;
    }

    /**
     * Binds no view and draws nothing, while Agora renders the stream into the canvas's view.
     */
    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    /**
     * The token is ignored, and a zero uid counts up from 1000 here, while Agora's server assigns
     * one.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        synchronized (RtcEngine.class) {
            if (channel != null) return -17; // ERR_JOIN_CHANNEL_REJECTED: already in a channel
            channel = channelName;
            uid = optionalUid != 0 ? optionalUid : nextUid++;
            List<RtcEngine> members = channels.get(channelName);
            if (members == null) channels.put(channelName, members = new ArrayList<>());
            final String name = channelName;
            final int myUid = uid;
            // Callbacks run on the main looper here, while Agora calls them on its own thread.
            main().post(() -> handler.onJoinChannelSuccess(name, myUid, elapsed()));
            for (RtcEngine other : members) {
                if (other.videoEnabled) postDecoded(this, other);
                if (videoEnabled) postDecoded(other, this);
            }
            members.add(this);
        }
        return 0;
    }

    public int leaveChannel() {
        synchronized (RtcEngine.class) {
            if (channel == null) return 0;
            List<RtcEngine> members = channels.get(channel);
            members.remove(this);
            if (members.isEmpty()) channels.remove(channel);
            final int myUid = uid;
            for (RtcEngine other : members) {
                main().post(() -> other.handler.onUserOffline(myUid, USER_OFFLINE_QUIT));
            }
            channel = null;
        }
        return 0;
    }

    /** Tells receiver that the stream of sender is decoded. */
    private static void postDecoded(RtcEngine receiver, RtcEngine sender) {
        final int senderUid = sender.uid;
        final VideoEncoderConfiguration.VideoDimensions size = sender.dimensions;
        main().post(() -> receiver.handler.onFirstRemoteVideoDecoded(senderUid, size.width, size.height,
                receiver.elapsed()));
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private int elapsed() {
        return (int) (System.currentTimeMillis() - createdAt);
    }
}
