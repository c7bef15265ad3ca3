/*
 * Records a finished subscription purchase after the user's Realtime Database currency node is
 * read. Four steps run, each only after the one before succeeds. First 200 pearls are added under
 * userCurrency, then VIP fields are merged into the Firestore UserData document, then the purchase
 * is stored in its subscriptions subcollection by order id. Last, the state goes to UserSession
 * preferences and the loading dialog closes. The screen must already hold the subscribe and expiry
 * times, firestore, session and loadingDialog.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.SubscriptionScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;

import app.UserSession;
import app.billing.PurchaseInfo;

import java.util.HashMap;

public class SubscriptionDataListener implements ValueEventListener {

    private final SubscriptionScreen screen;
    /**
     * The plan is saved as both the subscription type and the current subscription id.
     */
    private final String plan;
    private final PurchaseInfo purchase;
    /**
     * The sku string is stored as current_sku_price in Firestore and in preferences.
     */
    private final String sku;

    public SubscriptionDataListener(SubscriptionScreen screen, String plan, PurchaseInfo purchase, String sku) {
        this.screen = screen;
        this.plan = plan;
        this.purchase = purchase;
        this.sku = sku;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        HashMap<String, Object> data = new HashMap<>();
        // When the node does not exist nothing is written, and this listener never dismisses the
        // loading dialog.
        if (snapshot.exists()) {
            // Subscribing grants 200 extra pearls
            if (snapshot.hasChild("pearlCurrency")) {
                // The cast needs a whole-number value, which the Realtime Database returns as a
                // Long. A missing child takes the else branch instead.
                long value = (long) snapshot.child("pearlCurrency").getValue();
                // For example, a stored 50 with a session count of 30 gives 50 + 30 + 200 = 280.
                data.put("pearlCurrency", value+ this.screen.session.getGemCount() + 200L);
            } else {
                data.put("pearlCurrency", this.screen.session.getGemCount() + 200L);
            }
            // updateChildren replaces only pearlCurrency under currencyAmount and leaves any
            // sibling keys in place.
            FirebaseDatabase.getInstance().getReference()
                    .child("userCurrency")
                    .child(this.screen.session.getUserId())
                    .child("currencyAmount")
                    .updateChildren(data)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // A failure here or in the subscriptions write ends the chain
                            // silently, and the dialog stays open. Only the UserData write below
                            // logs its error.
                            if (task.isSuccessful()) {
                                HashMap<String, Object> subData = new HashMap<>();
                                subData.put("is_vip", true);
                                subData.put("is_subscribe", true);
                                subData.put("current_subsapp_type", plan);
                                subData.put("subscription_firebase_time_stamp", FieldValue.serverTimestamp());
                                // Both times must be decimal strings. Otherwise parseLong throws
                                // NumberFormatException in this callback and the later steps never
                                // run.
                                subData.put("subscribe_time", Long.parseLong(screen.subscribeTime));
                                subData.put("subscription_expiration_time", Long.parseLong(screen.subscriptionExpirationTime));
                                subData.put("subsapp_changes_count", 1);
                                subData.put("subsapp_purchase_token", purchase.purchaseToken);
                                subData.put("current_sku_price", sku);
                                // Merge keeps the rest of the user document and changes only these
                                // subscription fields.
                                screen.firestore
                                        .collection("UserData")
                                        .document(screen.session.getUserId()).set(subData, SetOptions.merge())
                                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(Task<Void> task) {
                                                if (task.isSuccessful()) {
                                                    HashMap<String, Object> userSubsData = new HashMap<>();
                                                    userSubsData.put("developer_payload", purchase.developerPayload);
                                                    userSubsData.put("subsapp_item_type", purchase.itemType);
                                                    userSubsData.put("subsapp_order_id", purchase.orderId);
                                                    userSubsData.put("subsapp_purchase_state", purchase.purchaseState);
                                                    userSubsData.put("subsapp_purchase_time", purchase.purchaseTime);
                                                    userSubsData.put("subsapp_purchase_sku", purchase.sku);
                                                    userSubsData.put("subsapp_purchase_token", purchase.purchaseToken);
                                                    userSubsData.put("subsapp_original_json", purchase.originalJson);
                                                    userSubsData.put("subsapp_purchase_time_firebase", FieldValue.serverTimestamp());
                                                    Log.e("", "this is subscription data we are saving");
                                                    // The document is keyed by order id, so saving the
                                                    // same purchase again merges into one document
                                                    // instead of adding another.
                                                    screen.firestore
                                                            .collection("UserData")
                                                            .document(screen.session.getUserId())
                                                            .collection("subscriptions")
                                                            .document(purchase.orderId)
                                                            .set(userSubsData, SetOptions.merge())
                                                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                @Override
                                                                public void onComplete(Task<Void> task) {
                                                                    if (task.isSuccessful()) {
                                                                        // This comes from the session's count, not the
                                                                        // server total written above. For example, 30 gems
                                                                        // stores 230.
                                                                        long gemCount = screen.session.getGemCount() + 200L;
                                                                        UserSession.editor.putBoolean("is_subs_purchased", true);
                                                                        UserSession.editor.putBoolean("is_subscribed", true);
                                                                        UserSession.editor.putString("subscription_type", plan);
                                                                        UserSession.editor.putString("current_subscription_id", plan);
                                                                        UserSession.editor.putString("current_subs_token", purchase.purchaseToken);
                                                                        UserSession.editor.putInt("subscription_message", 200);
                                                                        UserSession.editor.putLong("number_of_gem_perl_acquired", gemCount);
                                                                        UserSession.editor.putString("current_time_stamp", screen.subscribeTime);
                                                                        UserSession.editor.putString("subscription_expiry_time", screen.subscriptionExpirationTime);
                                                                        UserSession.editor.putInt("number_of_time_subs_changes", 1);
                                                                        UserSession.editor.putString("current_sku_price", sku);
                                                                        // commit() writes synchronously, so every flag is
                                                                        // saved before the dialog closes.
                                                                        UserSession.editor.commit();
                                                                        screen.loadingDialog.dismiss();
                                                                    }
                                                                }
                                                            });
                                                }
                                            }
                                        }).addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(Exception e) {
                                                Log.e("", "this is error " + e.getMessage(), e);
                                            }
                                        });
                            }
                        }
                    });
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // A cancelled read only logs the error. No write happens and the dialog is not dismissed.
        Log.e("", "this is error " + error);

    }
}
