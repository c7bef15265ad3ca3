package app.listeners;

import com.chat.randomchatapp.Activity.SubscriptionScreen;

import java.util.List;

public final class SubscriptionPurchaseListener implements com.android.billingclient.api.PurchasesUpdatedListener {
    private final SubscriptionScreen subscriptionScreen;

    @Override
    public final void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List purchases) {
        if (this.subscriptionScreen == null) {
            throw null;
        }
    }

    public SubscriptionPurchaseListener(SubscriptionScreen subscriptionScreen) {
        this.subscriptionScreen = subscriptionScreen;
    }
}
