/*
 * Binds a list of users to rows that show a name and a second text line, for the chat tab pages.
 * Callers fill users and lines in parallel, one entry in each per row, and then call
 * notifyDataSetChanged. The row count follows users. When opensChat is true, tapping a row opens
 * ChatMessageActivity for that user.
 */
package app.ui.main.chat.tabs;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.chat.randomchatapp.Models.UserDataModel;
import com.chat.randomchatapp.R;

import java.util.ArrayList;
import java.util.List;

public class ChatUserAdapter extends RecyclerView.Adapter<ChatUserAdapter.UserHolder> {

    public final Context context;
    /**
     * Fixed per adapter, so either every row is clickable or none is.
     */
    public final boolean opensChat;
    /**
     * Kept index-aligned with lines: binding reads lines.get(position) for each entry here, so
     * lines must be at least as long as users.
     */
    public final List<UserDataModel> users = new ArrayList<>();
    // second line of each row (the last message of a chat)
    public final List<String> lines = new ArrayList<>();

    public ChatUserAdapter(Context context, boolean opensChat) {
        this.context = context;
        this.opensChat = opensChat;
    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(LayoutInflater.from(context).inflate(R.layout.chat_user_row, parent, false));
    }

    @Override
    public void onBindViewHolder(UserHolder holder, int position) {
        final UserDataModel user = users.get(position);
        holder.userName.setText(user.getUserName());
        // The text may be an empty string or null, depending on which loader filled the row.
        holder.lastMessage.setText(lines.get(position));
        if (opensChat) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ChatMessageActivity.class);
                    // The user object travels as an extra, which means putExtra accepts
                    // UserDataModel as Serializable or Parcelable.
                    intent.putExtra("userData", user);
                    intent.putExtra("isDetailAvailable", true);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public static class UserHolder extends RecyclerView.ViewHolder {
        public final TextView userName;
        public final TextView lastMessage;

        public UserHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.user_name);
            lastMessage = itemView.findViewById(R.id.last_message);
        }
    }
}
