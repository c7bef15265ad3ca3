/*
 * Handles a tap on the account tab. It marks item 4 as selected in the bottom navigation, clears
 * the activity's showingHome flag, and replaces the fragment container's content with the fragment
 * tagged "accountFrag". Each branch opens a new transaction, stores it on the activity, pushes it
 * onto the back stack and commits it.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.chat.randomchatapp.Activity.JavaMainActivity;
import com.chat.randomchatapp.R;

import app.ui.chat.AccountFragment;

public class AccountTabClickListener implements View.OnClickListener {

    public final JavaMainActivity mainActivity;

    public AccountTabClickListener(JavaMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override
    public void onClick(View v) {
        // The lookup by tag comes before the transaction, so an account fragment created earlier
        // is reused with its state instead of being rebuilt.
        Fragment account = mainActivity.getSupportFragmentManager().findFragmentByTag("accountFrag");
        JavaMainActivity.setBottomNavSelectionFor(mainActivity, 4);
        mainActivity.showingHome = false;

        // reuse the existing account fragment
        if (account != null) {
            mainActivity.fragmentTransaction = mainActivity.fragmentManager.beginTransaction();
            mainActivity.fragmentTransaction.replace(R.id.fragment_container, account, "accountFrag");
            mainActivity.fragmentTransaction.addToBackStack(null);
            mainActivity.fragmentTransaction.commit();
        }

        // no existing instance, create a new one
        else {
            mainActivity.fragmentTransaction = mainActivity.fragmentManager.beginTransaction();
            AccountFragment newAccount = new AccountFragment();
            mainActivity.fragmentTransaction.replace(R.id.fragment_container, newAccount, "accountFrag");
            // Only this branch gives its back-stack entry a name; the reuse branch passes null.
            mainActivity.fragmentTransaction.addToBackStack("accountFrag");
            mainActivity.fragmentTransaction.commit();
        }

    }
}
