/*
 * Once the purchase screen connects to the billing service, queries the details of the single
 * "platinum_card" item, writes its price into the price label and hides the progress bar. The
 * binder is stored on the activity so PurchaseClickListener can use it, and it is cleared again on
 * disconnect.
 */
package app.listeners;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import com.chat.randomchatapp.Activity.PlatinumCardPurchase;

import app.billing.service.remote.BillingService;

import java.util.ArrayList;

import org.json.JSONObject;

public class BillingServiceConnection implements ServiceConnection {

    public final PlatinumCardPurchase purchaseActivity;

    public BillingServiceConnection(PlatinumCardPurchase purchaseActivity) {
        this.purchaseActivity = purchaseActivity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // asInterface wraps the raw binder, and the null check below skips the query when no
        // interface comes back.
        purchaseActivity.billingService = BillingService.Stub.asInterface(service);

        if (purchaseActivity.billingService != null) {
            ArrayList<String> skuList = new ArrayList<> ();
            skuList.add("platinum_card");
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

            try {
                // Queries "inapp" items named under ITEM_ID_LIST. Any exception here or during
                // parsing is caught and printed, which leaves the progress bar visible.
                Bundle skuDetails = purchaseActivity.billingService
                        .getSkuDetails(
                                3,
                                purchaseActivity.getPackageName(),
                                "inapp",
                                querySkus
                        );
                String price = null;
                int response = skuDetails.getInt("RESPONSE_CODE");
                // Only a RESPONSE_CODE of 0 updates the UI; any other code changes nothing.
                if (response == 0) {
                    ArrayList<String> responseList
                            = skuDetails.getStringArrayList("DETAILS_LIST");

                    // Each entry is a JSON string. The price is overwritten on every pass, so the
                    // label shows the last entry's price; for example, "$1.99" becomes "$1.99
                    // Only".
                    for (String thisResponse : responseList) {
                        Log.e("","this is response "+thisResponse);
                        JSONObject object = new JSONObject(thisResponse);
                        String sku = object.getString("productId");
                        price = object.getString("price");
                        Log.e("","last line run ui thread method "+price);

                    }
                    Log.e("","after for loop last price "+price);

                    String finalPrice = price;
                    purchaseActivity.itemPrice.setText(finalPrice+" Only");
                    purchaseActivity.progressBar.setVisibility(View.GONE);

                    Log.e("","after setting price for loop last price "+finalPrice);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.e("","onservice is connected ");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // With the reference dropped, PurchaseClickListener skips the purchase call until the
        // service connects again.
        purchaseActivity.billingService = null;
    }
}
