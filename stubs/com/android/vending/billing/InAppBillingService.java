// Stand-in for Google Play's in-app billing service (API version 3): an unpaid store; only a test's buy() pays.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.billing.service.remote.BillingService;

public class InAppBillingService extends BillingService.Stub {

    private final Context context;
    // sku -> price as the store shows it
    private final Map<String, String> prices = new HashMap<>();
    // purchase token -> sku, bought and not yet consumed
    private final Map<String, String> owned = new HashMap<>();

    public InAppBillingService(Context context) {
        this.context = context;
    }

    public void addProduct(String sku, String price) {
        prices.put(sku, price);
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        try {
            for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
                if (prices.containsKey(sku)) {
                    // Each detail holds only productId, type and price, whereas the store's
                    // details also carry fields such as title and description.
                    details.add(new JSONObject().put("productId", sku).put("type", type).put("price", prices.get(sku)).toString());
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 0);
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle result = new Bundle();
        if (!prices.containsKey(sku)) {
            result.putInt("RESPONSE_CODE", 4);
        } else if (owned.containsValue(sku)) {
            result.putInt("RESPONSE_CODE", 7);
        } else {
            // The store's purchase screen: nothing is paid through it here
            Intent purchaseScreen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending").putExtra("sku", sku);
            result.putInt("RESPONSE_CODE", 0);
            result.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchaseScreen, PendingIntent.FLAG_IMMUTABLE));
        }
        return result;
    }

    // A test's own call: the user pays for sku. Returns the result the purchase screen hands back; it carries
    // no store signature, as this stand-in holds no store key.
    public Intent buy(String packageName, String sku) throws JSONException {
        String token = UUID.randomUUID().toString();
        owned.put(token, sku);
        JSONObject data = new JSONObject()
                .put("orderId", "order." + token)
                .put("packageName", packageName)
                .put("productId", sku)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("purchaseToken", token);
        return new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", data.toString())
                .putExtra("INAPP_DATA_SIGNATURE", "");
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? 0 : 8;
    }
}
