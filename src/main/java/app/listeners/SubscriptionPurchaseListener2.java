/*
 * Turns a Play Billing SKU details response into subscription plans for the subscription screen,
 * then marks the plan already bought. With an OK response, each SKU whose id is sub_1 to sub_4
 * (case ignored) adds one SubscriptionModelClass with a fixed period, title, badge text and
 * numbers; other ids add nothing. The adapter is refreshed after every response, including a
 * failed one.
 */
package app.listeners;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.chat.randomchatapp.Activity.SubscriptionScreen;
import com.chat.randomchatapp.Models.SubscriptionModelClass;

import java.util.List;

public class SubscriptionPurchaseListener2 implements SkuDetailsResponseListener {

    public final SubscriptionScreen screen;

    public SubscriptionPurchaseListener2(SubscriptionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        Log.e("", new StringBuilder(" size = ").append(list.size()).toString());
        int responseCode = billingResult.getResponseCode();
        String debugMessage = "sku list size " + list.size();
        // On any other response code no plans are added, but the marking and refresh below still
        // run on what the list already holds.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            for (SkuDetails purchase : list) {
                purchase.getSku();
                // The label starts as "Subscribe " plus the store's formatted price, and each
                // matching SKU branch then appends its own fixed suffix.
                String itemPrice = "Subscribe " + purchase.getPrice();
                if (!list.contains(purchase.getSku())) {
                    if (purchase.getSku().equalsIgnoreCase("sub_1")) {
                        itemPrice = itemPrice + "99";
                        this.screen.subscriptionList.add(new SubscriptionModelClass(purchase.getSku(), "1", "", "Weekly", itemPrice, false, purchase.getPrice(), 17, "Beginner", 120, 300));
                    }
                    if (purchase.getSku().equalsIgnoreCase("sub_2")) {
                        itemPrice = itemPrice + "299";
                        this.screen.subscriptionList.add(new SubscriptionModelClass(purchase.getSku(), "1", "Month", "Monthly", itemPrice, false, purchase.getPrice(), 21, "Fresh Start", 380, 1500));
                    }
                    if (purchase.getSku().equalsIgnoreCase("sub_3")) {
                        itemPrice = itemPrice + "699";
                        this.screen.subscriptionList.add(new SubscriptionModelClass(purchase.getSku(), "6", "6 Month", "Half-Yearly", itemPrice, false, purchase.getPrice(), 37, "Most Popular", 1096, 8000));
                    }
                    if (purchase.getSku().equalsIgnoreCase("sub_4")) {
                        itemPrice = itemPrice + "999";
                        this.screen.subscriptionList.add(new SubscriptionModelClass(purchase.getSku(), "1", "Year", "Yearly", itemPrice, false, purchase.getPrice(), 47, "Best Value", 1900, 20000));
                    }
                }
            }
        }
        Log.e("", " this is list size " + this.screen.subscriptionList.size());
        // Marking runs only once the list holds exactly four plans. It reads positions 0 to 3 as
        // sub_1 to sub_4, so the plans must have been added in that order.
        if (this.screen.subscriptionList.size() == 4) {
            // purchasedSku is compared exactly, unlike the case-insensitive SKU checks above. Only
            // the matching plan is flagged as bought, and its plan-type text is replaced with a
            // success message.
            if (this.screen.purchasedSku.equals("sub_1")) {
                this.screen.subscriptionList.get(0).setItemPurchased(true);
                this.screen.subscriptionList.get(0).setSubsPlantype("Success!! You have weekly subscribed");
            } else if (this.screen.purchasedSku.equals("sub_2")) {
                this.screen.subscriptionList.get(1).setItemPurchased(true);
                this.screen.subscriptionList.get(1).setSubsPlantype("Success!! You have monthly subscribed");
            } else if (this.screen.purchasedSku.equals("sub_3")) {
                this.screen.subscriptionList.get(2).setItemPurchased(true);
                this.screen.subscriptionList.get(2).setSubsPlantype("Success!! You have half yearly subscribed");
            } else if (this.screen.purchasedSku.equals("sub_4")) {
                this.screen.subscriptionList.get(3).setItemPurchased(true);
                this.screen.subscriptionList.get(3).setSubsPlantype("Success!! You have yearly subscribed");
            }
        }
        this.screen.subscriptionAdapter.notifyDataSetChanged();
    }
}
