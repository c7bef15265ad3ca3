/*
 * Sells a platinum membership through the device's in-app billing service, checks the returned
 * purchase signature and records the purchase in Firestore. onCreate binds the billing service,
 * loads the signing key into BillingConfig and attaches the click listener that starts a purchase.
 * The result comes back through onActivityResult, which consumes the purchase token and then calls
 * verifyPurchase. On success it calls savePurchase, which writes the order and, once that write
 * succeeds, sets the platinum_card flag through UserSession's shared editor. onDestroy unbinds the
 * service.
 */
package com.chat.randomchatapp.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import common.util.AppUtils;

import app.listeners.PurchaseClickListener;
import app.listeners.BillingServiceConnection;
import app.common.util.BillingConfig;
import app.UserSession;

import com.chat.randomchatapp.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import app.billing.service.remote.BillingService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatinumCardPurchase extends AppCompatActivity {

    public RelativeLayout platinumMembershipLayout;
    public TextView itemPrice ;
    public ProgressBar progressBar;
    /**
     * Read by onActivityResult to consume the purchase token, and checked by onDestroy before
     * unbinding.
     */
    public BillingService billingService ;
    public ServiceConnection serviceConnection ;
    public FirebaseFirestore firestore ;
    public UserSession session ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platinum_card_purchase);
        progressBar = findViewById(R.id.progress_bar);
            platinumMembershipLayout = findViewById(R.id.for_platinum_membership) ;
        itemPrice = findViewById(R.id.item_price) ;
        Log.e("" , "onservice is connected ");


        // The intent is pinned to one package with setPackage, as newer Android versions reject
        // implicit service intents. BIND_AUTO_CREATE starts the service if it is not already
        // running.
        serviceConnection = new BillingServiceConnection(this);
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        firestore = FirebaseFirestore.getInstance();
        session = new UserSession(this) ;
        platinumMembershipLayout.setOnClickListener(new PurchaseClickListener(this));
        // verifyPurchase reads this static key, so it must be set before any purchase result is
        // handled.
        BillingConfig.base64Key = getResources().getString(R.string.BASE_64);
    }
    /**
     * Any exception from the check, such as one from a malformed key or signature, turns into
     * false, so the caller treats it as a failed verification.
     */
    public final boolean verifyPurchase(String precalculatedDigest, String signature) {
        try {
            return AppUtils.verifyPurchase(BillingConfig.base64Key, precalculatedDigest, signature);
        } catch (Exception e) {
            Log.e("" , "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1003 with RESULT_OK is handled; a cancelled purchase or any other
        // request code is just logged.
        if(requestCode == 1003 && resultCode == RESULT_OK){
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            try {
                // If purchaseToken is missing, a JSONException is thrown and caught below, so
                // neither the verification nor the save runs.
                JSONObject purchaseJson = new JSONObject(purchaseData);
                // Consume the purchase through the in-app billing service (API version 3)
                billingService.consumePurchase(3, getPackageName(), purchaseJson.getString("purchaseToken"));
                if(!verifyPurchase(purchaseData, signature)) {
                    Toast.makeText(this, "Failed to get purchase data. Sorry!!", Toast.LENGTH_LONG).show();
                }
                else {
                    // The raw purchase string is passed along, and savePurchase parses it again.
                    savePurchase(purchaseData) ;
                    Toast.makeText(this, "Your purchase is successful", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException | RemoteException e) {
                Log.e("" , "cath bolock error  " + e.getMessage()) ;
                Log.e("" , "this is error " + e.getMessage()) ;
            }

        }else {

            Log.e("" , "inside else part ") ;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens only when a service reference is present.
        if (billingService != null) {
            unbindService(serviceConnection);
        }
    }

    public final void savePurchase(String purchaseData) {
        try {

            Map<String, Object> purchaseMap = new HashMap<>();
            JSONObject jsonData = new JSONObject(purchaseData);

            // orderId is stored as a field and also used as the document id. A repeated save of
            // the same order lands on the same document, and the merge keeps any fields not in
            // this map.
            purchaseMap.put("order_id" , jsonData.getString("orderId"));
            purchaseMap.put("purchase_state" , jsonData.getInt("purchaseState"));
            // Concatenating with an empty string stores the time as text, so purchaseTime 1500 is
            // saved as "1500".
            purchaseMap.put("purchase_time"  , jsonData.getLong("purchaseTime") + "");
            purchaseMap.put("product_id" , jsonData.getString("productId"));
            purchaseMap.put("purchase_response" , purchaseData) ;
            purchaseMap.put("reward_text" , "") ;
            purchaseMap.put("reward_type" , 5) ;

            // Firestore fills this placeholder with the server's time when the write is applied.
            purchaseMap.put("purchase_saved_time_stamp" , FieldValue.serverTimestamp()) ;
            purchaseMap.put("price" , "$99");
            purchaseMap.put("currency" , "Doller");

            // The document path is PlatinumUsers/{userId}/purchase/{orderId}.
            firestore.collection("PlatinumUsers")
                    .document(session.getUserId())
                    .collection("purchase")
               .document(jsonData.getString("orderId"))
                    .set(purchaseMap , SetOptions.merge())
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {

                            // The local platinum flag is set only after a successful write. commit
                            // writes it synchronously.
                            if(task.isSuccessful()){
                                UserSession.editor.putBoolean("platinum_card", true);
                                UserSession.editor.commit();
                            }
                        }
                    });

        } catch (JSONException e) {
            // A missing or mistyped field aborts the method before anything is written to
            // Firestore.
            Log.e("" , "this is eror " + e.getMessage()) ;
        }
    }
}
