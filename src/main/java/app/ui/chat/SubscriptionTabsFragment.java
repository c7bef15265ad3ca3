/*
 * Shows the subscription plans panel and starts a Google Play Billing subscription purchase for
 * the selected plan. onCreateView wires the reveal anchor, the first plan, the subscribe button
 * and the close button to listener objects that hold this fragment. It also builds a BillingClient
 * that reports back here and starts its connection, and onDestroyView ends that connection.
 * startPurchase turns selectedPlan into a product id and hands the query result to
 * BillingFlowLauncher with the activity and the client. The billing callbacks here only log their
 * response codes.
 */
package app.ui.chat;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.listeners.BillingFlowLauncher;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.chat.randomchatapp.R;

import java.util.Collections;
import java.util.List;

public class SubscriptionTabsFragment extends Fragment implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Static, so the state outlives this instance; closePopup resets it to false.
     */
    public static boolean popupShown;

    public View revealAnchor, revealView;
    public View planOneView, planTwoView, planThreeView;
    public BillingClient billingManager;
    /**
     * Plan number used to form the product id, e.g. 2 gives "sub_2"; the int default of 0 gives
     * "sub_0".
     */
    public int selectedPlan;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription_tabs, null);
        revealAnchor = view.findViewById(R.id.reveal_anchor);
        revealView = view.findViewById(R.id.reveal_view);
        planOneView = view.findViewById(R.id.plan_one);
        planTwoView = view.findViewById(R.id.plan_two);
        planThreeView = view.findViewById(R.id.plan_three);
        revealAnchor.setOnClickListener(new RevealClickListener(this));
        planOneView.setOnClickListener(new TabClickListener(this));
        view.findViewById(R.id.subscribe_btn).setOnClickListener(new SubscribeClickListener(this));
        view.findViewById(R.id.close_popup).setOnClickListener(new ActionClickListener(this));

        // The client sends purchase updates to onPurchasesUpdated and its connection result to
        // onBillingSetupFinished, both on this fragment.
        billingManager = BillingClient.newBuilder(getActivity()).setListener(this).enablePendingPurchases().build();
        billingManager.startConnection(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the connection opened in onCreateView so the client does not outlive the view.
        billingManager.endConnection();
    }

    public void closePopup() {
        popupShown = false;
        revealView.setVisibility(View.GONE);
    }

    public static void onPlanChanged(SubscriptionTabsFragment fragment) {
        Log.e("", "plan changed from " + fragment.selectedPlan);
    }

    public void startPurchase() {
        // Asks for details of exactly one subscription product; the launcher receives the result
        // asynchronously.
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList("sub_" + selectedPlan))
                .setType(BillingClient.SkuType.SUBS)
                .build();
        billingManager.querySkuDetailsAsync(params, new BillingFlowLauncher(getActivity(), billingManager));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        Log.e("", "purchases updated " + billingResult.getResponseCode());
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.e("", "billing setup finished " + billingResult.getResponseCode());
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.e("", "billing service disconnected");
    }
}
