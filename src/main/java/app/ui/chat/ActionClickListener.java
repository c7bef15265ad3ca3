/*
 * Click handler that only closes the owning subscription tabs fragment's popup; the clicked view
 * is ignored.
 */
package app.ui.chat;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {

    public final SubscriptionTabsFragment owner;

    public ActionClickListener(SubscriptionTabsFragment subscriptionTabsFragment) {
        owner = subscriptionTabsFragment;
    }

    @Override
    public void onClick(View v) {
        owner.closePopup();
    }
}
