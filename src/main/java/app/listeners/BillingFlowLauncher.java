/*
 * Receives SKU details for a query and starts the purchase flow for the first result in the
 * calling activity. The query should therefore ask for the one SKU wanted, since any extra results
 * are ignored.
 */
package app.listeners;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class BillingFlowLauncher implements SkuDetailsResponseListener {

    public final Activity activity;
    public final BillingClient billingClient;

    public BillingFlowLauncher(Activity activity, BillingClient billingClient) {
        this.activity = activity;
        this.billingClient = billingClient;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        // Only the first SkuDetails is bought. A non-OK code, a null list or an empty list only
        // logs the store's debug message.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build());
        } else {
            Log.e("", "this is purchase " + billingResult.getDebugMessage());
        }
    }
}
