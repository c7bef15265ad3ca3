/*
 * Selects plan one: it greys the other two plan views, highlights the first, then records
 * selectedPlan as 1.
 */
package app.ui.chat;

import android.view.View;

import com.chat.randomchatapp.R;

public class TabClickListener implements View.OnClickListener{
    public final SubscriptionTabsFragment owner;
    public TabClickListener(SubscriptionTabsFragment subscriptionTabsFragment) {
        owner = subscriptionTabsFragment;
    }

    @Override
    public void onClick(View v) {
        owner.planTwoView.setBackgroundResource(R.drawable.grey_cicle_background);
        owner.planThreeView.setBackgroundResource(R.drawable.grey_cicle_background);
        owner.planOneView.setBackgroundResource(R.drawable.radial_rectangle_primary_btn);
        // Runs before selectedPlan is set, so onPlanChanged still sees the previous choice.
        SubscriptionTabsFragment.onPlanChanged(owner);
        owner.selectedPlan = 1;
    }
}
