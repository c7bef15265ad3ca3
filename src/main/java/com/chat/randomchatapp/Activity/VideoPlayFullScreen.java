/*
 * Plays the YouTube video ids held in videoIds one after another in a full-screen activity, with
 * banner and interstitial ads from several ad libraries placed around playback. onCreate finds the
 * views, wires the click listeners, requests the video document and the local-ad document from
 * Firestore, initializes the ad SDKs and starts a repeating Handler timer that shows an
 * interstitial while playbackStatus is true. Each time a video ends or fails, playNextVideo picks
 * the next id, may show a rate-us dialog or an interstitial first, and passes the id to
 * initYouTubePlayer, which creates the player once and then reuses it. The lifecycle callbacks
 * switch playbackStatus so the timer stays quiet while the screen is in the background.
 */
package com.chat.randomchatapp.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.UserSession;
import app.listeners.FirestoreVideoListener;
import app.listeners.InMobiBannerListener;
import app.listeners.LocalAdsListener;
import app.listeners.NextClickListener;
import app.listeners.PremiumClickListener;
import app.listeners.VideoExitClickListener;
import app.listeners.VideoInterstitialAdListener;
import app.listeners.VideoPlayConfirmListener;
import app.listeners.VideoPlayErrorListener;
import app.listeners.VideoPlayAcceptListener;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostBanner;
import com.chartboost.sdk.ChartboostBannerListener;
import com.chartboost.sdk.Events.ChartboostCacheError;
import com.chartboost.sdk.Events.ChartboostCacheEvent;
import com.chartboost.sdk.Events.ChartboostClickError;
import com.chartboost.sdk.Events.ChartboostClickEvent;
import com.chartboost.sdk.Events.ChartboostShowError;
import com.chartboost.sdk.Events.ChartboostShowEvent;
import com.chat.randomchatapp.Models.LocalAds;
import com.chat.randomchatapp.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the YouTube player view and acts as the listener for YouTube playback events, Chartboost
 * banner events and Unity Ads events; the helper listener classes get this instance and work on
 * its public fields.
 */
public class VideoPlayFullScreen extends YouTubeBaseActivity implements YouTubePlayer.PlaybackEventListener, ChartboostBannerListener, IUnityAdsListener {
    /**
     * Ids played in order by playNextVideo; when the list is empty, advancing throws inside
     * playNextVideo, and the exception is caught and logged.
     */
    public ArrayList<String> videoIds = new ArrayList<>();
    /**
     * Position of the next id to take from videoIds, already incremented past the id now playing;
     * it also drives the rate-us and interstitial cadence in playNextVideo.
     */
    public int nextVideoIndex = 0;
    public YouTubePlayerView youTubeView;
    /**
     * Stays non-null while a player initialization is in progress or has succeeded, so
     * initYouTubePlayer does not start a second initialization; it is reset to null on failure so
     * that a retry can happen.
     */
    public YouTubePlayer.OnInitializedListener onInitializedListener = null;
    /**
     * Read only when loadVideo is called, so an id set while initialization is still running is
     * the one that loads on success.
     */
    public String videoId;
    public YouTubePlayer youTubePlayer = null;
    public ImageView mAdIconView;
    public TextView bt_next;
    public ChartboostBanner banner = null;
    /**
     * Passed to UnityAds.initialize as its test-mode flag.
     */
    public boolean testMode = false;
    public BannerView topBanner;
    public InMobiInterstitial interstitialAd;
    public String videoTitle = "";
    public RelativeLayout inMobiBanner;
    public LottieAnimationView lottieAnimationView;
    public UserSession userSession;
    public FirebaseFirestore firebaseFirestore;
    public boolean fromMainActivity;
    public ProgressBar progressBar;
    public TextView skipChat;
    /**
     * True from onCreate while the policy dialog is pending; as long as it is true, playNextVideo
     * does nothing.
     */
    public boolean checkPolicyAccepted = false;
    /**
     * Set by playNextVideo when it opens the rate-us dialog and cleared on the next advance; while
     * true, the timer skips interstitials and a player error does not skip ahead.
     */
    public boolean isCallRatUsDialog = false;
    /**
     * Gate for the periodic interstitial timer, switched by onResume, onPause and onBackPressed.
     */
    public boolean playbackStatus = true;
    /**
     * Delay in milliseconds for the next run of the interstitial timer; it starts at one minute
     * and becomes three minutes (180000) after the first interstitial attempt.
     */
    public int mseconds = 60000;
    /**
     * Chooses which of the two fallback networks showInterstitialAd uses next, so the fallbacks
     * take turns.
     */
    public boolean chartboostNext = false;
    /**
     * Runs the repeating interstitial runnable on the main thread; onDestroy clears it.
     */
    public Handler handler;


