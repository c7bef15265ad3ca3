/*
 * Renders comment rows for three hosts: CmntForVideos, the comments panel (when a CommentsFragment
 * is passed), and ReplyListActivity. The host decides which controls are visible and where taps
 * go. Binding shows the name, text and like and dislike counts, and marks a vote as selected when
 * the stored user id is in that vote's list. Taps go through CommentHolder.onClick to onRowClick,
 * which sends them to the fragment first, then to CmntForVideos. Any other host is treated as
 * ReplyListActivity, which only supports delete. Deleting on the video screen removes the comment
 * document and decrements the video's comment count.
 */
package app.chat.common.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.randomchatapp.Activity.CmntForVideos;
import com.chat.randomchatapp.Activity.ReplyListActivity;
import com.chat.randomchatapp.Models.CommentModel;
import com.chat.randomchatapp.R;
import com.google.firebase.firestore.FieldValue;

import java.util.ArrayList;
import java.util.HashMap;

import app.UserSession;
import app.listeners.CommentDeleteListener;
import app.listeners.CommentSubmitClickListener;
import app.listeners.CommentVideoListener;
import app.listeners.DialogDismissClickListener;
import app.listeners.ReplyDeleteListener;
import app.ui.chat.CommentsFragment;

/**
 * Comment rows of CmntForVideos, of the comments panel (fragment is set) and of ReplyListActivity (replies: no
 * votes, replies or edits). One's own comment can be edited and deleted.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {

    public final ArrayList<CommentModel> comments;
    public final Activity activity;
    public final CommentsFragment fragment;
    public final UserSession session;

    /**
     * Creating the UserSession here also resets the static session preferences that other code
     * shares.
     */
    public CommentAdapter(ArrayList<CommentModel> comments, Activity activity, CommentsFragment fragment) {
        this.comments = comments;
        this.activity = activity;
        this.fragment = fragment;
        this.session = new UserSession(activity);
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_row, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        CommentModel model = comments.get(position);
        // Reply mode depends only on the hosting activity's type.
        boolean isReply = activity instanceof ReplyListActivity;
        // An own comment needs a logged-in session and an exact, case-sensitive id match.
        boolean isOwn = session.isLoggedIn() && session.getUserId().equals(model.getUser_id());
        holder.userName.setText(model.getUser_name());
        holder.userComment.setText(model.getUser_comment());
        holder.like.setText(activity.getString(R.string.like_count, model.getC_like_count()));
        holder.dislike.setText(activity.getString(R.string.dislike_count, model.getC_dislike_count()));
        // The selected state highlights a vote the current user has already cast. This requires
        // non-null liked and disliked lists.
        holder.like.setSelected(model.getLikedUserList().contains(session.getUserId()));
        holder.dislike.setSelected(model.getDislikedUserList().contains(session.getUserId()));
        // Replies hide voting and replying. Edit shows only for one's own non-reply comments.
        holder.like.setVisibility(isReply ? View.GONE : View.VISIBLE);
        holder.dislike.setVisibility(isReply ? View.GONE : View.VISIBLE);
        holder.reply.setVisibility(isReply ? View.GONE : View.VISIBLE);
        holder.edit.setVisibility(isOwn && !isReply ? View.VISIBLE : View.GONE);
        // Delete is hidden in the comments panel because its branch in onRowClick has no delete
        // case.
        holder.delete.setVisibility(isOwn && fragment == null ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * The order of checks matters: the fragment wins even when the host is CmntForVideos, and the
     * final branch assumes ReplyListActivity.
     */
    public void onRowClick(View view, int pos) {
        CommentModel model = comments.get(pos);
        int id = view.getId();
        if (fragment != null) {
            if (id == R.id.like_cmt) fragment.likeComment(model, pos);
            else if (id == R.id.dislike_cmt) fragment.dislikeComment(model, pos);
            else if (id == R.id.reply_cmt) fragment.openReplies(model);
            else if (id == R.id.edit_cmt) fragment.showEditDialog(activity, model, pos);
        } else if (activity instanceof CmntForVideos) {
            CmntForVideos videos = (CmntForVideos) activity;
            if (id == R.id.like_cmt) videos.likeComment(model, pos);
            else if (id == R.id.dislike_cmt) videos.dislikeComment(model, pos);
            else if (id == R.id.reply_cmt) videos.openReplyScreen(model);
            else if (id == R.id.edit_cmt) showEditDialog(videos, model, pos);
            else if (id == R.id.delete_cmt) {
                // Deletes the comment from youtube_videos/{video}/UserComments.
                // CommentDeleteListener receives the row position.
                videos.firestore.collection("youtube_videos").document(videos.video.getVideo_id())
                        .collection("UserComments").document(model.getComment_id()).delete()
                        .addOnCompleteListener(new CommentDeleteListener(videos, pos));
                // FieldValue.increment(-1) lowers the count atomically on the server. This update
                // is sent alongside the delete, not after it finishes.
                HashMap<String, Object> countUpdate = new HashMap<>();
                countUpdate.put("yt_comment_count", FieldValue.increment(-1));
                videos.firestore.collection("youtube_videos").document(videos.video.getVideo_id())
                        .update(countUpdate)
                        .addOnCompleteListener(new CommentVideoListener(videos));
            }
        } else if (id == R.id.delete_cmt) {
            // Any host that reaches this branch is cast to ReplyListActivity.
            ReplyListActivity replies = (ReplyListActivity) activity;
            // Replies live in the top-level CmtReplies collection, keyed by the reply's comment
            // id.
            replies.firestore.collection("CmtReplies").document(model.getComment_id()).delete()
                    .addOnCompleteListener(new ReplyDeleteListener(replies, pos));
        }
    }

    public void showEditDialog(CmntForVideos videos, CommentModel model, int pos) {
        // Inflating with a null root is usual for dialog content, whose size the dialog sets.
        View view = videos.getLayoutInflater().inflate(R.layout.edit_comment_dialog, null);
        EditText input = view.findViewById(R.id.user_cmt);
        // Prefills the comment's current text so the user edits it rather than retyping it.
        input.setText(model.getUser_comment());
        AlertDialog dialog = new AlertDialog.Builder(videos).setView(view).create();
        view.findViewById(R.id.ivClose).setOnClickListener(new DialogDismissClickListener(videos, dialog));
        // CommentSubmitClickListener receives the input, dialog, model and position to apply the
        // edit.
        view.findViewById(R.id.update_cmt).setOnClickListener(new CommentSubmitClickListener(videos, input, dialog, model, pos));
        dialog.show();
    }

    public class CommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView userName, userComment, like, dislike, reply, edit, delete;

        public CommentHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.user_name);
            userComment = itemView.findViewById(R.id.user_comment);
            like = itemView.findViewById(R.id.like_cmt);
            dislike = itemView.findViewById(R.id.dislike_cmt);
            reply = itemView.findViewById(R.id.reply_cmt);
            edit = itemView.findViewById(R.id.edit_cmt);
            delete = itemView.findViewById(R.id.delete_cmt);
            like.setOnClickListener(this);
            dislike.setOnClickListener(this);
            reply.setOnClickListener(this);
            edit.setOnClickListener(this);
            delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Skips taps while the row has no adapter position, for example during a removal
            // animation.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                onRowClick(view, getAdapterPosition());
            }
        }
    }
}
