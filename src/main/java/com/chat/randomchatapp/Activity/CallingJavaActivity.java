/*
 * Runs one video call screen from first ring to teardown. onCreate first closes any second copy of
 * the screen through the static JavaMainActivity.isCallScreenOpen flag. It then checks the
 * subscription or balance, starts the ringtone and timed tasks, and asks for permissions. For
 * outgoing calls it also requests a token through fetchToken. joinChannel builds the RTC engine
 * with eventHandler, whose callbacks add the remote video view or end the call. endCall is the
 * shared exit: it stops sound and timers, records a consumed minute in UserSession.editor, removes
 * the video views, leaves the channel, deletes the peer's "video_call" document, clears the static
 * flags and finishes.
 */
package com.chat.randomchatapp.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.listeners.CallEndCheckTask;
import app.listeners.CallAnswerClickListener;
import app.listeners.CallErrorListener;
import app.listeners.CallNotPickedUpTask;
import com.app.common.listeners.CallDeclineClickListener;
import app.listeners.CallingErrorListener;
import app.listeners.MinuteCounterTask;
import app.listeners.SessionExpiryTask;
import app.listeners.TokenCompleteListener;
import app.listeners.ToastRunnable;
import app.listeners.UserDataLoadListener;

import app.BlockedNames;
import app.UserSession;

import com.airbnb.lottie.LottieAnimationView;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostBanner;
import com.chartboost.sdk.ChartboostBannerListener;
import com.chartboost.sdk.Events.ChartboostCacheError;
import com.chartboost.sdk.Events.ChartboostCacheEvent;
import com.chartboost.sdk.Events.ChartboostClickError;
import com.chartboost.sdk.Events.ChartboostClickEvent;
import com.chartboost.sdk.Events.ChartboostShowError;
import com.chartboost.sdk.Events.ChartboostShowEvent;
import com.chat.randomchatapp.Models.UserDataModel;
import com.chat.randomchatapp.R;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;
import com.google.firebase.storage.StorageReference;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import de.hdodenhof.circleimageview.CircleImageView;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.HashMap;
import java.util.Map;

import static io.agora.rtc.video.VideoEncoderConfiguration.FRAME_RATE;
import static io.agora.rtc.video.VideoEncoderConfiguration.ORIENTATION_MODE;
import static io.agora.rtc.video.VideoEncoderConfiguration.STANDARD_BITRATE;
import static io.agora.rtc.video.VideoEncoderConfiguration.VD_640x360;

/**
 * The Unity Ads and Chartboost banner listener callbacks are implemented with empty bodies, so ad
 * events have no effect on the call.
 */
public class CallingJavaActivity extends AppCompatActivity implements IUnityAdsListener, ChartboostBannerListener {


    public FirebaseFirestore firestore;
    public BannerView bannerView;
    public UserSession billing;
    public static final String TAG = CallingJavaActivity.class.getSimpleName();
    /**
     * Becomes true when the first remote video frame is decoded.
     */
    public boolean remoteConnected = false;
    public String  otherUserId, secUserName;
    public MediaPlayer ringtonePlayer;
    public TextView remoteUserName;
    public StorageReference storageReference;
    public Handler handler;
    /**
     * Starts true and is cleared by endCall; detachCanvas reads it to decide whether to clear the
     * static open-screen flag.
     */
    public boolean callActive = true;
    /**
     * Delay before the first MinuteCounterTask runs, 59000 ms after a call screen with balance is
     * created.
     */
    public long timeoutMillis = 59000L;
    /**
     * Only looked up and given a listener when the user is not subscribed; otherwise it stays
     * null.
     */
    public ChartboostBanner chartboostBanner = null;


    /**
     * The order matters: onRequestPermissionsResult checks grantResults at indices 0 to 2 against
     * these three entries, and checkPermission always requests the whole array.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public RtcEngine rtcEngine;
    public FirebaseFunctions functions;

    /**
     * When callClicked is set, onDestroy skips its own leaveChannel, because endCall has already
     * left the channel.
     */
    public boolean localAudioMuted, callClicked;

    public FrameLayout localVideoContainer;
    public RelativeLayout remoteVideoContainer;

