/*
 * Shows another user's profile: name with age, about text, social handles, a horizontal zooming
 * carousel of photos and one large photo above it. The profile comes whole in the intent
 * ("is_full_data" plus "usr_prof_data") or is fetched from the Firestore "UserData" collection,
 * with separate listener objects handed this activity for failure and completion. imageList is
 * owned by the activity and shared with the carousel adapter. displayUser refills it and
 * loadImageAt reads it, so displayUser must run before loadImageAt. Several ad SDKs are
 * initialised on create, and the Unity and Chartboost callbacks implemented here only log. Each
 * time the screen resumes, UserSession decides whether the VIP-only prompt or the extra content is
 * visible.
 */
package com.chat.randomchatapp.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.UserSession;
import app.adapters.ProfileImageAdapter;
import app.listeners.BackButtonClickListener;
import app.listeners.ChatButtonClickListener;
import app.listeners.FadeOutClickListener;
import app.listeners.InterstitialRewardListener;
import app.listeners.PrivateGalleryClickListener;
import app.listeners.ProfileFailureListener;
import app.listeners.ProfileLoadCompleteListener;
import app.listeners.RecyclerScrollListener;
import app.listeners.SubscriptionOpenClickListener2;
import app.listeners.VipContentClickListener;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostBannerListener;
import com.chartboost.sdk.Events.ChartboostCacheError;
import com.chartboost.sdk.Events.ChartboostCacheEvent;
import com.chartboost.sdk.Events.ChartboostClickError;
import com.chartboost.sdk.Events.ChartboostClickEvent;
import com.chartboost.sdk.Events.ChartboostShowError;
import com.chartboost.sdk.Events.ChartboostShowEvent;
import com.chat.randomchatapp.Models.UserDataModel;
import com.chat.randomchatapp.R;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.inmobi.ads.InMobiInterstitial;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

/*
 * UserProfileView => showing Our frineds data
*/
public class UserProfileView extends AppCompatActivity implements ChartboostBannerListener, IUnityAdsListener {
    /**
     * Queried in onResume to choose between the VIP prompt and the extra content.
     */
    public UserSession vipChecker;
    /**
     * Set either from the intent or inside displayUser; loadImageAt reads its gender, so it must
     * be non-null before that call.
     */
    public UserDataModel userData;
    public TextView facebookName, instaId, twitterId, snapchatId;
    public RelativeLayout onlyVipContent, moreContent;
    public StorageReference imageStorageRef;
    public ImageView backButton;
    public RelativeLayout privateGalleryView;
    public ImageView userImage;
    public TextView userName, userAbout;
    public ProgressBar progressBar;
    public String userId;
    public ImageView chatButton;
    public RelativeLayout userImgContainer;
    public RecyclerView recyclerView;
    public ProfileImageAdapter adapter;
    public CarouselLayoutManager carouselManager;
    /**
     * The adapter receives this exact list instance in onCreate. Updates therefore clear and
     * refill it and then notify the adapter, instead of assigning a new list.
     */
    public ArrayList<String> imageList = new ArrayList<>();
    public InMobiInterstitial inMobiAd;
    public TextView privateContentCost, currentlyOwnGem;
    public LinearLayout privateContentAccess;
    public FirebaseFirestore firestore;
    public View subsLayout;
    public RelativeLayout subscriptionAction;
    public TextView closeButton;
    public LinearLayout rateUseAction, surveyAction, watchAdAction;
    /**
     * Stored from the "is_full_data" intent extra in onCreate; false means the profile is loaded
     * from Firestore.
     */
    public boolean hasFullData = false;
    public boolean isInterstitialLoaded;
    /**
     * Passed to UnityAds.initialize as its test-mode flag.
     */
    public boolean testMode = false;

