/*
 * Starts the purchase flow for the "platinum_card" in-app item: it shows the progress bar, asks
 * the billing service for a buy intent and launches the returned BUY_INTENT. The result comes back
 * to the purchase activity's onActivityResult with request code 1003.
 */
package app.listeners;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.chat.randomchatapp.Activity.PlatinumCardPurchase;

public class PurchaseClickListener implements View.OnClickListener {

    public final PlatinumCardPurchase purchaseActivity;

    public PurchaseClickListener(PlatinumCardPurchase purchaseActivity) {
        this.purchaseActivity = purchaseActivity;
    }

    @Override
    public void onClick(View v) {
        purchaseActivity.progressBar.setVisibility(View.VISIBLE);
        // If the service is not connected yet, the progress bar is shown but no purchase starts.
        if (purchaseActivity.billingService != null) {
            try {
                Bundle buyIntentBundle =  purchaseActivity.billingService.getBuyIntent(3, purchaseActivity.getPackageName(),
                        "platinum_card", "inapp",
                        "");

                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

                purchaseActivity.startIntentSenderForResult(
                        pendingIntent.getIntentSender(),

                        // request code
                        1003,

                        // fill in intent
                        new Intent(),

                        // flags mask, flags values and extra flags
                        0, 0, 0
                );


            } catch (Exception e) {
                // Any failure is logged and leaves the progress bar visible; this includes a
                // missing BUY_INTENT, which makes getIntentSender throw on null.
                Log.e("", "this is purchase " + e.getMessage());
                e.printStackTrace();
            }
        }

    }
}