    /**
     * Both stay null until a video view is created; a non-null remoteCanvas marks that a remote
     * stream is shown and blocks adding a second one.
     */
    public VideoCanvas localCanvas;
    public VideoCanvas remoteCanvas;

    public ImageView callButton;
    public ImageView muteButton;
    public ImageView switchCameraButton;
    public LinearLayout ringingLayout;


    public RelativeLayout incomingCallLayout;
    public CircleImageView userImage;
    public TextView userNameText, timeText;
    public LottieAnimationView disconnectCallAnimation, connectCallAnimation, callingAnimation;

    /**
     * For incoming calls both come from intent extras; for outgoing calls channelName is generated
     * in onCreate and the token is requested with fetchToken.
     */
    public String callToken, channelName;

    /**
     * Always 0 here; it is sent to the token function and to joinChannel.
     */
    public int userId;

    public UserDataModel userData;
    public boolean isIncomingCall = false;


    /**
     * Each swapCanvas call moves one view into the other container, so calling it for both
     * canvases exchanges the small local view and the full-screen remote view.
     */
    public void onLocalContainerClick(View view) {
        swapCanvas(localCanvas);
        swapCanvas(remoteCanvas);
    }

    /**
     * detachCanvas returns the view's old container. The view is moved to the other container, and
     * its media-overlay flag is set so the view in the small local container draws above the
     * full-screen one. If the canvas was not attached, or is null, parent is null and nothing is
     * added.
     */
    public final void swapCanvas(VideoCanvas canvas) {
        ViewGroup parent = detachCanvas(canvas);
        if (parent == localVideoContainer) {
            if (canvas.view instanceof SurfaceView) { ((SurfaceView) canvas.view).setZOrderMediaOverlay(false); }
            remoteVideoContainer.addView(canvas.view);
        } else if (parent == remoteVideoContainer) {
            if (canvas.view instanceof SurfaceView) { ((SurfaceView) canvas.view).setZOrderMediaOverlay(true); }
            localVideoContainer.addView(canvas.view);
        }
    }

