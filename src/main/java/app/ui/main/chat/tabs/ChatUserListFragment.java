/*
 * Base for the chat tab pages: it builds the list view, the session and the adapter, and leaves
 * the data source to subclasses. Subclasses say whether rows open a chat and implement loadList,
 * which fills adapter.users and adapter.lines.
 */
package app.ui.main.chat.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.UserSession;

import com.chat.randomchatapp.R;

/**
 * One page of the chat tabs: a list of users loaded from the signed-up user's documents.
 */
public abstract class ChatUserListFragment extends Fragment {

    public UserSession session;
    public RecyclerView userList;
    public ChatUserAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_tab, container, false);
        session = new UserSession(getActivity());
        userList = view.findViewById(R.id.user_list);
        userList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // opensChat is read once here and kept by the adapter for its life.
        adapter = new ChatUserAdapter(getActivity(), opensChat());
        userList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list when the user returns from a chat or another
        // screen. onCreateView has run by then, so session and adapter are set.
        loadList();
    }

    public abstract boolean opensChat();

    public abstract void loadList();
}
