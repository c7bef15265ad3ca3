package com.chat.randomchatapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import app.UserSession;
import app.listeners.SubscriptionPurchaseListener2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.chat.randomchatapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionScreenTest {

    @Test
    public void opensWithPlansFromTheStoreAndSlideshowUnsubscribed() throws Exception {
        SubscriptionScreen screen = Robolectric.setupActivity(SubscriptionScreen.class);
        ShadowLooper.idleMainLooper();
        // Play cannot be reached here: no plan comes, nothing is bought
        assertEquals(0, screen.subscriptionList.size());
        assertFalse(new UserSession(screen).isSubscribed());
        assertEquals(6, screen.pager.getAdapter().getCount());

        // the plan list as the store answers it
        List<SkuDetails> skus = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            skus.add(new SkuDetails("{\"productId\":\"sub_" + i + "\",\"type\":\"subs\",\"price\":\"$" + i + ".00\"}"));
        }
        new SubscriptionPurchaseListener2(screen).onSkuDetailsResponse(BillingResult.newBuilder().setResponseCode(0).build(), skus);
        ListView plans = screen.findViewById(R.id.subscription_list);
        assertEquals(4, plans.getAdapter().getCount());
        TextView weekly = (TextView) plans.getAdapter().getView(0, null, plans);
        assertEquals("Weekly\nSubscribe $1.0099", weekly.getText().toString());
        assertFalse(screen.subscriptionList.get(0).isItemPurchased);

        // the slideshow moves on by itself every 3 s
        screen.currentPage = 2;
        Thread.sleep(3500);
        ShadowLooper.idleMainLooper();
        assertTrue(screen.pager.getCurrentItem() >= 2);
        assertEquals(screen.currentPage - 1, screen.pager.getCurrentItem());
    }

    @Test
    public void backClosesIt() {
        SubscriptionScreen screen = Robolectric.setupActivity(SubscriptionScreen.class);
        screen.findViewById(R.id.back_btn).performClick();
        assertTrue(screen.isFinishing());
    }
}
