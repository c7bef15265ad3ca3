/*
 * Watches the chat input after each edit: text present tints the send button with the primary
 * colour and schedules the activity's typing runnable; empty text greys the button and, when a
 * typing status is set, sends is_typing false.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.chat.randomchatapp.R;

import java.util.HashMap;

/**
 * TypingTextWatcher - Updates the send button and the typing status while the user types
 */
public class TypingTextWatcher implements TextWatcher {
    public final ChatMessageActivity activity;

    public TypingTextWatcher(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        if (editable.toString().length() > 0) {
            activity.sendMessageBtn.setColorFilter(activity.getResources().getColor(R.color.colorPrimary));
            //Type Started
            activity.lastTypingTime = System.currentTimeMillis();
            // Each keystroke posts another run after the delay, with lastTypingTime stamped fresh;
            // earlier posts are not removed.
            activity.handler.postDelayed(activity.typingRunnable, activity.delay);

        } else {

            // When typingStatus is 0 no update is sent, so clearing the field then writes nothing.
            if (activity.typingStatus != 0) {

                HashMap<String, Object> typingMap = new HashMap<>();
                typingMap.put("is_typing", false);

                ChatMessageActivity.setTypingStatus(activity, typingMap, false);

            }
            activity.sendMessageBtn.setColorFilter(activity.getResources().getColor(R.color.grey_600));
        }
    }
}