    /**
     * The engine calls these methods off the main thread, so each one posts its work with
     * runOnUiThread before touching views or fields.
     */
    public final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {

        // User joins the call
        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("", "ON FIRST REMOTE VIDEO DECODED ");
                    // The remote view goes into whichever container does not hold the local view;
                    // after a swap, the local view sits in the remote container, so the remote
                    // view goes into the local one.
                    ViewGroup parent = remoteVideoContainer;
                    if (parent.indexOfChild(localCanvas.view) > -1) {
                        parent = localVideoContainer;
                    }

                    // Only the first remote stream is shown; later decode events are ignored while
                    // remoteCanvas is set.
                    if(remoteCanvas != null) return;
                    remoteConnected = true;
                    callActive = true;

                    // A SessionExpiryTask is scheduled 90000 ms after the peer connects; endCall's
                    // removeCallbacksAndMessages cancels it if the call ends first.
                    handler.postDelayed(new SessionExpiryTask(CallingJavaActivity.this), 90000);

                    // The finally block nulls the player even if stop or release throws, so no
                    // later step touches a released player.
                    if(ringtonePlayer != null){
                        try {
                            ringtonePlayer.stop();
                            ringtonePlayer.release();
                        } finally {
                            ringtonePlayer = null;
                        }
                    }

                    Log.e("", "other user connected");

                    SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
                    // The overlay is set to true only when the surface lands in the small local
                    // container, so it draws over the full-screen surface.
                    surface.setZOrderMediaOverlay(parent == localVideoContainer);
                    parent.addView(surface);
                    // The uid binds this canvas to the remote user's stream; onUserOffline
                    // compares against it.
                    remoteCanvas = new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid);
                    rtcEngine.setupRemoteVideo(remoteCanvas);
                }
            });
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("", "channel join success "+ channel +" uid "+ uid +" elapsed "+ elapsed);
                    // Only whether a token is present is logged, not its value.
                    Log.e("", "User current token " + (callToken != null ? "set" : "null"));
                }
            });
        }

        // User leaves or roams offline
        @Override
        public void onUserOffline(int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("", "on user offline");
                    // The call ends only when the user who left is the one being shown; the toast
                    // appears for any offline event.
                    if (remoteCanvas != null && remoteCanvas.uid == uid) {
                        detachCanvas(remoteCanvas);
                        remoteCanvas = null;
                        endCall();
                    }
                    Toast.makeText(CallingJavaActivity.this, "Your partner left the call", Toast.LENGTH_SHORT).show();
                }
            });
        }


    };

    /**
     * A static entry point that ends the call for code holding only the activity reference.
     */
    public static void finishCall(CallingJavaActivity activity) {
        activity.endCall();
    }

    /**
     * The same stop, release and null sequence as in endCall, so calling it twice is harmless.
     */
    public static void stopRingtone(CallingJavaActivity activity) {
        if(activity.ringtonePlayer != null){
            try {
                activity.ringtonePlayer.stop();
                activity.ringtonePlayer.release();
            } finally {
                activity.ringtonePlayer = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling_java);
        ringingLayout = findViewById(R.id.ringing_layout);
        incomingCallLayout = findViewById(R.id.incomming_call);
        userImage = findViewById(R.id.user_img);
        userNameText = findViewById(R.id.userName);
        timeText = findViewById(R.id.tvTime);
        disconnectCallAnimation = findViewById(R.id.dis_connect_call);
        connectCallAnimation = findViewById(R.id.connect_call);
        callingAnimation = findViewById(R.id.calling);
        remoteUserName = findViewById(R.id.user_name);

        localVideoContainer = findViewById(R.id.local_video_view_container);
        remoteVideoContainer = findViewById(R.id.remote_video_view_container);
        callButton = findViewById(R.id.btn_call);
        muteButton = findViewById(R.id.btn_mute);
        switchCameraButton = findViewById(R.id.btn_switch_camera);

        // The answer and decline listeners are attached before the duplicate-screen check, on
        // views that are bound in every case.
        connectCallAnimation.setOnClickListener(new CallAnswerClickListener(CallingJavaActivity.this));

        // End Call
        disconnectCallAnimation.setOnClickListener(new CallDeclineClickListener(CallingJavaActivity.this));

        Log.e("", "this is calling activity "+JavaMainActivity.isCallScreenOpen);
        // If a call screen is already open, this copy closes at once; the flag is set a few lines
        // below, only after this check passes.
        if (JavaMainActivity.isCallScreenOpen) {
            finish();
            return;
        }
        Log.e("", "after if this is calling activity "+JavaMainActivity.isCallScreenOpen);

        billing = new UserSession(this);
        JavaMainActivity.isCallScreenOpen = true;
        functions = FirebaseFunctions.getInstance();
        // Stores the current time under "video_calling"; commit writes it synchronously.
        UserSession.editor.putLong("video_calling", System.currentTimeMillis());
        UserSession.editor.commit();
        isIncomingCall = getIntent().getBooleanExtra("is_incommingCall", false);
        otherUserId = getIntent().getStringExtra("other_user_id");


        // The ad SDKs and the banner are set up only for users without a subscription.
        if(!billing.isSubscribed()) {
            UnityAds.initialize(this, getResources().getString(R.string.unity_game_id), this, false);
            bannerView = new BannerView(this, getResources().getString(R.string.unity_first_banner_ads), new UnityBannerSize(320, 50));
            bannerView.load();
            RelativeLayout relativeLayout = findViewById(R.id.banner_ad_container);
            relativeLayout.addView(bannerView);
            Log.e("", "unity setupUnityAds ");
            UnityAds.addListener(this);

            StartAppSDK.init(this, getResources().getString(R.string.startapp_ads_app_id), false);

            //To disable the splash ad call the function disableSplash()
            StartAppAd.disableSplash();

            chartboostBanner = findViewById(R.id.example_banner);
            // assign the listener of the banner
            chartboostBanner.setListener(this);

            Chartboost.getPIDataUseConsent().getValue();

            Chartboost.setPIDataUseConsent(this, Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL);

            // Initialize the Chartboost SDK
            Chartboost.startWithAppId(this, getString(R.string.chartboost_app_id), getString(R.string.chartboost_app_signature));
            Chartboost.setShouldPrefetchVideoContent(true);
            Chartboost.setShouldRequestInterstitialsInFirstSession(true);

            // Automatically cache ads to be shown when requested. This avoids requesting and caching manually before showing an ad.
            Chartboost.setAutoCacheAds(true);
        }

        boolean isBalanceAvailable = false;

        // Subscribers have minute caps by plan: sub_1 110, sub_2 230, sub_3 650 and sub_4 900; any
        // other id is unlimited. For example, sub_2 with 230 consumed minutes fails, and with 229
        // it passes.
        if(billing.isSubscribed()){
            if(billing.getSubscriptionId().equals("sub_1")) {
                if(billing.getConsumedMinutes() >= 110) {
                    isBalanceAvailable = false;
                } else {
                    isBalanceAvailable = true;
                }
            } else if(billing.getSubscriptionId().equals("sub_2")) {
                if(billing.getConsumedMinutes() >= 230) {
                    isBalanceAvailable = false;
                } else {
                    isBalanceAvailable = true;
                }
            } else if(billing.getSubscriptionId().equals("sub_3")) {
                if(billing.getConsumedMinutes() >= 650) {
                    isBalanceAvailable = false;
                } else {
                    isBalanceAvailable = true;
                }
            } else if(billing.getSubscriptionId().equals("sub_4")){
                if(billing.getConsumedMinutes() >= 900) {
                    isBalanceAvailable = false;
                } else {
                    isBalanceAvailable = true;
                }
            } else {
                isBalanceAvailable = true;
            }
        }  else {
            // an outgoing call's voucher was already spent by the lobby's match (RandomMatchListener)
            if(billing.getBalance() < (isIncomingCall ? 1 : 0)) {
                isBalanceAvailable = false;
            } else {
                isBalanceAvailable = true;
            }

        }

        // Without balance, endCall finishes the activity, and the else branch below then opens
        // SubscriptionScreen.
        if(!isBalanceAvailable) {
            endCall();
        }

        Log.e("", "this is balance "+isBalanceAvailable );

        if(isBalanceAvailable) {

            // The Handler exists only on the balance path, which is why endCall and onDestroy
            // check it for null.
            handler = new Handler();
            handler.postDelayed(new MinuteCounterTask(this), timeoutMillis);

            if(isIncomingCall) {
                incomingCallLayout.setVisibility(View.VISIBLE);
                callingAnimation.setVisibility(View.GONE);
                channelName = getIntent().getStringExtra("channel_id");
                callToken = getIntent().getStringExtra("call_token");

                // An incoming call gets a CallEndCheckTask after 30000 ms; an outgoing call gets a
                // CallNotPickedUpTask after 40000 ms instead.
                handler.postDelayed(new CallEndCheckTask(this), 30000);

                // Loads the caller's "UserData" document; UserDataLoadListener receives the
                // result.
                FirebaseFirestore.getInstance().collection("UserData").document(otherUserId).get().addOnCompleteListener(new UserDataLoadListener(this));

                ringtonePlayer = MediaPlayer.create(this, R.raw.ring_tone);
                ringtonePlayer.setVolume(50.0f, 50.0f);
                ringtonePlayer.setLooping(true);

                if(!ringtonePlayer.isPlaying())
                    ringtonePlayer.start();
                // The error listener is attached after start, on the same looping player that
                // endCall and stopRingtone release.
                ringtonePlayer.setOnErrorListener(new CallErrorListener(this));

            } else {
                ringingLayout.setVisibility(View.VISIBLE);

                // This check reads the flag that was set to true earlier in onCreate.
                if(JavaMainActivity.isCallScreenOpen){
                    ringtonePlayer = MediaPlayer.create(this, R.raw.ringing_tone);
                    ringtonePlayer.setLooping(true);
                    ringtonePlayer.setVolume(30.0f, 30.0f);


                    if(!ringtonePlayer.isPlaying())
                        ringtonePlayer.start();
                    ringtonePlayer.setOnErrorListener(new CallingErrorListener(this));

                }


                secUserName = getIntent().getStringExtra("sec_user_name");

                remoteUserName.setText(secUserName);
                handler.postDelayed(new CallNotPickedUpTask(this), 40000);

                incomingCallLayout.setVisibility(View.GONE);
                callingAnimation.setVisibility(View.VISIBLE);
                // Outgoing calls create their own channel name with BlockedNames.generateName(8);
                // incoming calls take it from the intent.
                channelName = "" + BlockedNames.generateName(8);

            }

            userId = 0;

            // The && stops at the first missing permission. That call requests all three, so the
            // flow continues in onRequestPermissionsResult with request code 22.
            boolean permissionAvailable = checkPermission(PERMISSIONS[0], 22)
                    && checkPermission(PERMISSIONS[1], 22)
                    && checkPermission(PERMISSIONS[2], 22);

            if (permissionAvailable) {
                // Only outgoing calls fetch a token here, since incoming calls received theirs in
                // the intent.
                if(!isIncomingCall) {
                    fetchToken().addOnCompleteListener(new TokenCompleteListener(this));
                }
            }
        }
        else {
            Intent intent = new Intent(this, SubscriptionScreen.class);
            startActivity(intent);
        }
    }

    @Override
    public void onUnityAdsReady(String placementId) {

    }

    @Override
    public void onUnityAdsStart(String placementId) {

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // leaveChannel runs only if the engine exists and the hang-up button did not already end
        // the call.
        if (!callClicked && rtcEngine != null) {
            rtcEngine.leaveChannel();
        }

        JavaMainActivity.isCallScreenOpen = false;
        // The engine is destroyed and every pending timed task removed, so no scheduled task runs
        // against a finished screen.
        RtcEngine.destroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        stopRingtone(this);
        UnityAds.removeListener(this);
    }

    // These functions all for reading the permission

    public final boolean checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 22) {
            // All three permissions must be granted; a shorter result array, for example from a
            // cancelled dialog, counts as a denial and closes the screen.
            if (grantResults.length >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                if(!isIncomingCall) {
                    fetchToken().addOnCompleteListener(new TokenCompleteListener(CallingJavaActivity.this));
                }

            } else {
                runOnUiThread(new ToastRunnable(this, "Need permissions " + Manifest.permission.RECORD_AUDIO +
                        "/" + Manifest.permission.CAMERA + "/" + Manifest.permission.WRITE_EXTERNAL_STORAGE));
                finish();
            }
        }
    }

    /**
     * Builds the engine with eventHandler and turns on video at 640x360, 15 fps, fixed portrait.
     * It attaches the local preview to the local container as uid 0 and then joins. A creation
     * failure is rethrown as a RuntimeException.
     */
    public static void joinChannel(CallingJavaActivity callingJavaActivity) {


        // Create RTC client instance
        Log.e("", "join channel first line channelName "+ callingJavaActivity.channelName);
        try {
            callingJavaActivity.rtcEngine = RtcEngine.create(callingJavaActivity.getBaseContext(), callingJavaActivity.getString(R.string.agora_app_id), callingJavaActivity.eventHandler);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
        // By default, the video module is disabled, call enableVideo to enable it.
        callingJavaActivity.rtcEngine.enableVideo();


        // Setup video encoding configs
        callingJavaActivity.rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VD_640x360, FRAME_RATE.FRAME_RATE_FPS_15,
                STANDARD_BITRATE,
                ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        ));

        SurfaceView surface = RtcEngine.CreateRendererView(callingJavaActivity.getBaseContext());
        // The local preview sits on top of the full-screen remote view, so it is marked as a media
        // overlay.
        surface.setZOrderMediaOverlay(true);
        callingJavaActivity.localVideoContainer.addView(surface);
        callingJavaActivity.localCanvas = new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 0);
        callingJavaActivity.rtcEngine.setupLocalVideo(callingJavaActivity.localCanvas);

        // Join the channel with a token.
        if (callingJavaActivity.callToken != null && callingJavaActivity.callToken.trim().length() > 0) {
            callingJavaActivity.incomingCallLayout.setVisibility(View.GONE);
            callingJavaActivity.rtcEngine.joinChannel(callingJavaActivity.callToken, callingJavaActivity.channelName, "Video Call", callingJavaActivity.userId);
        } else {
            callingJavaActivity.callToken = null;
            if (callingJavaActivity.isIncomingCall) {
                callingJavaActivity.finish();
            } else {
                callingJavaActivity.fetchToken();
            }
        }
        Log.e("", "join channel last line channelName "+ callingJavaActivity.channelName);
    }

    /**
     * Removes the canvas view from its parent and returns that parent, or returns null when the
     * canvas or its parent is missing.
     */
    public final ViewGroup detachCanvas(VideoCanvas canvas) {
        // the call screen counts as open until its call ends (a swap of the views detaches too)
        if (!callActive) {
            JavaMainActivity.isCallScreenOpen = false;
        }
        if (canvas != null) {
            ViewParent parent = canvas.view.getParent();
            if (parent != null) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(canvas.view);
                return group;
            }
        }
        return null;
    }

    /**
     * Tears down the call in order: an ad for non-subscribed incoming calls, then ringtone, minute
     * count, timers, video views, channel, peer's call document and flags, then finish.
     */
    public final void endCall() {

        Log.e("", "call ends "+ isIncomingCall);
        // Ads are tried in a fixed order: a Unity ad if ready, else a Chartboost "Default"
        // interstitial if cached, else a StartApp ad.
        if(isIncomingCall && !billing.isSubscribed()) {
            if (UnityAds.isReady()) {
                UnityAds.show(this);
            } else if (Chartboost.hasInterstitial("Default")) {
                Chartboost.showInterstitial("Default");
            } else {
                StartAppAd.showAd(this);
            }
        }

        if(ringtonePlayer != null){
            try {
                ringtonePlayer.stop();
                ringtonePlayer.release();
            } finally {
                ringtonePlayer = null;
            }
        }


        // Each endCall adds exactly one minute whatever the call length, for example 5 consumed
        // minutes become 6; the balance check in onCreate reads this count.
        UserSession.editor.putLong("total_number_of_minute_consumed", billing.getConsumedMinutes() + 1L);
        UserSession.editor.commit();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // callActive is cleared before the detach calls, so detachCanvas also clears the static
        // open-screen flag.
        callActive = false;
        detachCanvas(localCanvas);
        localCanvas = null;
        detachCanvas(remoteCanvas);
        remoteCanvas = null;

        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }

        firestore = FirebaseFirestore.getInstance();
        if(otherUserId != null)
            firestore.collection("video_call").document(otherUserId).delete();

        JavaMainActivity.isCallScreenOpen = false;
        JavaMainActivity.isCallPending = false;
        finish();
    }

    public void onCallClicked(View view) {
        endCall();
        callClicked = true;
        // Since callClicked was just set, this always evaluates to View.GONE and hides both
        // buttons.
        int visibility = !callClicked ? View.VISIBLE : View.GONE ;
        muteButton.setVisibility(visibility);
        switchCameraButton.setVisibility(visibility);
    }

    /**
     * Toggles the mute state and swaps the icon; this needs rtcEngine to exist, so joinChannel
     * must have run first.
     */
    public void onLocalAudioMuteClicked(View view) {
        localAudioMuted = !localAudioMuted;
        rtcEngine.muteLocalAudioStream(localAudioMuted);
        muteButton.setImageResource(localAudioMuted ? R.drawable.ic_mute_mic : R.drawable.ic_mic);
    }

    public void onSwitchCameraClicked(View view) {
        rtcEngine.switchCamera();
    }


    @Override
    public void onBackPressed() {
        endCall();
        JavaMainActivity.isCallScreenOpen = false;
    }

    /**
     * Sends channel_name and user_id to the callable function "getToken". The continuation turns
     * the returned data into a String; if the call failed, getResult throws and the returned task
     * fails too.
     */
    public final Task<String> fetchToken() {
        Map<String, Object> data = new HashMap<>();
        data.put("channel_name", channelName);
        data.put("user_id", userId);

        return functions
                .getHttpsCallable("getToken")
                .call(data)
                .continueWith(new Continuation() {
                    @Override
                    public Object then(@NonNull Task task) throws Exception {
                        Log.e("", "token received");
                        return ((HttpsCallableResult) task.getResult()).getData().toString();
                    }
                });
    }

    @Override
    public void onAdShown(@NonNull ChartboostShowEvent chartboostShowEvent, @Nullable ChartboostShowError chartboostShowError) {

    }

    @Override
    public void onAdCached(@NonNull ChartboostCacheEvent chartboostCacheEvent, @Nullable ChartboostCacheError chartboostCacheError) {

    }

    @Override
    public void onAdClicked(@NonNull ChartboostClickEvent chartboostClickEvent, @Nullable ChartboostClickError chartboostClickError) {

    }
}