    /**
     * Static entry point that simply forwards to the instance method displayUser on the given
     * activity.
     */
    public static void displayUserData(UserProfileView view, UserDataModel user) {
        view.displayUser(user);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile_view);
        facebookName = findViewById(R.id.facebook_name);
        instaId = findViewById(R.id.insta_id);
        twitterId = findViewById(R.id.twitter_id);
        snapchatId = findViewById(R.id.snapchat_id);
        onlyVipContent = findViewById(R.id.only_vip_user_content);
        moreContent = findViewById(R.id.more_content);
        privateContentCost = findViewById(R.id.private_content_cost);
        currentlyOwnGem = findViewById(R.id.currently_own_gem);
        privateContentAccess = findViewById(R.id.private_content_access);
        // Made visible on every create, regardless of VIP state.
        privateContentAccess.setVisibility(View.VISIBLE);
        subscriptionAction=findViewById(R.id.subscription_action);
        rateUseAction=findViewById(R.id.rate_use_action);
        surveyAction=findViewById(R.id.survery_action);
        watchAdAction=findViewById(R.id.watch_ad_action);
        closeButton=findViewById(R.id.close_btn);
        subsLayout = findViewById(R.id.subs_layout);
        privateGalleryView = findViewById(R.id.view_private_gallery);
        backButton = findViewById(R.id.backBtn);
        userImgContainer = findViewById(R.id.user_img_view);
        recyclerView = findViewById(R.id.recycler_view);
        userImage = findViewById(R.id.user_img);
        userName = findViewById(R.id.user_name);
        userAbout = findViewById(R.id.userAbout);
        chatButton = findViewById(R.id.chat_btn);
        progressBar = findViewById(R.id.progress_bar);
        // Each click listener receives this activity so it can act on its views and state.
        onlyVipContent.setOnClickListener(new VipContentClickListener(this));
        closeButton.setOnClickListener(new FadeOutClickListener(this));
        subscriptionAction.setOnClickListener(new SubscriptionOpenClickListener2(this));
        privateGalleryView.setOnClickListener(new PrivateGalleryClickListener(this));
        backButton.setOnClickListener(new BackButtonClickListener(this));
        chatButton.setOnClickListener(new ChatButtonClickListener(this));
        firestore = FirebaseFirestore.getInstance();
        vipChecker = new UserSession(this);
        /*
         * recyclerview carousel setup
         * */
        carouselManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, false);
        carouselManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
        carouselManager.requestLayout();
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views instead of rebinding them while the carousel is
        // swiped.
        recyclerView.setItemViewCacheSize(20);
        // The adapter is built on imageList itself, which is still empty here and is filled later
        // by displayUser.
        adapter = new ProfileImageAdapter(this.imageList, this, null);
        recyclerView.setLayoutManager(carouselManager);
        recyclerView.setAdapter(adapter);
        Log.e("", "unity setupUnityAds ");
        // This activity is passed as the Unity listener, so the onUnityAds callbacks below receive
        // its events.
        UnityAds.initialize(this, getResources().getString(R.string.unity_game_id), this, testMode);
        StartAppSDK.init(this, getResources().getString(R.string.startapp_ads_app_id), false);
        StartAppAd.disableSplash();
        Chartboost.getPIDataUseConsent().getValue();
        // The consent value is set before startWithAppId, so the SDK is already configured when it
        // starts.
        Chartboost.setPIDataUseConsent(this, Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL);
        Chartboost.setPIDataUseConsent(this, Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL);
        Chartboost.startWithAppId(this, getString(R.string.chartboost_app_id),
                getString(R.string.chartboost_app_signature));
        Chartboost.setShouldPrefetchVideoContent(true);
        Chartboost.setShouldRequestInterstitialsInFirstSession(true);
        Chartboost.setAutoCacheAds(true);
        // The interstitial starts loading at once so it can be ready later; its events go to
        // InterstitialRewardListener, which is handed this activity.
        inMobiAd = new InMobiInterstitial(this, 0L /* InMobi placement id */, new InterstitialRewardListener(this));
        inMobiAd.load();
        /** @hasFullData is true when the whole profile is passed
         * in the intent, then it is shown directly. Otherwise the
         * profile is loaded from the database.
         * */
        if (hasFullData = getIntent().getBooleanExtra("is_full_data", false)) {
            userData = (UserDataModel) getIntent().getSerializableExtra("usr_prof_data");
            displayUser(userData);
        } else {
            userId = getIntent().getStringExtra("");
            // Both listeners are attached to the same fetch task; each is given this activity to
            // act on the result.
            firestore.collection("UserData").document(userId).get()
                    .addOnFailureListener(new ProfileFailureListener(this))
                    .addOnCompleteListener(new ProfileLoadCompleteListener(this));
        }
        // Added after the data path is chosen; the listener is given this activity.
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this));
        /** set height size for user profile image
         * */
        Display display = getWindowManager().getDefaultDisplay();
        // The image container gets four fifths of the display height. Multiplication comes before
        // the integer division, so a 1999 px display gives 7996 / 5 = 1599 px.
        int height = display.getHeight() * 4 / 5;
        ViewGroup.LayoutParams params = userImgContainer.getLayoutParams();
        params.height = height;
        userImgContainer.setLayoutParams(params);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, not only on create, so a VIP status change made while the user
        // was on another screen shows when they come back.
        if (vipChecker.hasVipAccess()) {
            moreContent.setVisibility(View.VISIBLE);
            onlyVipContent.setVisibility(View.GONE);
        } else {
            moreContent.setVisibility(View.GONE);
            onlyVipContent.setVisibility(View.VISIBLE);
        }
    }


    /*
     * * display user when load successful
     * */
    public final void displayUser(UserDataModel user) {
        // Any exception while filling the views is caught and logged; views set before the failure
        // keep their new values.
        try {

            Log.e("", "call display user line 349 ");
            // The loading spinner is hidden first, whichever path delivered the profile.
            progressBar.setVisibility(View.GONE);
            this.userData = user;
            userName.setText(user.getUserName() + "(" + user.getUserAge() + ")");
            // A missing image list is replaced with an empty one so the size and get calls below
            // can run.
            if (user.getUserImgList() == null) {
                user.setUserImgList(new ArrayList<>());
            }

            imageList.clear ();
            imageList.addAll(userData.getUserImgList());
            // With more than two images, the first image is inserted again at index size / 2. For
            // example [a,b,c,d,e] becomes [a,b,a,c,d,e]; with two or fewer images the list is
            // unchanged.
            if (userData.getUserImgList().size() > 2) {
                /**
                 * insert the first image once more at the middle of the list
                 * * */
                imageList.add(userData.getUserImgList().size() / 2, userData.getUserImgList().get(0));
            }
            adapter.notifyDataSetChanged();
            // The position uses the original list size, which is where the repeated first image
            // now sits. With five images, index 2 holds the second copy of a. With two images,
            // index 1 is b.
            recyclerView.scrollToPosition(userData.getUserImgList().size() / 2);
            // The large image shows the same entry the carousel is scrolled to.
            loadImageAt(userData.getUserImgList().size() / 2);
            // Each missing social handle shows "Not Added Yet" instead of an empty field.
            facebookName.setText(user.getUser_fb_name() == null ? "Not Added Yet" : user.getUser_fb_name());
            instaId.setText(user.getUser_insta_id() == null ? "Not Added Yet" : user.getUser_insta_id());
            twitterId.setText(user.getUser_twitter_id() == null ? "Not Added Yet" : user.getUser_twitter_id());
            snapchatId.setText(user.getUser_snapchat_id() == null ? "Not Added Yet" : user.getUser_snapchat_id());
            Log.e("", "data is ai " + user.isHasUserAi());
            ArrayList<String> interestList = new ArrayList<>();
            if (user.getUserIntrestList() != null) {
                interestList.addAll(user.getUserIntrestList());
            }
            // Each interest is appended after a comma and three spaces. Interests [music, art]
            // give "Here for making new friends,   music,   art".
            String interest = "making new friends";
            if (interestList.size() > 0) {
                for (int i = 0; i < interestList.size(); i++) {
                    interest += ",   " + interestList.get(i);
                }
            }
            interest=interest.length()>1?"Here for "+interest:"";
            // The user's own about text is used only when it has more than one character;
            // otherwise the built interest sentence is shown.
            userAbout.setText(user.getUserAbout() != null && user.getUserAbout().length() > 1 ? (user.getUserAbout()) : interest);
            imageStorageRef = FirebaseStorage.getInstance().getReference().child("User_original_images");
            // An empty list gets "empty.jpg" so get(0) below has an entry. imageList was already
            // copied above, so the carousel stays empty.
            if (user.getUserImgList().size() == 0) {
                user.getUserImgList().add("empty.jpg");
            }
            Log.e("", "this is current image " + user.getUserImgList().get(0));
            // Only a case-insensitive "Female" selects the female placeholder; any other gender
            // value uses the male one.
            if (user.getUserGender().equalsIgnoreCase("Female")) {

                // DiskCacheStrategy.ALL keeps both the downloaded file and the cropped result on
                // disk; the gender icon is shown while loading and if the load fails.
                Glide.with(this).load(imageStorageRef.child(user.getUserImgList().get(0))).placeholder(R.drawable.ic_female).error(R.drawable.ic_female).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(userImage);
            } else {
                Glide.with(this).load(imageStorageRef.child(user.getUserImgList().get(0))).placeholder(R.drawable.ic_male).error(R.drawable.ic_male).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(userImage);
            }
        } catch (Exception e) {
            Log.e("", "this is error " + e);
        }
    }

    /**
     * Positions at or beyond imageList's size are ignored. Otherwise the entry is loaded as a file
     * name under "User_original_images" into the large image, with a placeholder chosen by the
     * profile's gender.
     */
    public final void loadImageAt(int position) {
        if (imageList.size() > position) {
            imageStorageRef = FirebaseStorage.getInstance().getReference().child("User_original_images");
            if (userData.getUserGender().equalsIgnoreCase("Female")) {
                Glide.with(this)
                        .load(imageStorageRef.child(imageList.get(position)))
                        .placeholder(R.drawable.ic_female)
                        .error(R.drawable.ic_female).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(userImage);
            } else {
                Glide.with(this)
                        .load(imageStorageRef.child(imageList.get(position)))
                        .placeholder(R.drawable.ic_male)
                        .error(R.drawable.ic_male).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(userImage);
            }
        }
    }


    /*************************************
     *
     * unity ads logic
     *
     ************************************
     */

    @Override
    public void onUnityAdsReady(String s) {
        // The Unity Ads callbacks here only log; none of them changes the screen.
        Log.e("", "unity ad is ready string " + s);
    }

    @Override
    public void onUnityAdsStart(String s) {
        Log.e("", "unity ad is start string " + s);
    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        Log.e("", "unity ad is onUnityAdsFinish string " + s);

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        Log.e("", "unity ad onUnityAdsError string " + s + " error " + unityAdsError);

    }

    /*************************************
     *
     *  chartboost add loading
     *
     ************************************/

    @Override
    public void onAdCached(ChartboostCacheEvent event, ChartboostCacheError error) {
        // The Chartboost banner callbacks here only log; none of them shows, hides or retries an
        // ad.
        Log.e("", "onAdCached this is error msg ");
    }

    @Override
    public void onAdShown(ChartboostShowEvent event, ChartboostShowError error) {
        Log.e("", "onAdShown this is error msg ");
        Log.e("", "onAdShown this is error msg ");
    }

    @Override
    public void onAdClicked(ChartboostClickEvent event, ChartboostClickError error) {
        Log.e("", "onAdClicked this is error msg ");

    }
}
