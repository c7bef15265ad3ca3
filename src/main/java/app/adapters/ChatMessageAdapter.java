/*
 * Binds a chat's message list to rows. Each row is the current user's layout, the other user's
 * layout, or an empty marker. getItemViewType picks the type from the message's sender id and the
 * session's user id. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * either the text or the image view. Image taps go back to ChatMessageActivity.openMediaMessage.
 * The adapter reads the activity's list directly, so the activity must notify the adapter after
 * changing it.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.chat.randomchatapp.Models.ChatMsgModel;
import com.chat.randomchatapp.R;

import java.util.ArrayList;

/**
 * ChatMessageAdapter - Text and image messages of a chat, mine on one side and the other user's on the other
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.MessageHolder> {

    /**
     * View-type ids. Only their distinctness matters.
     */
    private static final int TYPE_MINE = 1;
    private static final int TYPE_OTHER = 2;
    private static final int TYPE_MARKER = 3;

    public final ChatMessageActivity activity;
    public final ArrayList<ChatMsgModel> messages;

    public ChatMessageAdapter(ChatMessageActivity activity, ArrayList<ChatMsgModel> messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMsgModel message = messages.get(position);
        // A marker row gets its own type whatever its sender is.
        if (message.isInitialMessage) {
            return TYPE_MARKER;
        }
        // Sender ids are compared ignoring case against the stored user id. A null mUID would
        // throw here.
        return message.getmUID().equalsIgnoreCase(activity.session.getUserId()) ? TYPE_MINE : TYPE_OTHER;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MARKER) {
            // The marker is a bare View with no children, so all three holder fields are null and
            // binding stops at the messageText check.
            return new MessageHolder(new View(parent.getContext()));
        }
        int layout = viewType == TYPE_MINE ? R.layout.chat_message_mine : R.layout.chat_message_other;
        return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        final ChatMsgModel message = messages.get(position);
        if (holder.messageText == null) {
            return;
        }
        // Only msgType 2 is drawn as an image. Every other value is shown as text.
        if (message.msgType == 2) {
            holder.messageText.setVisibility(View.GONE);
            holder.messageImage.setVisibility(View.VISIBLE);
            // The message content is the Glide load model, for example an image URL.
            Glide.with(activity).load(message.getMsgContent()).into(holder.messageImage);
            holder.messageImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.openMediaMessage(message);
                }
            });
        } else {
            // Both visibilities are set on every bind because a recycled holder may last have
            // shown the other kind of message.
            holder.messageImage.setVisibility(View.GONE);
            holder.messageText.setVisibility(View.VISIBLE);
            holder.messageText.setText(message.getMsgContent());
        }
        // A layout without a seen_status view leaves this field null, so the line is skipped.
        if (holder.seenStatus != null) {
            holder.seenStatus.setText(message.isMsgSeenStatus() ? R.string.msg_seen : R.string.msg_sent);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class MessageHolder extends RecyclerView.ViewHolder {
        public final TextView messageText;
        public final ImageView messageImage;
        public final TextView seenStatus;

        public MessageHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.message_text);
            messageImage = itemView.findViewById(R.id.message_image);
            seenStatus = itemView.findViewById(R.id.seen_status);
        }
    }
}
