/*
 * Runs the subscription screen: a list of plans, a timed slideshow, the plan tabs fragment and a
 * Play Billing connection. onCreate reads the stored subscription id, prepares a progress dialog
 * and fills the ViewPager with one LoadingFragment per string in subscription_slides. It then
 * starts a timer that drives the slideshow through SlideshowTimerTask and SlideshowRunnable.
 * Purchase updates reach SubscriptionPurchaseListener and connection results reach
 * BillingSetupListener. onDestroy stops both the timer and the billing connection.
 */
package com.chat.randomchatapp.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.UserSession;
import app.listeners.BackClickListener;
import app.listeners.BillingSetupListener;
import app.listeners.SlideshowRunnable;
import app.listeners.SlideshowTimerTask;
import app.listeners.SubscriptionPurchaseListener;
import app.ui.chat.LoadingFragment;
import app.ui.chat.SubscriptionTabsFragment;

import com.android.billingclient.api.BillingClient;
import com.chat.randomchatapp.Models.SubscriptionModelClass;
import com.chat.randomchatapp.R;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class SubscriptionScreen extends AppCompatActivity {

    public UserSession session;
    public FirebaseFirestore firestore;
    public BillingClient billingClient;
    public Dialog loadingDialog;
    public ViewPager pager;
    public final List<SubscriptionModelClass> subscriptionList = new ArrayList<>();
    public ArrayAdapter<SubscriptionModelClass> subscriptionAdapter;
    public String purchasedSku;
    public String subscribeTime, subscriptionExpirationTime;
    /**
     * Wall-clock milliseconds when the user last began dragging the slideshow; 0 until the first
     * drag.
     */
    public long lastSwipeTime;
    public int currentPage;
    public Timer slideshowTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_screen);
        session = new UserSession(this);
        firestore = FirebaseFirestore.getInstance();
        purchasedSku = session.getSubscriptionId();
        loadingDialog = new Dialog(this);
        // The whole dialog is a bare ProgressBar, and setCancelable(false) stops the back button
        // from dismissing it.
        loadingDialog.setContentView(new ProgressBar(this));
        loadingDialog.setCancelable(false);

        findViewById(R.id.back_btn).setOnClickListener(new BackClickListener(this));

        subscriptionAdapter = new ArrayAdapter<SubscriptionModelClass>(this, android.R.layout.simple_list_item_1, subscriptionList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast holds because android.R.layout.simple_list_item_1 is a single TextView.
                // Each row shows the plan type, a line break, then the price.
                TextView row = (TextView) super.getView(position, convertView, parent);
                SubscriptionModelClass plan = getItem(position);
                row.setText(plan.subsPlantype + "\n" + plan.itemPrice);
                return row;
            }
        };
        ((ListView) findViewById(R.id.subscription_list)).setAdapter(subscriptionAdapter);

        pager = (ViewPager) findViewById(R.id.slideshow_pager);
        SlidesAdapter slidesAdapter = new SlidesAdapter(getSupportFragmentManager());
        for (String message : getResources().getStringArray(R.array.subscription_slides)) {
            // Every slide gets the same user_icon drawable and one message from the array, so the
            // slide count equals the array length.
            slidesAdapter.fragments.add(new LoadingFragment(R.drawable.user_icon, message));
        }
        pager.setAdapter(slidesAdapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    lastSwipeTime = System.currentTimeMillis();
                }
            }
        });
        // After recreation the fragment manager restores the tabs fragment itself; adding it again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.subscription_tabs_container, new SubscriptionTabsFragment()).commit();
        }
        slideshowTimer = new Timer();
        // The first run comes 3 s after creation and then every 3 s, on the timer's background
        // thread. The task also receives a main-looper Handler and a runnable bound to the pager.
        slideshowTimer.schedule(new SlideshowTimerTask(this, new Handler(Looper.getMainLooper()), new SlideshowRunnable(this, pager)), 3000, 3000);

        // Play Billing requires enablePendingPurchases to be called before build().
        billingClient = BillingClient.newBuilder(this)
                .setListener(new SubscriptionPurchaseListener(this))
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingSetupListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer thread is not tied to the activity's lifecycle, so it is cancelled here to
        // stop runs after destruction. Ending the connection releases the billing service.
        slideshowTimer.cancel();
        billingClient.endConnection();
    }

    /**
     * Keeps every slide fragment in a plain list that getItem and getCount read directly, so the
     * list must be complete before setAdapter, as onCreate ensures.
     */
    public class SlidesAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();

        public SlidesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
