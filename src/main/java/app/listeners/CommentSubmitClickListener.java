/*
 * Save button of a comment-edit dialog. It merges the edited text and the session's user name into
 * an existing comment document in Firestore, then passes the list position and new text to
 * CommentUpdateListener.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.chat.randomchatapp.Activity.CmntForVideos;
import com.chat.randomchatapp.Models.CommentModel;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

public class CommentSubmitClickListener implements View.OnClickListener {

    private final CmntForVideos videos;
    private final EditText input;
    private final AlertDialog dialog;
    private final CommentModel comment;
    private final int position;

    public CommentSubmitClickListener(CmntForVideos videos, EditText input, AlertDialog dialog, CommentModel comment, int position) {
        this.videos = videos;
        this.input = input;
        this.dialog = dialog;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EditText editText = this.input;
        // Only empty input is rejected, so whitespace-only text has a length above zero and is
        // saved. Empty input keeps the dialog open with an error on the field.
        if (editText.getText().toString().length() > 0) {
            // The dialog closes before the write starts, so CommentUpdateListener is the only
            // place the outcome is reported.
            this.dialog.dismiss();

            String text = this.input.getText().toString();
            HashMap<String, Object> map = new HashMap<>();
            map.put("user_comment", text);
            map.put("user_name", this.videos.session.getUserName());
            // The path is youtube_videos/{video id}/UserComments/{comment id}. update() changes
            // only these two fields and fails if that comment document does not exist.
            this.videos.firestore.collection("youtube_videos").document(this.videos.video.getVideo_id()).collection("UserComments")
                    .document(this.comment.getComment_id()).update(map).addOnCompleteListener(new CommentUpdateListener(this.videos, this.position, text));
        } else {
            editText.setError("Type Something");
        }
    }
}
