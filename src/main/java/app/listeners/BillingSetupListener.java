/*
 * Waits for the billing client to connect. On success, it queries subscription details for four
 * fixed SKUs and hands the results to SubscriptionPurchaseListener2.
 */
package app.listeners;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.chat.randomchatapp.Activity.SubscriptionScreen;

import java.util.Arrays;

public class BillingSetupListener implements BillingClientStateListener {

    public final SubscriptionScreen screen;

    public BillingSetupListener(SubscriptionScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.e("", "billing setup finished " + billingResult.getResponseCode());
        // Any response code other than OK ends here after the log line above, with no query.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(Arrays.asList("sub_1", "sub_2", "sub_3", "sub_4"))
                    .setType(BillingClient.SkuType.SUBS)
                    .build();
            // Uses the screen's billingClient, which must be the same client whose setup just
            // finished.
            screen.billingClient.querySkuDetailsAsync(params, new SubscriptionPurchaseListener2(screen));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // A disconnect is only logged. This listener does not reconnect.
        Log.e("", "billing service disconnected");
    }
}
