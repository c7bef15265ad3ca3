/*
 * Tests the subscription screen: the plan list filled from a store answer, the self-advancing
 * slideshow, restoring slides after recreation, refusing a purchase with a bad signature, and the
 * back button. open keeps the controller in a field so tearDown can take every test's activity
 * through pause, stop and destroy. That ordering means each test must call open before it ends.
 * One test waits in real time, because the slideshow runs on a real clock rather than the looper's
 * clock.
 */
package com.chat.randomchatapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import app.UserSession;
import app.listeners.SubscriptionPurchaseListener2;
import app.ui.chat.LoadingFragment;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.chat.randomchatapp.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionScreenTest {

    /**
     * This is set by open and read by tearDown. A test that never calls open would leave it null,
     * or leave the previous test's controller in place.
     */
    private ActivityController<SubscriptionScreen> controller;

    private SubscriptionScreen open() {
        controller = Robolectric.buildActivity(SubscriptionScreen.class).setup();
        return controller.get();
    }

    @After
    public void tearDown() {
        // stops the screen's real-time slideshow timer, whose slides would move the shared clock in later tests
        controller.pause().stop().destroy();
    }

    @Test
    public void opensWithPlansFromTheStoreAndSlideshowUnsubscribed() throws Exception {
        SubscriptionScreen screen = open();
        ShadowLooper.idleMainLooper();
        // Play cannot be reached here: no plan comes, nothing is bought
        assertEquals(0, screen.subscriptionList.size());
        assertFalse(new UserSession(screen).isSubscribed());
        // The slideshow adapter holds six slides, which the recreation test expects to rebuild.
        assertEquals(6, screen.pager.getAdapter().getCount());

        // the plan list as the store answers it
        List<SkuDetails> skus = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            // Each plan is sub_1 to sub_4, priced $1.00 to $4.00, so the first row carries the
            // $1.00 price.
            skus.add(new SkuDetails("{\"productId\":\"sub_" + i + "\",\"type\":\"subs\",\"price\":\"$" + i + ".00\"}"));
        }
        // Response code 0 is the billing library's OK code. Calling the listener directly stands
        // for the store's reply and fills subscriptionList and the ListView adapter.
        new SubscriptionPurchaseListener2(screen).onSkuDetailsResponse(BillingResult.newBuilder().setResponseCode(0).build(), skus);
        ListView plans = screen.findViewById(R.id.subscription_list);
        assertEquals(4, plans.getAdapter().getCount());
        TextView weekly = (TextView) plans.getAdapter().getView(0, null, plans);
        // The expected text is exactly what the adapter renders for the first plan: its label, a
        // newline, then the subscribe text with the price.
        assertEquals("Weekly\nSubscribe $1.0099", weekly.getText().toString());
        assertFalse(screen.subscriptionList.get(0).isItemPurchased);

        // the slideshow moves on by itself every 3 s
        screen.currentPage = 2;
        // Sleeping 3.5 s of real time lets at least one 3 s tick fire. Idling the main looper then
        // runs the page change the tick posted.
        Thread.sleep(3500);
        ShadowLooper.idleMainLooper();
        assertTrue(screen.pager.getCurrentItem() >= 2);
        // The tick shows currentPage and then advances it. So, starting from 2, the pager shows
        // page 2 while currentPage reads 3, and this difference holds after any number of ticks.
        assertEquals(screen.currentPage - 1, screen.pager.getCurrentItem());
    }

    @Test
    public void slideshowKeepsItsSlidesWhenRecreated() {
        open();
        // a rotation: the restored slides are made again by the system
        controller.recreate();
        SubscriptionScreen screen = controller.get();
        LoadingFragment slide = (LoadingFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.slideshow_pager + ":0");
        // The restored slide must show the first entry of the slide text array, so a restored
        // fragment cannot come back with empty text.
        assertEquals(screen.getResources().getStringArray(R.array.subscription_slides)[0], slide.infoText.getText().toString());
    }

    @Test
    public void boughtPlanWithBadSignatureIsRefused() throws Exception {
        SubscriptionScreen screen = open();
        // The purchase JSON names plan sub_2 and carries a signature that the screen's
        // verification must refuse.
        Purchase purchase = new Purchase("{\"orderId\":\"order-1\",\"productId\":\"sub_2\",\"purchaseTime\":1700000000000,\"purchaseState\":0,\"purchaseToken\":\"token-1\"}", "c2lnbmF0dXJl");
        // Play hands a finished purchase to the screen's billing client the way it does on a device
        screen.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED").putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", purchase.getOriginalJson()).putExtra("INAPP_DATA_SIGNATURE", purchase.getSignature()));
        ShadowLooper.idleMainLooper();
        assertEquals("Failed to get purchase data. Sorry!!", ShadowToast.getTextOfLatestToast());
        assertFalse(new UserSession(screen).isSubscribed());
        // On refusal the loading dialog must be closed as well as the toast shown.
        assertFalse(screen.loadingDialog.isShowing());
        // "unread" marks that the listener has not run yet. A null after idling therefore means
        // userCurrency was read and holds nothing, not that the read never finished.
        final Object[] currency = {"unread"};
        FirebaseDatabase.getInstance().getReference("userCurrency").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                currency[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        ShadowLooper.idleMainLooper();
        // A refused purchase must write no currency to the database.
        assertNull(currency[0]);
    }

    @Test
    public void backClosesIt() {
        SubscriptionScreen screen = open();
        screen.findViewById(R.id.back_btn).performClick();
        assertTrue(screen.isFinishing());
    }
}