    @Override
    public void onPlaying() {
        Log.e("", "youtube video playing " + "");

    }

    @Override
    public void onPaused() {
        Log.e("", "youtube video onPaused " + "");

    }

    @Override
    public void onStopped() {
        Log.e("", "youtube video onStopped " + "");

    }

    @Override
    public void onBuffering(boolean isBuffering) {
        Log.e("", "youtube video onBuffering " + "");

    }

    @Override
    public void onSeekTo(int newPositionMillis) {
        Log.e("", "youtube video onSeekTo " + "");

    }


    @Override
    public void onAdCached(ChartboostCacheEvent event, ChartboostCacheError error) {

    }

    @Override
    public void onBackPressed() {
        // super runs first, so the activity begins finishing before the timer flag is cleared;
        // onPause clears the flag as well.
        super.onBackPressed();
        playbackStatus = false; /* stops the periodic interstitial ads */
    }

    @Override
    public void onResume() {
        playbackStatus = true; /* allows the periodic interstitial ads again */
        // The flag is set before super.onResume, so a timer tick that runs right after resume is
        // allowed to show an ad.
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_full_screen);
        mAdIconView = findViewById(R.id.local_ads);
        inMobiBanner = findViewById(R.id.inmobi_banner);
        banner = findViewById(R.id.example_banner);
        banner.setListener(this);
        progressBar = findViewById(R.id.progress_bar);
        skipChat = findViewById(R.id.start_chatting);
        lottieAnimationView = findViewById(R.id.premium);
        bt_next = findViewById(R.id.next_btn);
        youTubeView = findViewById(R.id.video_view);
        userSession = new UserSession(this);
        firebaseFirestore = FirebaseFirestore.getInstance();
        // Read once here from the launching intent; false when the extra is absent.
        fromMainActivity = getIntent().getBooleanExtra("from_main", false);
        // The Firestore read runs asynchronously, so videoIds is not filled yet when onCreate
        // continues; completion and failure go to separate listener objects.
        firebaseFirestore.collection("fullVideoCollcetion").document("danceVideos").get().addOnCompleteListener(new FirestoreVideoListener(this)).addOnFailureListener(new VideoPlayErrorListener(this));

