package app.listeners;

import android.util.Log;

import c.b.a.a.h_2;
import c.b.a.a.l;
import c.b.a.a.m;
import util.LogHelper;
import com.chat.randomchatapp.Activity.SubscriptionScreen;
import com.chat.randomchatapp.Models.SubscriptionModelClass;

import java.util.List;

public class SubscriptionPurchaseListener2 implements m {

    public final SubscriptionScreen screen;

    public SubscriptionPurchaseListener2(SubscriptionScreen activity1) {
        this.screen = activity1;
    }

    @Override
    public void a(h_2 billingResult, List<l> list) {
        Log.e("", LogHelper.builder(" size = ").append(list.size()).toString());
        int responseCode = billingResult.a;
        String debugMessage = "sku list size " + list.size();
        if (responseCode == 0) {
            for (l purchase : list) {
                purchase.b();
                String itemPrice_1 = "Subscribe " + purchase.a();
                if (!list.contains(purchase.b())) {
                    if (purchase.b().equalsIgnoreCase("sub_1")) {
                        itemPrice_1 = LogHelper.concat(itemPrice_1, "99");
                        SubscriptionModelClass subsRates = new SubscriptionModelClass(purchase.b(), "1", "", "Weekly", itemPrice_1, false, purchase.a(), 17, "Beginner", 120, 300);
                        this.screen.subscriptionList.add(subsRates);
                    }
                    if (purchase.b().equalsIgnoreCase("sub_2")) {
                        itemPrice_1 = LogHelper.concat(itemPrice_1, "299");
                        SubscriptionModelClass subsRates = new SubscriptionModelClass(purchase.b(), "1", "Month", "Monthly", itemPrice_1, false, purchase.a(), 21, "Fresh Start", 380, 1500);
                        this.screen.subscriptionList.add(subsRates);
                    }
                    if (purchase.b().equalsIgnoreCase("sub_3")) {
                        itemPrice_1 = LogHelper.concat(itemPrice_1, "699");
                        SubscriptionModelClass subsRates = new SubscriptionModelClass(purchase.b(), "6", "6 Month", "Half-Yearly", itemPrice_1, false, purchase.a(), 37, "Most Popular", 1096, 8000);
                        this.screen.subscriptionList.add(subsRates);
                    }
                    if (purchase.b().equalsIgnoreCase("sub_4")) {
                        itemPrice_1 = LogHelper.concat(itemPrice_1, "999");
                        SubscriptionModelClass subsRates = new SubscriptionModelClass(purchase.b(), "1", "Year", "Yearly", itemPrice_1, false, purchase.a(), 47, "Best Value", 1900, 20000);
                        this.screen.subscriptionList.add(subsRates);
                    }
                }
            }
        }
        LogHelper.logSize(this.screen.subscriptionList, LogHelper.builder(" this is list size "), "");
        if (this.screen.subscriptionList.size() == 4) {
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
