/*
 * Switches the main screen to the chat list. It sets bottom-navigation selection 3, clears the
 * showingHome flag, then replaces the fragment container with the fragment tagged "chatList". An
 * instance the fragment manager still holds is reused, and a new ChatTabsFragment is created
 * otherwise. Both branches add the change to the back stack.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.chat.ChatTabsFragment;
import com.chat.randomchatapp.Activity.JavaMainActivity;
import com.chat.randomchatapp.R;

public class ChatListClickListener implements View.OnClickListener {
    private final JavaMainActivity mainActivity;

    public ChatListClickListener(JavaMainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // The lookup by tag lets a fragment the manager already knows be put back instead of being
        // rebuilt.
        Fragment fragmentChatTabs = mainActivity.getSupportFragmentManager().findFragmentByTag("chatList");
        JavaMainActivity.setBottomNavSelectionFor(mainActivity, 3);
        mainActivity.showingHome = false;
        if (fragmentChatTabs != null) {
            mainActivity.fragmentTransaction = mainActivity.fragmentManager.beginTransaction();
            mainActivity.fragmentTransaction.replace(R.id.fragment_container, fragmentChatTabs, "chatList");
            mainActivity.fragmentTransaction.addToBackStack(null);
            mainActivity.fragmentTransaction.commit();
        } else {
            mainActivity.fragmentTransaction = mainActivity.fragmentManager.beginTransaction();
            fragmentChatTabs = new ChatTabsFragment();
            mainActivity.fragmentTransaction.replace(R.id.fragment_container, fragmentChatTabs, "chatList");
            // Unlike the reuse branch, which uses a null name, this back-stack entry is named
            // "chatList".
            mainActivity.fragmentTransaction.addToBackStack("chatList");
            mainActivity.fragmentTransaction.commit();
        }
    }
}
