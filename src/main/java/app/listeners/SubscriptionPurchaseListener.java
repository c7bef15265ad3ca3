package app.listeners;

import com.chat.randomchatapp.Activity.SubscriptionScreen;

import java.util.List;

public final class SubscriptionPurchaseListener implements c.b.a.a.k {
    private final SubscriptionScreen subscriptionScreen;

    @Override
    public final void a(c.b.a.a.h_2 billingResult, List purchases) {
        if (this.subscriptionScreen == null) {
            throw null;
        }
    }

    public SubscriptionPurchaseListener(SubscriptionScreen subscriptionScreen) {
        this.subscriptionScreen = subscriptionScreen;
    }
}
