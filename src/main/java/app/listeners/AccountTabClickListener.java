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
        Fragment account = mainActivity.getSupportFragmentManager().a("accountFrag");
        JavaMainActivity.setBottomNavSelectionFor(mainActivity, 4);
        mainActivity.showingHome = false;

        // reuse the existing account fragment
        if (account != null) {
            mainActivity.fragmentTransaction = new b.m.a.a_2((b.m.a.j) mainActivity.fragmentManager);
            mainActivity.fragmentTransaction.a(R.id.fragment_container, account, "accountFrag");
            mainActivity.fragmentTransaction.a((String) null);
            mainActivity.fragmentTransaction.a();
        }

        // no existing instance, create a new one
        else {
            mainActivity.fragmentTransaction = new b.m.a.a_2((b.m.a.j) mainActivity.fragmentManager);
            AccountFragment newAccount = new AccountFragment();
            mainActivity.fragmentTransaction.a(R.id.fragment_container, newAccount, "accountFrag");
            mainActivity.fragmentTransaction.a("accountFrag");
            mainActivity.fragmentTransaction.a();
        }

    }
}
