/*
 * Main screen after sign-up: it hosts the page fragments above a bottom bar and starts the
 * screen's background work. onCreate sends users without a session to sign-up. Otherwise it shows
 * HomeFragment, marks the home item, loads ads for users without a subscription, checks the app
 * version once and loads the AI message document while it is not cached. It also listens for
 * incoming calls on this user's video_call document until onDestroy. The static helpers take the
 * activity as an argument so listener classes can switch pages, open the update screen or mark the
 * user online.
 */
package com.chat.randomchatapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.UserSession;
import app.listeners.AccountTabClickListener;
import app.listeners.ChatListClickListener;
import app.listeners.DialogDismissClickListener3;
import app.listeners.FullScreenClickListener;
import app.listeners.IncomingCallListener;
import app.listeners.JavaMainInterstitialListener;
import app.listeners.MainActionClickListener;
import app.listeners.MainAiMessagesLoadListener;
import app.listeners.MainBannerAdListener;
import app.listeners.VersionCheckListener;

import com.chat.randomchatapp.Models.FullVideoModel;
import com.chat.randomchatapp.Models.LocalAds;
import com.chat.randomchatapp.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class JavaMainActivity extends AppCompatActivity {

    // one guard for the call screen, read by CallingJavaActivity and its tasks
    public static boolean isCallScreenOpen;
    // an incoming call screen was started and has not ended yet
    public static boolean isCallPending;
    public static LocalAds localAdData;
    /**
     * onCreate requests the AI message document only while this is null, so once it is set, later
     * creations skip the load.
     */
    public static JSONObject aiMessagesJson;
    public static JSONObject bodyImgData;
    public static JSONObject booImgData;
    public static JSONObject asImgData;
    public static JSONObject pusImgData;
    public static JSONObject jsonCacheD;
    /**
     * Pixels per dp of the screen, set in onCreate; 0 until the first onCreate that gets past the
     * session check.
     */
    public static float screenDensity;

    /**
     * True while the home page is shown; onBackPressed uses it to choose between leaving and going
     * home.
     */
    public boolean showingHome;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    public boolean isInterstitialLoaded;
    public UserSession session;
    public LinearLayout bottomBar;
    public InMobiInterstitial inmobiInterstitial;
    /**
     * Kept so onDestroy can detach the incoming call listener; null when onCreate returned early
     * for sign-up.
     */
    public ListenerRegistration incomingCallRegistration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new UserSession(this);

        // no signed-up user yet: sign up first
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivityScreen.class));
            // finish closes this screen so it is not left under sign-up, and the return skips all
            // setup below.
            finish();
            return;
        }

        setContentView(R.layout.activity_java_main);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenDensity = metrics.density;
        fragmentManager = getSupportFragmentManager();

        bottomBar = findViewById(R.id.bottom_bar);
        findViewById(R.id.nav_home).setOnClickListener(new MainActionClickListener(this));
        findViewById(R.id.nav_videos).setOnClickListener(new FullScreenClickListener(this));
        findViewById(R.id.nav_chats).setOnClickListener(new ChatListClickListener(this));
        findViewById(R.id.nav_account).setOnClickListener(new AccountTabClickListener(this));

        // Only on a fresh start: after recreation the fragment manager restores its own fragments,
        // and replacing them again would discard that restored state.
        if (savedInstanceState == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, new HomeFragment(), "home");
            fragmentTransaction.commit();
        }
        // Selects the bar item tagged "0", the home item.
        setBottomNavSelectionFor(this, 0);
        showingHome = true;

        // Subscribers get neither banner nor interstitial, so inmobiInterstitial stays null for
        // them.
        if (!session.isSubscribed()) {
            InMobiBanner inMobiBanner = new InMobiBanner(this, 1607543024608L);
            // The banner is wrap-content sized and centred horizontally in its container.
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ((RelativeLayout) findViewById(R.id.banner_ad_container)).addView(inMobiBanner, rlp);
            inMobiBanner.setListener(new MainBannerAdListener(this));
            inMobiBanner.load();

            inmobiInterstitial = new InMobiInterstitial(this, 1607801041246L, new JavaMainInterstitialListener(this));
            inmobiInterstitial.load();
        }

        // A single read, not a live listener; the value goes to VersionCheckListener.
        FirebaseDatabase.getInstance().getReference("app_version").addListenerForSingleValueEvent(new VersionCheckListener(this));

        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        if (aiMessagesJson == null) {
            firestore.collection("new_AI_msg_collection").document("new_AI_msg_docs").get().addOnCompleteListener(new MainAiMessagesLoadListener(this));
        }

        // the caller writes video_call/{callee id}; start the incoming call screen from it
        incomingCallRegistration = firestore.collection("video_call").document(session.getUserId()).addSnapshotListener(new IncomingCallListener(this));

        // Shown until the session records it as seen. It cannot be cancelled, so only the layout's
        // OK button closes it, through a listener that is given the dialog.
        if (!session.isDialogShown()) {
            View noticeView = LayoutInflater.from(this).inflate(R.layout.main_notice_dialog, (ViewGroup) null);
            AlertDialog noticeDialog = new AlertDialog.Builder(this).setView(noticeView).setCancelable(false).create();
            noticeView.findViewById(R.id.notice_ok).setOnClickListener(new DialogDismissClickListener3(this, noticeDialog));
            noticeDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back from any other page returns home instead of leaving the app.
        if (showingHome) {
            super.onBackPressed();
        } else {
            showHomePageFor(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this removal the snapshot listener would keep delivering to the destroyed
        // activity.
        if (incomingCallRegistration != null) {
            incomingCallRegistration.remove();
        }
    }

    public static void showHomePageFor(JavaMainActivity activity) {
        setBottomNavSelectionFor(activity, 0);
        activity.showingHome = true;
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry. The HomeFragment
        // from onCreate was committed without addToBackStack, so it is what remains.
        activity.fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    // the bar's items carry their index as tag: 0 home, 1 videos, 3 chats, 4 account
    public static void setBottomNavSelectionFor(JavaMainActivity activity, int index) {
        for (int i = 0; i < activity.bottomBar.getChildCount(); i++) {
            View item = activity.bottomBar.getChildAt(i);
            // Tags are compared as strings, so a child with no tag or a non-String tag is never
            // selected; e.g. index 3 selects only the child tagged "3".
            item.setSelected(String.valueOf(index).equals(item.getTag()));
        }
    }

    public static void openUpdateApp(JavaMainActivity activity) {
        activity.startActivity(new Intent(activity, UpdateAppActivity.class));
        // finish after starting the update screen so the main screen is not kept underneath it.
        activity.finish();
    }

    public static void markUserOnline(JavaMainActivity activity) {
        // set with merge changes only these two fields and keeps the rest of the user's document;
        // the write's result is not observed.
        Map<String, Object> online = new HashMap<>();
        online.put("hasUserOnline", true);
        // Server time, so the value does not depend on the device clock.
        online.put("userLastActiveTime", FieldValue.serverTimestamp());
        FirebaseFirestore.getInstance().collection("UserData").document(activity.session.getUserId()).set(online, SetOptions.merge());
    }

    /**
     * The home page: the random video call and the videos (youtube_videos, one document per video id).
     */
    public static class HomeFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_home, container, false);
            view.findViewById(R.id.random_video_call).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), FreeRandomVideoCall.class));
                }
            });
            final LinearLayout videoList = view.findViewById(R.id.video_list);
            // Every video document is fetched and one button per video is added; each new view of
            // this fragment queries again.
            FirebaseFirestore.getInstance().collection("youtube_videos").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                @Override
                public void onComplete(Task<QuerySnapshot> task) {
                    // getActivity is null once the fragment is detached, so results that arrive
                    // late are dropped.
                    if (!task.isSuccessful() || getActivity() == null) {
                        return;
                    }
                    for (DocumentSnapshot doc : task.getResult()) {
                        final FullVideoModel video = doc.toObject(FullVideoModel.class);
                        // The document id overwrites video_id after mapping, so both the button
                        // label and the player get the id.
                        video.video_id = doc.getId();
                        Button entry = new Button(getActivity());
                        entry.setText(video.getVideo_id());
                        entry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), VideoPlayScreen.class);
                                // The whole model goes to VideoPlayScreen under "vids_data".
                                intent.putExtra("vids_data", video);
                                startActivity(intent);
                            }
                        });
                        videoList.addView(entry);
                    }
                }
            });
            return view;
        }
    }
}
