/*
 * Handles Play Billing purchase updates on SubscriptionScreen. Each purchase whose signature
 * passes AppUtils.verifyPurchase is copied into a PurchaseInfo and given an expiry based on its
 * SKU. Both times are stored on the screen as subscribeTime and subscriptionExpirationTime. The
 * loading dialog is then shown, and a single read of the user's currencyAmount in the Realtime
 * Database is handed to SubscriptionDataListener. A non-OK result or a null list returns before
 * any of this.
 */
package app.listeners;

import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.chat.randomchatapp.Activity.SubscriptionScreen;
import com.google.firebase.database.FirebaseDatabase;

import app.billing.PurchaseInfo;
import app.common.util.BillingConfig;
import common.util.AppUtils;

import java.util.Calendar;
import java.util.List;

public final class SubscriptionPurchaseListener implements PurchasesUpdatedListener {
    private final SubscriptionScreen subscriptionScreen;

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        if (this.subscriptionScreen == null) {
            throw null;
        }
        // A cancelled or failed flow ends here without any message to the user.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : (List<Purchase>) purchases) {
            // A purchase that fails verification gets a toast and is skipped, while later
            // purchases in the same list are still handled.
            if (!AppUtils.verifyPurchase(BillingConfig.base64Key, purchase.getOriginalJson(), purchase.getSignature())) {
                Toast.makeText(this.subscriptionScreen, "Failed to get purchase data. Sorry!!", Toast.LENGTH_LONG).show();
                continue;
            }
            PurchaseInfo info = new PurchaseInfo();
            info.orderId = purchase.getOrderId();
            // Only the first SKU of the purchase is used for the expiry and passed on.
            info.sku = purchase.getSkus().get(0);
            info.itemType = BillingClient.SkuType.SUBS;
            info.purchaseToken = purchase.getPurchaseToken();
            info.developerPayload = purchase.getDeveloperPayload();
            info.originalJson = purchase.getOriginalJson();
            info.purchaseState = purchase.getPurchaseState();
            info.purchaseTime = purchase.getPurchaseTime();
            // sub_1 weekly, sub_2 monthly, sub_3 half-yearly, sub_4 yearly (as SubscriptionPurchaseListener2 lists them)
            Calendar expiry = Calendar.getInstance();
            // The expiry starts at the purchase time and moves by calendar units, so a monthly
            // purchase made on 31 January lands on the last day of February. An unknown SKU keeps
            // the expiry equal to the purchase time.
            expiry.setTimeInMillis(info.purchaseTime);
            if (info.sku.equalsIgnoreCase("sub_1")) {
                expiry.add(Calendar.DAY_OF_YEAR, 7);
            } else if (info.sku.equalsIgnoreCase("sub_2")) {
                expiry.add(Calendar.MONTH, 1);
            } else if (info.sku.equalsIgnoreCase("sub_3")) {
                expiry.add(Calendar.MONTH, 6);
            } else if (info.sku.equalsIgnoreCase("sub_4")) {
                expiry.add(Calendar.YEAR, 1);
            }
            // Both times are stored as millisecond strings; when one update holds several
            // purchases, the last one processed overwrites the earlier values.
            this.subscriptionScreen.subscribeTime = String.valueOf(info.purchaseTime);
            this.subscriptionScreen.subscriptionExpirationTime = String.valueOf(expiry.getTimeInMillis());
            this.subscriptionScreen.loadingDialog.show();
            FirebaseDatabase.getInstance().getReference()
                    .child("userCurrency")
                    .child(this.subscriptionScreen.session.getUserId())
                    .child("currencyAmount")
                    .addListenerForSingleValueEvent(new SubscriptionDataListener(this.subscriptionScreen, info.sku, info, info.sku));
        }
    }

    public SubscriptionPurchaseListener(SubscriptionScreen subscriptionScreen) {
        this.subscriptionScreen = subscriptionScreen;
    }
}
