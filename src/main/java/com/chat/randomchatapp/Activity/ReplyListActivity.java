/*
 * Lists the replies to one comment and lets a signed-in user add to them. onCreate takes the
 * parent comment from the intent and builds a Firestore query on "CmtReplies", and loadReplies
 * appends the results to replyList, which the adapter draws from. If no parent comment came with
 * the intent, the reply document named by "reply_id" is fetched instead and handed to
 * ReplyParentLoadListener. postReply writes a new reply that carries its parent's fields. Once
 * Firestore confirms the write, it appends the reply locally and subscribes to the parent
 * comment's messaging topic.
 */
package com.chat.randomchatapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.randomchatapp.Models.CommentModel;
import com.chat.randomchatapp.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;

import app.BlockedNames;
import app.UserSession;
import app.chat.common.adapters.CommentAdapter;
import app.listeners.BackClickListener2;
import app.listeners.ReplyErrorListener;
import app.listeners.ReplyParentLoadListener;
import app.listeners.TopicSubscribeFailureListener;

/**
 * Replies to one comment (extra "cmt_data", or CommentsFragment's; or, by a reply's id in extra "reply_id", the comment that reply answers),
 * oldest first. Replies are documents of "CmtReplies" that carry their parent comment's fields.
 */
public class ReplyListActivity extends AppCompatActivity {

    /**
     * Null when no comment came with the intent; postReply writes nothing while it stays null.
     */
    public CommentModel parentComment;
    public TextView parentUserNameText;
    public TextView parentCommentText;
    public ImageView parentUserImage;
    public EditText replyInput;
    public ImageView ivSend;
    public ImageView ivBack;
    public RecyclerView replyListView;

    /**
     * Passed to replyAdapter at creation; entries are added here and then announced with
     * notifyDataSetChanged or notifyItemInserted.
     */
    public ArrayList<CommentModel> replyList = new ArrayList<>();
    public CommentAdapter replyAdapter;
    public Query replyQuery;
    public FirebaseFirestore firestore;
    public UserSession session;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.item_anim_push_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_list);
        parentUserNameText = findViewById(R.id.parent_user_name);
        parentCommentText = findViewById(R.id.parent_comment);
        parentUserImage = findViewById(R.id.parent_user_image);
        replyInput = findViewById(R.id.type_your_reply);
        ivSend = findViewById(R.id.ivSend);
        ivBack = findViewById(R.id.ivBack);
        replyListView = findViewById(R.id.reply_list);

        session = new UserSession(this);
        firestore = FirebaseFirestore.getInstance();
        replyAdapter = new CommentAdapter(replyList, this, null);
        // Top-to-bottom layout (reverseLayout false), so the first reply of the ascending query
        // sits at the top.
        replyListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        replyListView.setAdapter(replyAdapter);

        ivBack.setOnClickListener(new BackClickListener2(this));
        ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postReply();
            }
        });

        // CmntForVideos hands the comment as "cmt_data", the comments panel (CommentsFragment) under its own key
        parentComment = (CommentModel) getIntent().getSerializableExtra(getIntent().hasExtra("cmt_data") ? "cmt_data" : "");
        // getSerializableExtra returns null when nothing is stored under the chosen key, which
        // sends control to the "reply_id" branch.
        if (parentComment != null) {
            parentUserNameText.setText(parentComment.getUser_name());
            parentCommentText.setText(parentComment.getUser_comment());
            // Matches replies whose stored parentCommentId and parentId both equal this comment's,
            // orders them oldest first by the server timestamp that postReply writes, and fetches
            // at most 12.
            replyQuery = firestore.collection("CmtReplies")
                    .whereEqualTo("parentCommentId", parentComment.getComment_id())
                    .whereEqualTo("parentId", parentComment.getParentId())
                    .orderBy("reply_added_timestamp", Query.Direction.ASCENDING)
                    .limit(12);
            loadReplies(replyQuery);
        } else {
            // Fetches the single reply named by "reply_id"; because every reply stores its
            // parent's fields, that one document is enough to identify the comment it answers.
            firestore.collection("CmtReplies").document(getIntent().getStringExtra("reply_id")).get()
                    .addOnCompleteListener(new ReplyParentLoadListener(this));
        }
    }

    /**
     * Adds each result document as a CommentModel in query order and refreshes the list once;
     * nothing is cleared first, so running the same query twice would list its replies twice.
     */
    public void loadReplies(Query query) {
        query.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                // An unsuccessful task leaves the list untouched; the failure is passed to the
                // ReplyErrorListener registered below.
                if (task.isSuccessful()) {
                    for (QueryDocumentSnapshot snapshot : task.getResult()) {
                        replyList.add(snapshot.toObject(CommentModel.class));
                    }
                    replyAdapter.notifyDataSetChanged();
                }
            }
        }).addOnFailureListener(new ReplyErrorListener(this));
    }

    /**
     * The reply is stored with its parent comment's fields, so a reply alone is enough to reopen this screen.
     */
    public void postReply() {
        // A signed-out user is sent to LoginActivityScreen before anything else is checked, so the
        // typed text stays in the box.
        if (!session.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivityScreen.class));
            return;
        }
        if (parentComment == null) { // the comment answered was not found
            return;
        }
        String text = replyInput.getText().toString();
        // Only an empty string is rejected; a reply made only of spaces has a length above zero
        // and is posted.
        if (text.length() == 0) {
            replyInput.setError("Type something");
            return;
        }
        // The same 10-character random string serves as both the document id and comment_id.
        String replyId = BlockedNames.randomString(10);
        CommentModel reply = new CommentModel();
        reply.setComment_id(replyId);
        reply.setUser_id(session.getUserId());
        reply.setUser_name(session.getUserName());
        reply.setUser_profile_image(session.GetUserProfileImage());
        reply.setUser_comment(text);
        reply.setParentId(parentComment.getParentId());

        HashMap<String, Object> data = new HashMap<>();
        data.put("comment_id", replyId);
        data.put("user_id", session.getUserId());
        data.put("user_name", session.getUserName());
        data.put("user_profile_image", session.GetUserProfileImage());
        data.put("user_comment", text);
        // The Firestore server fills this in on write, giving the value the reply query orders by.
        data.put("reply_added_timestamp", FieldValue.serverTimestamp());
        data.put("parentId", parentComment.getParentId());
        data.put("parentCommentId", parentComment.getComment_id());
        data.put("parentCommentUserName", parentComment.getUser_name());
        data.put("parentUserComment", parentComment.getUser_comment());
        data.put("parentCmtType", parentComment.getCmtType());
        // The box is cleared as soon as the write starts, not when it succeeds.
        replyInput.setText("");

        firestore.collection("CmtReplies").document(replyId).set(data).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    // Added only after Firestore confirms the write. Appending at the end fits the
                    // oldest-first order, and notifyItemInserted(size - 1) redraws only the new
                    // last row; for example, a 13th reply goes to position 12.
                    replyList.add(reply);
                    replyAdapter.notifyItemInserted(replyList.size() - 1);
                    // Subscribes this device to the topic named by the parent comment's id. A
                    // failed subscription only reaches TopicSubscribeFailureListener and leaves
                    // the stored reply in place.
                    FirebaseMessaging.getInstance().subscribeToTopic(parentComment.getComment_id())
                            .addOnFailureListener(new TopicSubscribeFailureListener(ReplyListActivity.this));
                }
            }
        }).addOnFailureListener(new ReplyErrorListener(this));
    }
}