        lottieAnimationView.setOnClickListener(new PremiumClickListener(this));
        bt_next.setOnClickListener(new NextClickListener(this));
        skipChat.setOnClickListener(new VideoExitClickListener(this));
        // Each ad SDK is set up here before the timer and banner calls below use it;
        // setupInmobiSdk runs before the InMobi banner and interstitial are created.
        setupUnityAds();
        setupStartAppAds();
        setupInmobiSdk();
        setupChartBoostAd();
        inmobiAdSetup();
        setupInmobiInterstitialAds();
        // localAds is static, so a value loaded by an earlier instance is shown at once without
        // another Firestore read.
        if (localAds == null) {
            firebaseFirestore.collection("LocalAds").document("localADsDocs").get().addOnCompleteListener(new LocalAdsListener(this));
        } else {
            loadLocalAd();
        }
        if (userSession.isPremiumUser()) {
            // This view becomes visible only for premium users; nothing here hides it again.
            findViewById(R.id.hide_ads).setVisibility(View.VISIBLE);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Shares the screen density through a static field on another activity class.
        JavaMainActivity.screenDensity = displayMetrics.density;
        handler = new Handler();
        // The runnable posts itself again on every run, so it repeats until onDestroy removes it.
        // Example: at the first tick after 60000 ms with playbackStatus true, an ad is tried and
        // mseconds becomes 180000; if playbackStatus is false, mseconds stays 60000 and the check
        // repeats a minute later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playbackStatus) {
                    if (!isCallRatUsDialog) {
                        showInterstitialAd();
                    }
                    // Set only when the timer is active, so a paused activity keeps checking at
                    // the shorter interval until an ad is first attempted.
                    mseconds = 60000 * 3;
                }
                // Posted again even when playback is paused, so the timer never stops by itself.
                handler.postDelayed(this, mseconds);
            }
        }, mseconds);


        if (banner != null) {
            // Caches the Chartboost banner before showing it in the same pass.
            banner.cache();
        }
        // Prefetches the Chartboost interstitial under the same location name that
        // showInterstitialAd later uses in its fallback.
        Chartboost.cacheInterstitial("Default");
        if (banner != null) {
            banner.show();
        }

        // Reads the stored policy flag; when it has never been saved, the dialog is shown.
        if (!UserSession.preferences.getBoolean("is_user_accept_policy", false)) {
            checkPolicyAccepted = true;
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = getLayoutInflater();
                @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.show_policy_info_dialog, null);
                RelativeLayout accept = view.findViewById(R.id.accept);
                TextView accept_terms = view.findViewById(R.id.accept_terms);
                builder.setView(view);
                final AlertDialog alertDialog = builder.create();
                // The dialog cannot be dismissed with back or an outside tap, so only its two
                // listeners can close it.
                alertDialog.setCancelable(false);
                accept_terms.setOnClickListener(new VideoPlayConfirmListener(this, alertDialog));
                accept.setOnClickListener(new VideoPlayAcceptListener(this, alertDialog));
                alertDialog.show();
            } catch (Exception exception) {
                Log.e("", "this is error " + exception.getMessage());
            }
        } else {
            checkPolicyAccepted = false;
        }

    }

    /**
     * Precondition: localAds must be non-null. The ad image and its click target are set only when
     * the destination URL has more than two characters; otherwise the view keeps its layout
     * defaults and gets no click handler.
     */
    public final void loadLocalAd() {
        if (localAds.getAdDestinationUrl() != null && localAds.getAdDestinationUrl().length() > 2) {
            // Glide loads the media URL with a color placeholder and the same color on error,
            // cropped to fill and cached on disk.
            Glide.with(this)
                    .load(localAds.getAdMediaUrl())
                    .placeholder(R.color.primaryColor_300)
                    .error(R.color.primaryColor_300)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mAdIconView);
            mAdIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An unparseable URI or a missing handling app throws here; the exception is
                    // only logged.
                    try {
                        Uri uri = Uri.parse(localAds.getAdDestinationUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception exception) {
                        Log.e("", "this is error " + exception.getMessage());
                    }
                }
            });
        }
    }

    /**
     * This method is used to set up entire unity ads dependencies
     **/
    private void setupUnityAds() {
        UnityAds.initialize(this, getResources().getString(R.string.unity_game_id), this, testMode);

        // A 320x50 Unity banner is loaded and added to the container in the layout.
        topBanner = new BannerView(this, getResources().getString(R.string.unity_first_banner_ads), new UnityBannerSize(320, 50));
        topBanner.load();
        RelativeLayout relativeLayout = findViewById(R.id.banner_ad_container);
        relativeLayout.addView(topBanner);
        Log.e("", "unity setupUnityAds " + "");
        UnityAds.addListener(this);
    }


    /**
     * This method is used to set up entire start app dependencies
     **/
    private void setupStartAppAds() {
        // The last argument is the StartApp SDK's return-ads flag, set to false.
        StartAppSDK.init(this, getResources().getString(R.string.startapp_ads_app_id), false);
        StartAppAd.disableSplash();

    }


    /**
     * This method is used to set up entire chartboost ad dependencies
     **/
    private void setupChartBoostAd() {
        Chartboost.getPIDataUseConsent().getValue();
        // Sets Chartboost's behavioral data-use consent before the SDK starts, so the setting
        // applies from startup.
        Chartboost.setPIDataUseConsent(this, Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL);
        Chartboost.startWithAppId(this, getString(R.string.chartboost_app_id), getString(R.string.chartboost_app_signature));
        Chartboost.setShouldPrefetchVideoContent(true);
        Chartboost.setShouldRequestInterstitialsInFirstSession(true);
        // Auto-caching keeps a Chartboost interstitial ready for the fallback branch in
        // showInterstitialAd.
        Chartboost.setAutoCacheAds(true);
    }

    /**
     * This method is used to set up entire inmobi interstitial ad dependencies
     **/
    private void setupInmobiInterstitialAds() {
        VideoInterstitialAdListener interstitialListener = new VideoInterstitialAdListener(this);
        // The interstitial is loaded once here; events from it go to VideoInterstitialAdListener,
        // which gets this activity.
        interstitialAd = new InMobiInterstitial(this, 1610218706394L, interstitialListener);
        interstitialAd.load();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the timer gate after super.onPause, so no periodic interstitial is shown while
        // the screen is in the background.
        playbackStatus = false; /* no interstitial ads while the screen is in the background */
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback on this handler, which stops the
        // self-posting timer from running after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        // UnityAds keeps its listeners globally, so this activity is removed before it is
        // destroyed.
        UnityAds.removeListener(this);
        super.onDestroy();
    }

    /**
     * Does nothing for premium users. Otherwise it tries, in order, the Unity placement, then the
     * InMobi interstitial, and when neither is ready it takes turns between StartApp and
     * Chartboost. Example: with nothing ready, the first call shows StartApp and the second shows
     * Chartboost.
     */
    public void showInterstitialAd() {
        if (userSession.isPremiumUser()) {
            return;
        }

        String customKey = getResources().getString(R.string.unity_reward_message_limit_ads);
        // Logs the default Unity readiness and inMobiReady; the show decision below checks the
        // named placement instead.
        Log.e("", "calling show video ads is unity " + UnityAds.isReady() + " is inmobi " + inMobiReady + " and " + "");
        if (UnityAds.isReady(customKey)) {
            UnityAds.show(this, customKey);
        } else if (interstitialAd.isReady()) {
            interstitialAd.show();
        } else {
            // alternates between StartApp and Chartboost interstitials
            if (!chartboostNext) {
                StartAppAd.showAd(this);
                chartboostNext = true;
            } else {
                chartboostNext = false;
                Chartboost.showInterstitial("Default");
            }

        }
    }


    /**
     * Read only in the log line of showInterstitialAd; the ready check for InMobi uses
     * interstitialAd.isReady().
     */
    public boolean inMobiReady = false;

    /**
     * This method is used to initialize the inmobi sdk with the consent values
     **/
    private void setupInmobiSdk() {
        JSONObject consentObject = new JSONObject();
        // JSONObject.put throws JSONException only on invalid values; on failure the stack trace
        // is printed and init continues with whatever entries were added.
        try {
            consentObject.put("gdpr_consent_available", true);
            consentObject.put("", "1");
            consentObject.put("gdpr_consent", "1");

        } catch (JSONException e) {

            e.printStackTrace();
        }
        // Fixed demographic targeting values are set before InMobiSdk.init.
        InMobiSdk.setGender(InMobiSdk.Gender.MALE);
        InMobiSdk.setAge(30);
        InMobiSdk.setAgeGroup(InMobiSdk.AgeGroup.BETWEEN_25_AND_29);
        InMobiSdk.init(this, "", consentObject);
    }

    /**
     * This method is used to set up entire inmobi banner Ad dependencies
     **/
    private void inmobiAdSetup() {
        // This local banner hides the Chartboost banner field of the same name; it is added to the
        // InMobi container aligned bottom-center and loads straight away.
        InMobiBanner banner = new InMobiBanner(this, 1607543024608L);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        banner.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);
        inMobiBanner.addView(banner, layoutParams);
        Log.d("", "inmobiAdSetup");
        banner.setListener(new InMobiBannerListener(this));
        banner.load();
    }

    @Override
    public void onAdClicked(ChartboostClickEvent chartboostClickEvent, ChartboostClickError chartboostClickError) {
        Log.e("", "onAdClicked this is error msg " + "");

    }

    @Override
    public void onAdShown(ChartboostShowEvent chartboostShowEvent, ChartboostShowError error) {
        Log.e("", "onAdShown this is error msg " + "");
        Log.e("", "onAdShown this is error msg " + "");
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        Log.e("", "unity ad is ready string " + placementId + "");
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        Log.e("", "unity ad is start string " + placementId + "");
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        Log.e("", "unity ad is onUnityAdsFinish string " + placementId + "");
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
        Log.e("", "unity ad onUnityAdsError string " + message + " error " + unityAdsError);
    }

    /**
     * When a player exists, the new videoId loads straight away. Otherwise one initialization is
     * started, and a later call made while it is still running does nothing, because the success
     * callback loads whatever videoId holds at that moment.
     */
    public final void initYouTubePlayer() {
        if (youTubePlayer != null) {
            youTubePlayer.loadVideo(videoId);
        } else if (onInitializedListener == null) {
            onInitializedListener = new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                    YouTubePlayer player, boolean wasRestored) {
                    youTubePlayer = player;
                    youTubePlayer.loadVideo(videoId);
                    // The spinner is hidden only once initialization succeeds; on failure it stays
                    // visible.
                    progressBar.setVisibility(View.GONE);
                    youTubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                        @Override
                        public void onLoading() {

                        }

                        @Override
                        public void onLoaded(String s) {

                        }

                        @Override
                        public void onAdStarted() {

                        }

                        @Override
                        public void onVideoStarted() {

                        }

                        @Override
                        public void onVideoEnded() {
                            // The end of each video moves to the next one, so the playlist keeps
                            // playing.
                            playNextVideo(VideoPlayFullScreen.this);
                        }

                        @Override
                        public void onError(YouTubePlayer.ErrorReason errorReason) {
                            // An error skips to the next video unless the rate-us dialog is open.
                            if (!isCallRatUsDialog) {
                                playNextVideo(VideoPlayFullScreen.this);
                            }
                        }
                    });
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                    YouTubeInitializationResult result) {
                    // Clearing the listener lets the next initYouTubePlayer call try
                    // initialization again.
                    onInitializedListener = null;
                }
            };
            youTubeView.initialize(getResources().getString(R.string.YOUTUBE_API_KEY), onInitializedListener);
        }
    }

    /**
     * Static helper that takes the activity explicitly. The checks use nextVideoIndex before it
     * advances: index 5, 11, 17 open the rate-us dialog (when allowed), and index 3, 7, 11 show an
     * interstitial unless the dialog was opened, so index 11 shows only the dialog.
     */
    public static void playNextVideo(VideoPlayFullScreen videoPlayFullScreen) {
        try {
            if (!videoPlayFullScreen.checkPolicyAccepted) {
                // The rate-us dialog is allowed while the stored count is at least -55555; a
                // rating of four or more stores -99999999, which keeps it from appearing again.
                boolean isOneMonth = videoPlayFullScreen.userSession.getRateUsCount() >= -55555L;
                if (isOneMonth) {

                    if ((videoPlayFullScreen.nextVideoIndex % 6) == 5) {
                        videoPlayFullScreen.isCallRatUsDialog = true;
                        videoPlayFullScreen.showRateUsDialog(videoPlayFullScreen);
                    } else {
                        videoPlayFullScreen.isCallRatUsDialog = false;
                    }
                } else {
                    videoPlayFullScreen.isCallRatUsDialog = false;
                }
                if ((videoPlayFullScreen.nextVideoIndex % 4) == 3) {
                    if (!videoPlayFullScreen.isCallRatUsDialog) {
                        videoPlayFullScreen.showInterstitialAd();
                    }
                }
                // The id is taken at the current index and then the index is incremented; past the
                // end it wraps to 0. Example: with 3 ids and nextVideoIndex 3, the index resets to
                // 0, ids[0] plays and the index becomes 1.
                if (videoPlayFullScreen.videoIds.size() > videoPlayFullScreen.nextVideoIndex) {
                    videoPlayFullScreen.videoId = videoPlayFullScreen.videoIds.get(videoPlayFullScreen.nextVideoIndex++);
                } else {
                    videoPlayFullScreen.nextVideoIndex = 0;
                    videoPlayFullScreen.videoId = videoPlayFullScreen.videoIds.get(videoPlayFullScreen.nextVideoIndex++);
                }
                videoPlayFullScreen.initYouTubePlayer();
            }
        } catch (Exception exception) {
            Log.e("", "this is error " + exception.getMessage());
        }
    }

    public final void showRateUsDialog(Activity activity) {
        // The count is set to 60 before the dialog opens, so a rating below four or "not now"
        // leaves it at 60, and the dialog can show again at the next matching index.
        userSession.setRateUsCount(60L);
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.show_rate_us_dialog, null);
            RatingBar ratingBar = view.findViewById(R.id.user_rating);
            TextView notNow = view.findViewById(R.id.not_now);
            TextView submitRating = view.findViewById(R.id.submit_rating);
            builder.setView(view);
            final AlertDialog alertDialog = builder.create();
            // Not cancelable, so only Submit (with a star chosen) or "Not now" closes it.
            alertDialog.setCancelable(false);
            submitRating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A rating of zero keeps the dialog open and shows a prompt to choose a star.
                    if (ratingBar.getRating() > 0) {
                        if (ratingBar.getRating() >= 4) {
                            userSession.setRateUsCount(-99999999L);
                            String appPackageName = getPackageName();
                            boolean playStoreInstalled = false;
                            // Builds a market link to this app's own package for the store to
                            // open.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                            // opens the Play Store app directly when it can handle the link
                            for (ResolveInfo resolveInfoItem : getPackageManager().queryIntentActivities(intent, 0)) {
                                // When the Play Store app can handle the link, the intent is aimed
                                // straight at its activity and started as a new task with the
                                // clear-top and reset-task flags.
                                if (resolveInfoItem.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                                    ActivityInfo resolveInfoActivity = resolveInfoItem.activityInfo;
                                    ComponentName component = new ComponentName(resolveInfoActivity.applicationInfo.packageName, resolveInfoActivity.name);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.setComponent(component);
                                    VideoPlayFullScreen.this.startActivity(intent);
                                    playStoreInstalled = true;
                                    break;
                                }
                            }
                            // Without the Play Store app, the web store page is opened through any
                            // browser instead.
                            if (!playStoreInstalled) {
                                VideoPlayFullScreen.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }

                        } else {
                            Toast.makeText(VideoPlayFullScreen.this, "Your rating saved successfully, We improve our app to get more rating, Thank you for rating us.", Toast.LENGTH_LONG).show();
                        }

                        alertDialog.dismiss();
                    } else {
                        Toast.makeText(VideoPlayFullScreen.this, "Please select star before submit your rating.", Toast.LENGTH_LONG).show();
                    }
                }
            });
            notNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        } catch (Exception exception) {
            Log.e("", "this is error " + exception.getMessage());
        }
    }


    /**
     * Static, so it outlives this activity and lets onCreate skip the Firestore read; loadLocalAd
     * dereferences it without a null check.
     */
    public static LocalAds localAds;
}
