/*
 * Shows the free random video call screen with a calls-left counter, a subscription link, and ads
 * for users who are not subscribed. onCreate builds one static Firestore query for the single most
 * recently active user who is online, not AI, not restricted and not blocked by the system.
 * findRandomUser runs that query and hands the result to RandomMatchListener, with
 * FreeCallFailureListener on failure. When showAdOnResume is true, the next onResume shows one
 * interstitial and clears the flag.
 */
package com.chat.randomchatapp.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.FreeCallFailureListener;
import app.listeners.RandomMatchListener;
import app.listeners.RateUsDialogOpener;
import app.listeners.SubscriptionClickListener;
import app.UserSession;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostBanner;
import com.chartboost.sdk.ChartboostBannerListener;
import com.chartboost.sdk.Events.ChartboostCacheError;
import com.chartboost.sdk.Events.ChartboostCacheEvent;
import com.chartboost.sdk.Events.ChartboostClickError;
import com.chartboost.sdk.Events.ChartboostClickEvent;
import com.chartboost.sdk.Events.ChartboostShowError;
import com.chartboost.sdk.Events.ChartboostShowEvent;
import com.chat.randomchatapp.R;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;

public class FreeRandomVideoCall extends AppCompatActivity implements IUnityAdsListener, ChartboostBannerListener {
    public TextView randomCallText, searchingUserText, videoCallsLeftText;
    public ProgressBar progressBar;
    public FirebaseFirestore firestore;
    public RelativeLayout subscriptionButton, randomCallButton;
    public UserSession voucherPreferences;
    /**
     * Static, so the list is shared by every instance of this screen and by other classes; nothing
     * in this class fills it.
     */
    public static ArrayList<String> userIdList = new ArrayList<>();
    /**
     * Built in onCreate, so findRandomUser must not run before onCreate.
     */
    public static Query randomUserQuery;
    /**
     * One-shot flag consumed and reset in onResume.
     */
    public boolean showAdOnResume = false;
    public BannerView unityBanner;
    public boolean searching = false;

    public ChartboostBanner chartboostBanner = null;

    /**
     * Initializes Unity Ads and loads a 320 by 50 banner into banner_ad_container. It also
     * registers this activity for Unity ad callbacks, and onDestroy removes that registration.
     */
    private void setupUnityAds() {
        UnityAds.initialize(this, getResources().getString(R.string.unity_game_id), this, false);
        unityBanner = new BannerView(this, getResources().getString(R.string.unity_first_banner_ads),
                new UnityBannerSize(320, 50));
        unityBanner.load();
        //adding the banner to the viewgroup
        ((RelativeLayout) findViewById(R.id.banner_ad_container)).addView(unityBanner);
        Log.e("", "unity setupUnityAds ");
        UnityAds.addListener(this);
    }

    private void setupStartAds() {
        StartAppSDK.init(FreeRandomVideoCall.this, getResources().getString(R.string.startapp_ads_app_id), false);
        StartAppAd.disableSplash();
    }

    /**
     * Sets behavioral personal-data consent before starting the SDK. It then turns on video
     * prefetch, first-session interstitials and automatic caching so that an interstitial can be
     * ready by onResume.
     */
    @SuppressWarnings("deprecation")
    private void setupChartBoostAds() {
        chartboostBanner = findViewById(R.id.example_banner);
        chartboostBanner.setListener(this);

        Chartboost.getPIDataUseConsent().getValue();

        Chartboost.setPIDataUseConsent(this, Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL);

        // Initialize the Chartboost SDK, passing in the Chartboost App ID and App Signature
        Chartboost.startWithAppId(this, getString(R.string.chartboost_app_id), getString(R.string.chartboost_app_signature));

        Chartboost.setShouldPrefetchVideoContent(true);
        Chartboost.setShouldRequestInterstitialsInFirstSession(true);
        Chartboost.setAutoCacheAds(true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_random_video_call);
        voucherPreferences = new UserSession(this);
        randomCallText = findViewById(R.id.make_random_call_text);
        progressBar = findViewById(R.id.progress_bar);
        searchingUserText = findViewById(R.id.searching_user);
        randomCallButton = findViewById(R.id.make_free_random_call);
        subscriptionButton = findViewById(R.id.open_subscription);
        videoCallsLeftText = findViewById(R.id.left_video_calls);
        subscriptionButton.setOnClickListener(new SubscriptionClickListener(this));
        randomCallButton.setOnClickListener(new RateUsDialogOpener(this));
        // Ad SDKs are initialized only for non-subscribers, so for subscribers unityBanner stays
        // null.
        if (!voucherPreferences.isSubscribed()) {
            setupUnityAds();
            setupStartAds();
            setupChartBoostAds();
        }

        firestore = FirebaseFirestore.getInstance();
        // Four equality filters, newest userLastActiveTime first and limit 1, so at most one
        // document comes back.
        randomUserQuery = firestore.collection("UserData").whereEqualTo("hasUserAi", false).whereEqualTo("hasUserOnline", true).whereEqualTo("restrictNewUser", false).whereEqualTo("hasUserBlockedBySys", false).orderBy("userLastActiveTime", Query.Direction.DESCENDING).limit(1);
    }

    /**
     * Static so that listener classes can start a search with only the activity reference.
     */
    public static void findRandomUser(FreeRandomVideoCall call) {

        randomUserQuery.get().addOnCompleteListener(new RandomMatchListener(call)).addOnFailureListener(new FreeCallFailureListener(call));

    }

    /**
     * No action is taken on Unity ad events; the listener interface requires these methods.
     */
    @Override
    public void onUnityAdsReady(String s) {
    }

    @Override
    public void onUnityAdsStart(String s) {

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("", "onresume iscalled is call ends " + showAdOnResume + " is unity ready " + UnityAds.isReady());
        // Fallback order: Unity if it is ready, otherwise a cached Chartboost "Default"
        // interstitial, otherwise StartApp. The flag is cleared for subscribers too, so no ad is
        // left pending.
        if (showAdOnResume) {

            if (!voucherPreferences.isSubscribed()) {

                if (UnityAds.isReady()) {
                    UnityAds.show(FreeRandomVideoCall.this);
                } else if (Chartboost.hasInterstitial("Default")) {
                    Chartboost.showInterstitial("Default");
                } else {
                    StartAppAd.showAd(this);
                }
            }
            showAdOnResume = false;

        }
        if (videoCallsLeftText != null) {
            videoCallsLeftText.setVisibility(View.VISIBLE);
            // With calls left it shows the count, for example "3 Video Calls Left". At zero it
            // shows the recharge message and changes the call button label.
            if (voucherPreferences.getVideoCallsLeft() > 0) {
                videoCallsLeftText.setText(voucherPreferences.getVideoCallsLeft() + " Video Calls Left");
            } else {
                videoCallsLeftText.setText("Your free call voucher, will recharge next day automatically.");
                randomCallText.setText("Unlock Unlimited calls");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UnityAds.removeListener(this);
        // The banner is null when ads were never set up.
        if (unityBanner != null) {
            unityBanner.destroy();
        }
    }

    /**
     * Chartboost banner events need no handling here; the listener interface requires these
     * methods.
     */
    @Override
    public void onAdCached(ChartboostCacheEvent chartboostCacheEvent, ChartboostCacheError chartboostCacheError) {

    }

    @Override
    public void onAdShown(ChartboostShowEvent chartboostShowEvent, ChartboostShowError chartboostShowError) {

    }

    @Override
    public void onAdClicked(ChartboostClickEvent chartboostClickEvent, ChartboostClickError chartboostClickError) {

    }
}
