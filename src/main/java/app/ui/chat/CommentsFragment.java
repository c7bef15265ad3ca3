package app.ui.chat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.randomchatapp.Activity.ReplyListActivity;
import com.chat.randomchatapp.Models.CommentModel;
import com.chat.randomchatapp.Models.FullVideoModel;
import com.chat.randomchatapp.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import app.UserSession;
import app.chat.common.adapters.CommentAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentsFragment extends Fragment {

    public static FullVideoModel videoModel;

    public FirebaseFirestore firestore;

    public TextView heading;
    public RecyclerView commentList;
    public ProgressBar loadingProgress;
    public CommentAdapter adapter;
    public ArrayList<CommentModel> comments = new ArrayList<>();
    public UserSession session;
    public boolean actionInProgress = false;

    public int prefetchThreshold = 10;
    public boolean loading;
    public boolean hasMore = true;
    public LinearLayoutManager layoutManager;
    public Query nextPageQuery;
    public int totalItemCount;
    public int lastVisiblePosition;

    public ImageView toolbarBack;

    public CommentsFragment() {
    }

    public EditText commentInput;
    public ImageView sendButton;
    public ImageView backButton;

    public CommentsFragment(FullVideoModel model) {
        videoModel = model;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's
     * UI should be attached to.  The fragment should not add the view itself,
     * but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     *
     * @return Return the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_comment_for_videos,null);

        commentInput = view.findViewById(R.id.type_your_cmt);
        sendButton = view.findViewById(R.id.ivSend);
        backButton = view.findViewById(R.id.ivBack);
        heading = view.findViewById(R.id.cmt_heading);
        commentList = view.findViewById(R.id.comment_list);
        loadingProgress = view.findViewById(R.id.loading_progress);
        toolbarBack = view.findViewById(R.id.ivBack);
        session = new UserSession(getActivity());
        firestore = FirebaseFirestore.getInstance();

        commentList.setHasFixedSize(true);
        commentList.setItemViewCacheSize(20);
        adapter = new CommentAdapter(comments, getActivity(), this);

        layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        commentList.setLayoutManager(layoutManager);
        commentList.setAdapter(adapter);

        nextPageQuery = firestore.collection("youtube_videos")
                .document(videoModel.getVideo_id())
                .collection("UserComments")
                .orderBy("comment_added_timestamp", Query.Direction.DESCENDING)
                .limit(12);

        loading = true;
        nextPageQuery.get()
                .addOnCompleteListener(new QueryCompleteListener(this, nextPageQuery))
                .addOnFailureListener(new QueryFailureListener(this));

        // Load the next page once the list is scrolled near its end
        commentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition =
                        layoutManager.findLastVisibleItemPosition();
                boolean endHasBeenReached =
                        totalItemCount <= (lastVisiblePosition + prefetchThreshold);
                if (!loading && endHasBeenReached && hasMore) {
                    Query query = nextPageQuery;
                    query.get()
                            .addOnCompleteListener(new QueryCompleteListener(CommentsFragment.this, query))
                            .addOnFailureListener(new QueryFailureListener(CommentsFragment.this));
                    loading = true;
                }
            }
        });

        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty())
                    sendButton.setImageResource(R.drawable.ic_send_gradient);
                else
                    sendButton.setImageResource(R.drawable.ic_send_button);
            }
        });

        backButton.setOnClickListener(new BackClickListener(this));
        sendButton.setOnClickListener(new SendClickListener(this));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void openReplies(CommentModel model) {
        Intent i = new Intent(getActivity(), ReplyListActivity.class);
        model.setParentId(videoModel.getVideo_id());
        model.setReplyToUserId(model.getUser_id());
        model.setReplyToUserName(model.getUser_name());
        model.setCmtType("youtube_videos");
        i.putExtra("", model);
        startActivity(i);
    }

    public void likeComment(CommentModel model, int position) {
        if (actionInProgress) return; //if previous action is still going on, return
        if (session.isLoggedIn()) {//if user is logged in
            actionInProgress = true;
            //add user id as liker on firestore
            DocumentReference cmtRef = firestore.collection("youtube_videos")
                    .document(videoModel.getVideo_id())
                    .collection("UserComments")
                    .document(model.getComment_id());

            HashMap<String, Object> updates = new HashMap<>();

            if (model.getDislikedUserList().contains(session.getUserId()) ||
                    model.getLikedUserList().contains(session.getUserId())) { // if user has already liked or disliked this post before
                cmtRef.get()
                        .addOnCompleteListener(
                                new CommentLikeListener(this, updates, cmtRef, position)
                        );
            } else { //if this user has neither liked nor disliked this post before
                ArrayList<String> likedUserList = new ArrayList<>(model.getLikedUserList());
                likedUserList.add(session.getUserId());
                updates.put("likedUserList", FieldValue.arrayUnion(session.getUserId()));
                updates.put("c_like_count", FieldValue.increment(1));
                cmtRef.update(updates).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        actionInProgress = false;
                        if (task.isSuccessful()) {
                            comments.get(position).setLikedUserList(likedUserList);
                            comments.get(position).setC_like_count(model.getC_like_count() + 1);
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
            }
        }
    }

    public void dislikeComment(CommentModel model, int position) {
        if (actionInProgress) return; //if previous action is still going on, return
        if (session.isLoggedIn()) {//if user is logged in
            actionInProgress = true;
            //add user id as disliker on firestore
            DocumentReference cmtRef = firestore.collection("youtube_videos")
                    .document(videoModel.getVideo_id())
                    .collection("UserComments")
                    .document(model.getComment_id());

            HashMap<String, Object> updates = new HashMap<>();

            if (model.getDislikedUserList().contains(session.getUserId()) ||
                    model.getLikedUserList().contains(session.getUserId())) { // if user has already liked or disliked this post before
                cmtRef.get()
                        .addOnCompleteListener(new CommentDislikeListener(this, updates, cmtRef,
                                position));
            } else { //if this user has neither liked nor disliked this post before
                ArrayList<String> dislikedUserList = new ArrayList<>(model.getDislikedUserList());
                dislikedUserList.add(session.getUserId());
                updates.put("dislikedUserList", FieldValue.arrayUnion(session.getUserId()));
                updates.put("c_dislike_count", FieldValue.increment(1));
                cmtRef.update(updates).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        actionInProgress = false;
                        if (task.isSuccessful()) {
                            comments.get(position).setDislikedUserList(dislikedUserList);
                            comments.get(position).setC_dislike_count(model.getC_dislike_count() + 1);
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
            }
        }
    }

    public void showEditDialog(Activity activity, CommentModel model, int position) {
        try {
            if (activity != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View view = activity.getLayoutInflater().inflate(R.layout.edit_comment_dialog, null);

                ImageView cancelbtn = view.findViewById(R.id.ivClose);
                EditText comment_txt = view.findViewById(R.id.user_cmt);
                TextView update = view.findViewById(R.id.update_cmt);

                builder.setView(view);
                AlertDialog dialog = builder.create();
                comment_txt.setText(model.getUser_comment());
                comment_txt.setSelection(model.getUser_comment().length());


                cancelbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (comment_txt.getText().toString().length() > 0) {
                            dialog.dismiss();

                            // Update the comment text here
                            String text = comment_txt.getText().toString();
                            HashMap<String, Object> updateData = new HashMap<>();
                            updateData.put("user_comment", text);
                            updateData.put("user_name", session.getUserName());

                            firestore.collection("youtube_videos")
                                    .document(videoModel.getVideo_id())
                                    .collection("UserComments")
                                    .document(model.getComment_id())
                                    .update(updateData)
                                    .addOnCompleteListener(new CommentUpdateListener(CommentsFragment.this,
                                            position, text));
                        } else {
                            comment_txt.setError("Type Something");
                        }
                    }
                });

                dialog.show();
            }
        } catch (Exception e) {
            Log.e("", "this is error "+e);
        }
    }
}
