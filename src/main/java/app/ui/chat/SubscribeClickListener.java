/*
 * Closes the popup on every click, then either starts an in-app purchase or opens the subscription
 * screen.
 */
package app.ui.chat;

import android.content.Intent;
import android.view.View;

import com.chat.randomchatapp.Activity.SubscriptionScreen;
import com.chat.randomchatapp.R;

public class SubscribeClickListener implements View.OnClickListener{
    public final SubscriptionTabsFragment owner;
    public SubscribeClickListener(SubscriptionTabsFragment subscriptionTabsFragment) {
        owner = subscriptionTabsFragment;
    }

    @Override
    public void onClick(View v) {
        // A purchase starts only with billing ready and plan 1 or 2 chosen; for example, plan 3 or
        // unready billing leads to the subscription screen.
        if (owner.billingManager.isReady() && (owner.selectedPlan == 1 || owner.selectedPlan == 2)) {
            owner.closePopup();
            owner.startPurchase();
        } else {
            owner.closePopup();
            owner.startActivity(new Intent(owner.getActivity(), SubscriptionScreen.class));
            owner.getActivity().overridePendingTransition(R.anim.nothing, R.anim.fade_in_anim);
        }
    }
}
