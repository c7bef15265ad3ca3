package com.chat.randomchatapp.Activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.BlockedNames;
import app.UserSession;
import app.adapters.ChatMessageAdapter;
import app.listeners.ChatActionClickListener3;
import app.listeners.AddFriendCompleteListener;
import app.listeners.AiMessagesLoadListener;
import app.listeners.AiMessagesSaveTask;
import app.listeners.AiResponseLoadListener;
import app.listeners.CallButtonClickListener;
import app.listeners.ChatActionClickListener;
import app.listeners.ChatBackClickListener;
import app.listeners.ChatFieldClickListener;
import app.listeners.ChatHeaderClickListener;
import app.listeners.ChatMessageBannerAdListener;
import app.listeners.ChatMessageCancelListener;
import app.listeners.ChatMessageErrorLogger;
import app.listeners.ChatMessageFailureListener;
import app.listeners.ChatMessageInterstitialAdListener;
import app.listeners.ChatMessageRewardAdListener;
import app.listeners.ChatNewMsgCompleteListener;
import app.listeners.ChatNodeValueListener;
import app.listeners.ChatOpenClickListener;
import app.listeners.ChatSecondClickListener;
import app.listeners.ChatSendClickListener;
import app.listeners.ChatToggleClickListener;
import app.listeners.ChatUpdateListener;
import app.listeners.ClearChatClickListener;
import app.listeners.ClearMessagesClickListener;
import app.listeners.HideViewRunnable;
import app.listeners.FinalMessageCompleteListener;
import app.listeners.ChatActionClickListener2;
import app.listeners.ImagePickClickListener;
import app.listeners.LocalAdsLoadListener;
import app.listeners.MessageFailureListener;
import app.listeners.MessageLoadTask;
import app.listeners.MessageSendCompleteListener;
import app.listeners.MessageSendRetryRunnable;
import app.listeners.MessageUserInfoListener;
import app.listeners.MomentsUnlockClickListener;
import app.listeners.OpenSubscriptionClickListener;
import app.listeners.ProfileOpenClickListener;
import app.listeners.RatingSubmitListener;
import app.listeners.ReportClickListener;
import app.listeners.ReportCompleteListener;
import app.listeners.SendFinalMessageListener;
import app.listeners.SubscriptionOpenClickListener;
import app.listeners.SurveyClickListener;
import app.listeners.TypingStatusListener;
import app.listeners.TypingTextWatcher;
import app.listeners.UserExistListener;
import app.listeners.UserListProcessRunnable;
import app.listeners.VipStatusListener;
import app.listeners.WatchAdClickListener;
import app.models.ChatMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.theartofdev.edmodo.cropper.CropImage;

import com.airbnb.lottie.LottieAnimationView;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostBanner;
import com.chartboost.sdk.ChartboostBannerListener;
import com.chartboost.sdk.Events.ChartboostCacheError;
import com.chartboost.sdk.Events.ChartboostCacheEvent;
import com.chartboost.sdk.Events.ChartboostClickError;
import com.chartboost.sdk.Events.ChartboostClickEvent;
import com.chartboost.sdk.Events.ChartboostShowError;
import com.chartboost.sdk.Events.ChartboostShowEvent;
import com.chat.randomchatapp.CustomView.CustmLinearLayout;
import com.chat.randomchatapp.Models.ChatMsgModel;
import com.chat.randomchatapp.Models.UserDataModel;
import com.chat.randomchatapp.R;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import common.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageActivity extends AppCompatActivity implements ChartboostBannerListener, IUnityAdsListener {

    private static final long FINAL_MESSAGE_DELAY_MS = 5000;
    private static final long DELAY_CHAR_MS = 250;

    public static String activeChatUserId;
    public static int userCount;
    public static StorageReference chatStorageRef;
    public ImageView userPicView;
    public FirebaseFirestore firestore;
    public TextView isTypingText;
    public ImageView extraMenuButton;
    public View moreLayout;
    public boolean isChatLocked;
    public View marginView;
    public RelativeLayout backScreen;
    public ImageView closeExtraOptin;
    public TextView deleteMessageBtn;
    public TextView addFriendBtn;
    public TextView reportBtn;
    public TextView removeMessagesBtn;
    public TextView blockBtn;
    public TextView backMoreOptionBtn;
    public ImageView backBtn;
    public RelativeLayout inmobiBannerLayout;
    public InMobiInterstitial inmobiInterstitial;
    public InMobiInterstitial inmobiRewardInterstitial;
    public boolean isStartAppAdShown;
    public BannerView unityBanner;
    public CustmLinearLayout chatLayoutManager;
    public ImageView imageMessageBtn;
    public ImageView localAdImage;
    public EditText userMessageText;
    public boolean isResumed;
    public boolean isAdShown;
    public boolean isInmobiLoaded;
    public ImageView sendMessageBtn;
    public View vipSubsLayout;
    public String selectedImagePath;
    public UserSession session;
    public LinearLayout subscriptionClickView;
    public byte[] imageBytes;
    public DatabaseReference rootRef;
    public ImageView closeVipBtn;
    public FirebaseAuth firebaseAuth;
    public View subsLayout;
    public RelativeLayout subscriptionAction;
    public LinearLayout rateUseAction;
    public LinearLayout surveyAction;
    public LinearLayout watchAdAction;
    public String otherUserId;
    public TextView closeBtn;
    public ChatMessageAdapter chatAdapter;
    public LottieAnimationView premiumAnimation;
    public DatabaseReference myTypingRef;
    public ImageView gemsBtn;
    public DatabaseReference otherTypingRef;
    public HashMap<ChildEventListener, Query> messageListeners = new HashMap<>();
    public HashMap<ValueEventListener, Query> valueListeners = new HashMap<>();
    public ImageView callBtn;
    public RelativeLayout viewPrivateGallery;
    public boolean messageChanged;
    public LinearLayout privateContentAccess;
    public TextView privateContentCost;
    public TextView currentlyOwnGem;
    public RecyclerView messageList;
    public ProgressBar loadingProgress;
    public TextView friendNameText;
    public int aiMessageSentCount = 3;
    public int gemCostImage = 2;
    public int gemCostBoobs = 1;
    public int gemCostBody = 1;
    public int gemCostAss = 1;
    public ArrayList<ChatMsgModel> chatMessages = new ArrayList<>();
    public ArrayList<String> messageIds = new ArrayList<>();
    public int maxMessagesCount = 25;
    public FirebaseDatabase database = FirebaseDatabase.getInstance();
    public UserDataModel otherUserData = null;
    public ArrayList<ChatMessage> aiMessageList = new ArrayList<>();
    public ArrayList<String> sentMessages = new ArrayList<>();
    public ArrayList<String> msgListNames = new ArrayList<>();
    public ChatMessage currentAiMessage = new ChatMessage();
    public String pendingMessage = "";
    public ChartboostBanner chartboostBanner = null;
    public boolean isTestMode = false;
    public boolean isInterstitialLoaded = false;
    public boolean isBannerLoadedFlag = false;
    public boolean isVipUser = false;
    public boolean isVipActive = false;
    public boolean isRestMessagesAdded = false;
    public int lipsSoundChanceLow = 10;
    public int lipsSoundChanceHigh = 14;
    public int maxIndexForInsert = 15;
    public int maxSameSoundCount = 8;
    public int consecutiveSoundCount = 0;
    public int aiMessageIndex = 0;
    public int privateMsgCount = 0;
    public int privateMsgLimit = 2;
    public int deactivateAttempts = 0;
    public boolean hasAskedHowAre = false;
    public int callRequestState = 0;
    public ArrayList<String> answerButtonList = new ArrayList<>();
    public ArrayList<String> soundEffectList = new ArrayList<>();
    public ArrayList<String> lipsMsgList = new ArrayList<>();
    public ArrayList<String> loveMsgList = new ArrayList<>();
    public ArrayList<String> howAreYouList = new ArrayList<>();
    public ArrayList<String> complimentList = new ArrayList<>();
    public ArrayList<String> callReplyList = new ArrayList<>();
    public ArrayList<String> callOnlyHereList = new ArrayList<>();
    public ArrayList<String> yesReplyList = new ArrayList<>();
    public ArrayList<String> noExchangeList = new ArrayList<>();
    public ArrayList<String> stopReplyList = new ArrayList<>();
    public ArrayList<String> textingOnlyList = new ArrayList<>();
    public ArrayList<String> niceReplyList = new ArrayList<>();
    public ArrayList<String> lickBodyList = new ArrayList<>();
    public ArrayList<String> boobsList = new ArrayList<>();
    public ArrayList<String> pussyList = new ArrayList<>();
    public ArrayList<String> assList = new ArrayList<>();
    public int sameReplyCounter = 100000;
    public boolean isCallAttempted = false;
    public boolean isCallReplySent = false;
    public boolean isInitialMessageSent = false;
    public boolean isAiScriptStarted = false;
    public boolean isAiAlive = true;
    public long delay = 1500L;
    public long lastTypingTime = 0L;
    public int typingStatus = -1;
    public Handler handler = new Handler();
    public Runnable typingRunnable = new Runnable() {
        @Override
        public void run() {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis > lastTypingTime + delay - 500L) {
                // User stopped typing
                if (typingStatus != 0) {
                    HashMap<String, Object> typingMap = new HashMap<>();
                    typingMap.put("is_typing", false);
                    setTypingStatus(ChatMessageActivity.this, typingMap, false);
                }
            } else if (typingStatus != 1) {
                HashMap<String, Object> typingMap = new HashMap<>();
                typingMap.put("is_typing", true);
                setTypingStatus(ChatMessageActivity.this, typingMap, true);
            }
        }
    };

    public static void dispatchAiMessage(ChatMessageActivity activity, ArrayList localChatMessages, boolean localIsAiAlive, ArrayList localAiMessageList, ArrayList localSentMessages, UserDataModel localOtherUserData, ChatMessage aiMessage, int aiMessageIndex) {
        activity.showAiTyping(localChatMessages, localIsAiAlive, localAiMessageList, localSentMessages, localOtherUserData, aiMessage, aiMessageIndex);
    }

    public static void refreshLocalAd(ChatMessageActivity activity) {
        activity.showLocalAd();
    }

    public static void addToFriends(ChatMessageActivity activity) {
        final Map<String, Object> users = new HashMap<>();

        users.put("userName", activity.otherUserData.getUserName());
        users.put("userGender", activity.otherUserData.getUserGender());
        users.put("userImage", activity.otherUserData.getUserImgList().get(0));
        users.put("userId", activity.otherUserData.getUserId());

        users.put("userDeviceToken", activity.otherUserData.getUserDeviceToken());
        users.put("userDeviceId", activity.otherUserData.getUserDeviceId());
        users.put("userAge", activity.otherUserData.getUserAge());
        users.put("userAbout", activity.otherUserData.getUserAbout());
        users.put("hasUserBlockedBySys", activity.otherUserData.isHasUserBlockedBySys());
        users.put("hasUserAi", activity.otherUserData.isHasUserAi());
        users.put("userImgList", activity.otherUserData.getUserImgList());
        users.put("friendAddedTimestamp", FieldValue.serverTimestamp());

        activity.firestore.collection("UserData").document(activity.session.getUserId()).collection("UserFriendData").document(activity.otherUserData.getUserId())
                .set(users, SetOptions.merge())
                .addOnFailureListener(new ChatMessageFailureListener(activity))
                .addOnCompleteListener(new AddFriendCompleteListener(activity));
    }

    public static void removeChatAction(ChatMessageActivity activity) {
        activity.removeAndBlockChat();
    }

    public final void generateSoundEffects(String message) {
        String[] soundEffects = message.split(",");
        Random rand = new Random();
        int count = rand.nextInt(4) + 3;
        for (int i = 0; i < count; i++) {
            String selSoundCh1 = soundEffects[rand.nextInt(soundEffects.length)];
            String selSoundCh2 = soundEffects[rand.nextInt(soundEffects.length)];

            int randomSoundLength = rand.nextInt(8) + 4;
            String finalSound = "";
            for (int j = 0; j < randomSoundLength; j++) {
                finalSound = finalSound + selSoundCh1 + selSoundCh2;
                if (finalSound.trim().length() > rand.nextInt(5) + 4) {
                    if (finalSound.trim().length() > 0) {
                        int randSplit = rand.nextInt(5) + 8;
                        if (finalSound.trim().length() > randSplit) {
                            soundEffectList.add(finalSound.trim().substring(0, randSplit));
                        } else {
                            soundEffectList.add(finalSound.trim());
                        }
                    }
                    finalSound = "";
                }
            }

            Log.d("", "this is sound " + finalSound);
            Log.e("", "this is final sound ");
            if (finalSound.trim().length() > 0) {
                int randSplit = rand.nextInt(5) + 8;
                if (finalSound.trim().length() > randSplit) {
                    soundEffectList.add(finalSound.trim().substring(0, randSplit));
                } else {
                    soundEffectList.add(finalSound.trim());
                }
            }
            for (int k = 0; k < soundEffectList.size(); k++) {
                Log.e("", "this is sound effect response " + soundEffectList.get(k));
            }
        }
    }

    public final void deactivateAiForUser() {
        Log.e("", "before if calling deactivate ai user for this user ");
        if (otherUserData.isHasUserAi() && !otherUserData.getDeactivateAiForUsersDevId().contains(session.getDeviceId())) {
            Log.e("", "after if calling deactivate ai user for this user ");
            final Map<String, Object> deactivateUpdate = new HashMap<>();
            deactivateUpdate.put("deactivateAiForUsersDevId", FieldValue.arrayUnion(session.getDeviceId()));
            firestore.collection("UserData").document(otherUserData.getUserId()).update(deactivateUpdate).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        Log.e("", "User deactivated level 1 success");
                        isAiAlive = false;
                        DatabaseReference typingRef = FirebaseDatabase.getInstance().getReference().child("userTypInfoData").child(otherUserData.getUserId()).child("Detail_" + session.getUserId()).child("");
                        Map<String, Object> typeInfo = new HashMap<>();
                        typeInfo.put("is_typing", false);
                        typingRef.updateChildren(typeInfo);
                        String devId = BlockedNames.getDeviceId(ChatMessageActivity.this);
                        Map<String, Object> vipData = new HashMap<>();
                        vipData.put("is_vip_active", true);

                        database.getReference("extra_vip_data").child(devId).child(session.getUserId()).child(otherUserId + "_extra_data").child("user_info").setValue(vipData);
                        isVipActive = true;
                        Log.e("", "User deactivated level 2 success is vip active status " + isVipActive);

                        Log.e("", "user deactivated successfully");
                    }
                }
            });
        }
    }

    public final void loadUserData() {
        firestore.collection("UserData").document(otherUserId).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                if (task.isSuccessful() && task.getResult().exists()) {
                    DocumentSnapshot documentSnapshot = task.getResult();
                    otherUserData = documentSnapshot.toObject(UserDataModel.class);
                    friendNameText.setText(otherUserData.getUserName());
                    StorageReference storageRef = FirebaseStorage.getInstance().getReference().child("User_original_images");
                    try {
                        if (otherUserData.getUserGender().equalsIgnoreCase("Female")) {
                            Glide.with(ChatMessageActivity.this).load(storageRef.child(otherUserData.getUserImgList().get(0))).placeholder(R.drawable.ic_female).error(R.drawable.ic_female).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(userPicView);
                        } else {
                            Glide.with(ChatMessageActivity.this).load(storageRef.child(otherUserData.getUserImgList().get(0))).placeholder(R.drawable.ic_male).error(R.drawable.ic_male).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(userPicView);
                        }
                    } catch (Exception e) {
                        Log.e("", "this is error " + e.getMessage());
                    }

                    if (otherUserData != null && otherUserData.isHasUserAi()) {
                        if (otherUserData.getDeactivateAiForUsersDevId().contains(session.getDeviceId())) {
                            isAiAlive = false;
                        }
                    } else if (otherUserData != null && otherUserData.isUserVipTalkOnly()) {
                        isVipActive = true;
                    }
                    Log.e("", "list sze after remove isAiAlive = " + isAiAlive);
                    listenMessages();
                    if (otherUserData.isHasUserAi()) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkAiAlive(ChatMessageActivity.this);
                            }
                        }, 3000);
                    }

                    if (otherUserData.isHasUserAi() && !otherUserData.getDeactivateAiForUsersDevId().contains(session.getDeviceId()) && isAiAlive) {
                        Log.e("", "gettng ai user messages " + aiMessageList.size() + " OtherUId " + otherUserId);
                        database.getReference().child("chatsi").child(otherUserData.getUserId()).child(session.getDeviceId()).addListenerForSingleValueEvent(new UserExistListener(ChatMessageActivity.this));
                        if (isAiAlive) {
                            firestore = FirebaseFirestore.getInstance();
                            firestore.collection("UserData").document(otherUserId).collection("UserAI").document("messages").get()
                                    .addOnCompleteListener(new AiMessagesLoadListener(ChatMessageActivity.this))
                                    .addOnFailureListener(new MessageFailureListener(ChatMessageActivity.this));
                        }
                    }
                }
            }
        });
    }

    public final void listenMessages() {
        String devId = BlockedNames.getDeviceId(this);
        Query messagesQuery = database.getReference("messages").child(devId).child(session.getUserId()).child(otherUserId).orderByChild("msgTimeStamp").limitToLast(80);
        messageListeners.put(messagesQuery.addChildEventListener(new ChildEventListener() {

            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                try {
                    Log.d("", " onChildAdded : " + dataSnapshot.getKey());
                    ChatMsgModel chatModel = dataSnapshot.getValue(ChatMsgModel.class);
                    if (!messageIds.contains(chatModel.getMessageId()) && !containsMessage(ChatMessageActivity.this, chatModel.getMsgContent(), chatModel.getmUID())) {
                        messageIds.add(0, chatModel.getMessageId());
                        chatMessages.add(0, chatModel);
                        messageList.smoothScrollToPosition(0);
                    }

                    loadingProgress.setVisibility(View.GONE);

                    chatAdapter.notifyDataSetChanged();

                    if (otherUserData != null && otherUserData.isHasUserAi() && isAiAlive) {
                        checkAiAlive(ChatMessageActivity.this);
                    }

                } catch (Exception e) {
                    Log.e("", "this is error " + e.getMessage());
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
                try {
                    messageChanged = true;
                    Log.d("", "onChildChanged");
                    ChatMsgModel m = dataSnapshot.getValue(ChatMsgModel.class);
                    if (messageIds.contains(m.getMessageId())) {
                        Log.d("", "if already exist " + dataSnapshot.getKey());
                        int index = messageIds.indexOf(m.getMessageId());
                        ChatMsgModel oldMessage = chatMessages.get(index);

                        Log.d("", "index  " + index);
                        if (!oldMessage.isMsgSeenStatus() && m.isMsgSeenStatus() && oldMessage.getMsgContent().equalsIgnoreCase(m.getMsgContent())) {
                            chatMessages.remove(index);
                            chatMessages.add(index, m);
                            chatAdapter.notifyDataSetChanged();
                        }
                        Log.e("", "this is adding message " + chatMessages.size());

                        if (chatMessages.size() > 20 && (session.getRateUsState() <= 0 && session.getRateUsState() >= -55555 && session.getRateUsState() >= -55555)) {
                            showRateUsDialog(ChatMessageActivity.this, ChatMessageActivity.this);
                        }
                    } else if (!containsMessage(ChatMessageActivity.this, m.getMsgContent(), m.getmUID())) {
                        messageIds.add(0, m.getMessageId());
                        chatMessages.add(0, m);
                        chatAdapter.notifyDataSetChanged();
                        messageList.smoothScrollToPosition(0);
                    }
                } catch (Exception e) {
                    Log.e("", "this is errror " + e.getMessage());
                }
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                Log.d("", "onChildRemoved:" + dataSnapshot.getKey());
                dataSnapshot.getKey();
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
                Log.d("", "onChildMoved:" + dataSnapshot.getKey());
                ChatMsgModel m = dataSnapshot.getValue(ChatMsgModel.class);
                dataSnapshot.getKey();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(ChatMessageActivity.this, "Failed.",
                        Toast.LENGTH_SHORT).show();
            }
        }), messagesQuery);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingProgress.setVisibility(View.GONE);
                // mark the other user's messages as seen
                DatabaseReference messageRef = database.getReference("messages").child(otherUserData.getUserDeviceId()).child(otherUserId).child(session.getUserId());

                Log.e("", "message list size " + chatMessages.size());
                for (int i = 0; i < chatMessages.size(); i++) {
                    if (!chatMessages.get(i).isMsgSeenStatus() && !chatMessages.get(i).getmUID().equalsIgnoreCase(session.getUserId())) {
                        Log.e("", "going to set seen status ");
                        Map<String, Object> postValues = new HashMap<>();
                        postValues.put("msgSeenStatus", true);
                        messageRef.child(chatMessages.get(i).getMessageId()).updateChildren(postValues).addOnCompleteListener(new ChatUpdateListener(ChatMessageActivity.this));
                    }
                }
                if (!isInitialMessageSent) {
                    isInitialMessageSent = true;
                    messageIds.add(0, "");
                    chatMessages.add(0, new ChatMsgModel(true));
                    chatAdapter.notifyItemInserted(0);
                }
            }
        }, 1000);
    }

    public final void sendRandomImage() {
        try {
            JSONObject bodyTypes = JavaMainActivity.bodyImgData.getJSONObject(otherUserData.getUserBodyColor());
            JSONArray bodyType1 = bodyTypes.getJSONArray(otherUserData.getUserBodyType());

            if (bodyType1.length() > otherUserData.getBodyImgArrayIndex()) {
                JSONObject imageArrayList = bodyType1.getJSONObject(otherUserData.getBodyImgArrayIndex().intValue());
                JSONArray verifiedLinks = imageArrayList.getJSONArray("image_array");
                JSONObject imageLinkObject = verifiedLinks.getJSONObject(new Random().nextInt(verifiedLinks.length()));
                String imgLinks = imageLinkObject.getString("img_link");
                aiMessageSentCount = 0;
                sendAiMessage(imgLinks, 2);
                session.setGems(session.getGems() - gemCostBody);
            }
        } catch (JSONException err) {
            Log.e("", "this is error  " + err.getMessage());
        }
    }

    public final void showLocalAd() {
        if (JavaMainActivity.localAdData.getAdDestinationUrl() != null && JavaMainActivity.localAdData.getAdDestinationUrl().length() > 2) {

            Glide.with(this).load(JavaMainActivity.localAdData.getAdMediaUrl()).placeholder(R.color.primaryColor_300).error(R.color.primaryColor_300).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(localAdImage);
            localAdImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Open the ad link in the browser
                        Uri uri = Uri.parse(JavaMainActivity.localAdData.getAdDestinationUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("", "this is error " + e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 203: image crop request
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                String imagePath = result.getUri().getPath();
                selectedImagePath = imagePath;
                try {
                    if (otherUserData.getBlockedUserIds() != null && otherUserData.getBlockedUserIds().contains(session.getUserId())) {
                        removeAndBlockChat();
                    } else {

                        final String messageId = "" + System.currentTimeMillis();

                        final HashMap<String, Object> messageMap = new HashMap<>();

                        messageMap.put("mUID", session.getUserId());
                        messageMap.put("messageId", messageId);
                        messageMap.put("msgContent", imagePath);
                        messageMap.put("msgType", 2);
                        messageMap.put("msgTimeStamp", ServerValue.TIMESTAMP);
                        messageMap.put("isAdultMsg", false);
                        Log.e("", "my user id " + session.getUserId());
                        boolean isSeen;
                        if (activeChatUserId != null && activeChatUserId.equalsIgnoreCase(session.getUserId())) {
                            messageMap.put("msgSeenStatus", true);
                            isSeen = true;
                        } else {
                            messageMap.put("msgSeenStatus", false);
                            isSeen = false;
                        }

                        if (!messageIds.contains(messageId)) {
                            ChatMsgModel chatMsgModel = new ChatMsgModel(session.getUserId(), messageId, imagePath, 2, System.currentTimeMillis(), isSeen, false);
                            messageIds.add(0, messageId);
                            chatMessages.add(0, chatMsgModel);
                            chatAdapter.notifyItemInserted(0);
                            chatAdapter.notifyItemRangeChanged(0, chatMessages.size());
                            messageList.smoothScrollToPosition(0);
                        }
                        uploadChatImage(Uri.parse(imagePath), messageMap);
                    }
                } catch (Exception e) {
                    Log.e("", "this is error " + e.getMessage());
                }

            } else if (resultCode == 204) {
                Exception error = result.getError();
            }
        }
    }

    @Override
    public void onAdCached(ChartboostCacheEvent chartboostCacheEvent, ChartboostCacheError chartboostCacheError) {
        Log.e("", "onAdCached this is error msg ");
    }

    @Override
    public void onAdClicked(ChartboostClickEvent chartboostClickEvent, ChartboostClickError chartboostClickError) {
        Log.e("", "onAdClicked this is error msg ");
    }

    @Override
    public void onAdShown(ChartboostShowEvent chartboostShowEvent, ChartboostShowError chartboostShowError) {
        Log.e("", "onAdShown this is error msg ");
        Log.e("", "onAdShown this is error msg ");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_message);

        vipSubsLayout = findViewById(R.id.vip_subs_layout);
        subscriptionClickView = findViewById(R.id.suscription_click_view);
        closeVipBtn = findViewById(R.id.close_vip);
        privateContentCost = findViewById(R.id.private_content_cost);
        currentlyOwnGem = findViewById(R.id.currently_own_gem);
        privateContentAccess = findViewById(R.id.private_content_access);
        viewPrivateGallery = findViewById(R.id.view_private_gallery);

        callBtn = findViewById(R.id.call);
        gemsBtn = findViewById(R.id.gems);

        premiumAnimation = findViewById(R.id.premium);

        subsLayout = findViewById(R.id.subs_layout);

        subscriptionAction = findViewById(R.id.subscription_action);
        rateUseAction = findViewById(R.id.rate_use_action);
        surveyAction = findViewById(R.id.survery_action);
        watchAdAction = findViewById(R.id.watch_ad_action);
        closeBtn = findViewById(R.id.close_btn);
        localAdImage = findViewById(R.id.local_ads);
        inmobiBannerLayout = findViewById(R.id.inmobi_banner);
        chartboostBanner = findViewById(R.id.example_banner);
        chartboostBanner.setListener(this);

        imageMessageBtn = findViewById(R.id.image_message);
        userMessageText = findViewById(R.id.userMessageText);
        sendMessageBtn = findViewById(R.id.sendMessageBtn);
        extraMenuButton = findViewById(R.id.extra_menu_option);
        backBtn = findViewById(R.id.backBtn);
        isTypingText = findViewById(R.id.is_typing_text);
        messageList = findViewById(R.id.messageList);
        loadingProgress = findViewById(R.id.loading_progress);
        friendNameText = findViewById(R.id.friendName);
        userPicView = findViewById(R.id.user_pic);
        moreLayout = findViewById(R.id.more_layout);
        addFriendBtn = findViewById(R.id.add_friend_forever);
        reportBtn = findViewById(R.id.report);
        marginView = findViewById(R.id.margin_view);
        backScreen = findViewById(R.id.back_screen);
        closeExtraOptin = findViewById(R.id.close_extra_optin);
        deleteMessageBtn = findViewById(R.id.delete_message);
        removeMessagesBtn = findViewById(R.id.remove_messages);
        blockBtn = findViewById(R.id.block);
        backMoreOptionBtn = findViewById(R.id.back_more_option);

        msgListNames.add("awaj_sound_msg_list");
        msgListNames.add("kiss_lips_toung_msg_list");
        msgListNames.add("all_quest_msg_answer_btn");

        msgListNames.add("hi_msg_list");

        msgListNames.add("name_msg_list");

        msgListNames.add("love_u_msg_list");

        int randomValue = new Random().nextInt(1000);
        if (randomValue % 2 == 0) {
            msgListNames.add("place_msg_list");
            msgListNames.add("how_r_u_msg_list");

        } else {
            msgListNames.add("how_r_u_msg_list");
            msgListNames.add("place_msg_list");

        }

        randomValue = new Random().nextInt(1000);

        String[] questListNames = {"next_quest_msg_5_list", "next_quest_msg_6_list"
                , "next_quest_msg_7_list"};
        String ai_quest_id = questListNames[new Random().nextInt(3)];

        msgListNames.add(ai_quest_id);

        ai_quest_id = questListNames[new Random().nextInt(3)];

        if (!msgListNames.contains(ai_quest_id)) {
            msgListNames.add(ai_quest_id);
        }

        for (int j = 0; j < 3; j++) {
            ai_quest_id = questListNames[j];
            if (!msgListNames.contains(ai_quest_id)) {
                msgListNames.add(ai_quest_id);
            }
        }
        randomValue = new Random().nextInt(1000);

        msgListNames.add("can_we_make_sexting");

        String[] laterQuestListNames = {"next_quest_msg_8_list", "next_quest_msg_9_list"
                , "next_quest_msg_10_list"};
        String ai_quest_id2 = laterQuestListNames[new Random().nextInt(3)];
        msgListNames.add(ai_quest_id2);

        ai_quest_id2 = laterQuestListNames[new Random().nextInt(3)];

        if (!msgListNames.contains(ai_quest_id2)) {
            msgListNames.add(ai_quest_id2);
        }

        for (int j = 0; j < 3; j++) {
            ai_quest_id2 = laterQuestListNames[j];
            if (!msgListNames.contains(ai_quest_id2)) {
                msgListNames.add(ai_quest_id2);
            }
        }

        msgListNames.add("next_quest_msg_11_list");

        msgListNames.add("suck_panis_msg_list");
        randomValue = new Random().nextInt(1000);
        randomValue = randomValue % 4;

        if (randomValue == 0) {
            msgListNames.add("all_boobs_msg_list");
            msgListNames.add("all_ass_msg_list");
        } else if (randomValue == 1) {
            msgListNames.add("all_ass_msg_list");
            msgListNames.add("all_boobs_msg_list");
        } else if (randomValue == 2) {
            msgListNames.add("all_ass_msg_list");
        } else if (randomValue == 3) {
            msgListNames.add("all_boobs_msg_list");
        }
        msgListNames.add("lick_pussy_msg_list");

        msgListNames.add("sex_during_fucking_msg_list");

        msgListNames.add("sex_middle_msg_list");
        msgListNames.add("msg_list_before_cum");
        msgListNames.add("end_conversation");
        viewPrivateGallery.setOnClickListener(new MomentsUnlockClickListener(this));
        callBtn.setOnClickListener(new CallButtonClickListener(this));
        closeBtn.setOnClickListener(new ChatHeaderClickListener(this));
        gemsBtn.setOnClickListener(new ChatActionClickListener2(this));
        premiumAnimation.setOnClickListener(new SubscriptionOpenClickListener(this));

        userPicView.setOnClickListener(new ProfileOpenClickListener(this));
        backBtn.setOnClickListener(new ChatBackClickListener(this));
        extraMenuButton.setOnClickListener(new ChatOpenClickListener(this));
        marginView.setOnClickListener(new ChatSecondClickListener(this));

        deleteMessageBtn.setOnClickListener(new ClearChatClickListener(this));
        reportBtn.setOnClickListener(new ReportClickListener(this));

        removeMessagesBtn.setOnClickListener(new ClearMessagesClickListener(this));
        addFriendBtn.setOnClickListener(new ChatActionClickListener3(this));

        blockBtn.setOnClickListener(new ChatToggleClickListener(this));
        backScreen.setOnClickListener(new ChatSecondClickListener(this));
        backMoreOptionBtn.setOnClickListener(new ChatSecondClickListener(this));

        closeExtraOptin.setOnClickListener(new ChatSecondClickListener(this));

        firestore = FirebaseFirestore.getInstance();

        rootRef = FirebaseDatabase.getInstance().getReference();
        FirebaseDatabase.getInstance().getReference();
        session = new UserSession(this);

        if (session.getRateUsState() >= -55555) {
            rateUseAction.setVisibility(View.VISIBLE);
        } else {
            rateUseAction.setVisibility(View.GONE);
        }

        rateUseAction.setOnClickListener(new ChatActionClickListener(this));
        watchAdAction.setOnClickListener(new WatchAdClickListener(this));
        surveyAction.setOnClickListener(new SurveyClickListener(this));
        subscriptionAction.setOnClickListener(new OpenSubscriptionClickListener(this));
        if (!session.isPremium()) {

            UnityAds.initialize(this, getResources().getString(R.string.unity_game_id), this, isTestMode);

            unityBanner = new BannerView(this, getResources().getString(R.string.unity_first_banner_ads), new UnityBannerSize(320, 50));
            unityBanner.load();
            ((RelativeLayout) findViewById(R.id.banner_ad_container)).addView(unityBanner);
            Log.e("", "unity setupUnityAds ");
            UnityAds.addListener(this);

            StartAppSDK.init(this, getResources().getString(R.string.startapp_ads_app_id), false);
            StartAppAd.disableSplash();
            Chartboost.CBPIDataUseConsent consent = Chartboost.getPIDataUseConsent();
            consent.getValue();
            Chartboost.setPIDataUseConsent(this, Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL);

            Chartboost.setPIDataUseConsent(this, Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL);
            Chartboost.startWithAppId(this, getString(R.string.chartboost_app_id), getString(R.string.chartboost_app_signature));
            Chartboost.setShouldPrefetchVideoContent(true);
            Chartboost.setShouldRequestInterstitialsInFirstSession(true);
            Chartboost.setAutoCacheAds(true);
            InMobiBanner inMobiBanner = new InMobiBanner(this, 1607543024608L);

            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            inMobiBanner.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);
            inmobiBannerLayout.addView(inMobiBanner, rlp);

            Log.d("", "inmobiAdSetup");
            inMobiBanner.setListener(new ChatMessageBannerAdListener(this));
            inMobiBanner.load();

            inmobiInterstitial = new InMobiInterstitial(this, 1607801041246L, new ChatMessageInterstitialAdListener(this));
            inmobiInterstitial.load();
            inmobiRewardInterstitial = new InMobiInterstitial(this, 1610218706394L, new ChatMessageRewardAdListener(this));
            inmobiRewardInterstitial.load();
            FirebaseFirestore instance = FirebaseFirestore.getInstance();

            if (JavaMainActivity.localAdData == null) {
                instance.collection("LocalAds").document("localADsDocs").get().addOnCompleteListener(new LocalAdsLoadListener(this));
            } else {
                showLocalAd();
            }
            findViewById(R.id.ads_layout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ads_layout).setVisibility(View.INVISIBLE);
        }
        boolean isDetailAvailable = getIntent().getBooleanExtra("isDetailAvailable", true);

        if (!isDetailAvailable && otherUserData == null) {
            otherUserId = getIntent().getStringExtra("");
            loadUserData();
        } else {
            otherUserData = (UserDataModel) getIntent().getSerializableExtra("userData");
            otherUserId = otherUserData.getUserId();
            loadUserData();
            Log.e("", "is user ai " + otherUserData.isHasUserAi());
            friendNameText.setText(otherUserData.getUserName());
        }

        Log.e("", "chat other user id " + otherUserId);
        messageList.setHasFixedSize(true);
        messageList.setItemViewCacheSize(40);
        messageList.setDrawingCacheEnabled(true);
        chatAdapter = new ChatMessageAdapter(this, chatMessages);
        chatLayoutManager = new CustmLinearLayout(getBaseContext(), RecyclerView.VERTICAL, false);
        chatLayoutManager.setReverseLayout(true);
        messageList.setLayoutManager(chatLayoutManager);
        messageList.setAdapter(chatAdapter);
        database = FirebaseDatabase.getInstance();
        otherTypingRef = FirebaseDatabase.getInstance().getReference().child("userTypInfoData").child(otherUserId).child("Detail_" + session.getUserId()).child("");
        myTypingRef = FirebaseDatabase.getInstance().getReference().child("userTypInfoData").child(session.getUserId()).child("Detail_" + otherUserId).child("");
        TypingStatusListener typingStatusListener = new TypingStatusListener(this);
        valueListeners.put(otherTypingRef.addValueEventListener(typingStatusListener), otherTypingRef);

        userMessageText.addTextChangedListener(new TypingTextWatcher(this));
        imageMessageBtn.setOnClickListener(new ImagePickClickListener(this));

        closeVipBtn.setOnClickListener(new ChatFieldClickListener(this));

        subscriptionClickView.setOnClickListener(new OpenSubscriptionClickListener(this));

        sendMessageBtn.setOnClickListener(new ChatSendClickListener(this));
        if (isDetailAvailable) {
            listenMessages();
        }

        final Map<String, Object> chatListUpdate = new HashMap<>();

        chatListUpdate.put("hasNewMsg", false);
        firestore = FirebaseFirestore.getInstance();
        firestore.collection("UserData").document(session.getUserId()).collection("ChatListData").document(otherUserId).update(chatListUpdate).addOnCompleteListener(new ChatNewMsgCompleteListener(this));

        DatabaseReference chatNodeRef = rootRef.child("currChtWithUsrNode").child("" + otherUserId);
        valueListeners.put(chatNodeRef.addValueEventListener(new ChatNodeValueListener(this)), chatNodeRef);

        noExchangeList.add("no exchange, here only");
        noExchangeList.add("nop i don't want to share anything here, sorry");
        noExchangeList.add("naaa naa i can't share my private details here");
        noExchangeList.add("not now some other time i need more time to understand u");
        noExchangeList.add("first i need to understand u r my type or not");
        noExchangeList.add("let's give some time here to know each other then maybe we exchange");
        noExchangeList.add("no nono dear i don't know anything about u first communicate here only");
        noExchangeList.add("sorry it's not possible, i don't know who r u i can't share my personal sorry");
        noExchangeList.add("no no no personals here sorry");
        noExchangeList.add("nop i can't share my personal i hope u understand");
        noExchangeList.add("no dear sorry i can't share my private details");
        noExchangeList.add("nop sorry maybe give some time to build the trust first then may be we exchange.");
        noExchangeList.add("give some time to develop this relation then may be we share personals");
        noExchangeList.add("no personal here first we should know each other");
        noExchangeList.add("no sorry i can't share my personal hope u understand");
        noExchangeList.add("may be some time later when we know each other");
        noExchangeList.add("no personal only fun chat here only");
        noExchangeList.add("I cant't exchange my personal to strangers sorry");
        noExchangeList.add("i can't exchange my details sorry first let's talk here only");
        noExchangeList.add("talk here only i can't share my personal");

        yesReplyList.add("yes");
        yesReplyList.add("ya sure");
        yesReplyList.add("ya dear it's so nice");
        yesReplyList.add("ofcourse it's awesome");
        yesReplyList.add("");
        yesReplyList.add("");
        yesReplyList.add("yes why not");
        yesReplyList.add("yes ofcourse");
        yesReplyList.add("yes dear");
        yesReplyList.add("yes i like it");
        yesReplyList.add("ofcourse yes baby");
        yesReplyList.add("i like it baby");
        yesReplyList.add("i love it baby");
        yesReplyList.add("it's awesome baby");
        yesReplyList.add("yes baby it's awesome");
        yesReplyList.add("yeeaa baby i like it");
        yesReplyList.add("yes yes i like it");
        yesReplyList.add("ofcourse baby like it");
        yesReplyList.add("yes baby like it");

        yesReplyList.add("Yes my dear");
        yesReplyList.add("Ya baby i like it");
        yesReplyList.add("Ya baby");
        yesReplyList.add("Yes dear");
        yesReplyList.add("Yes my sweet dear baby");
        yesReplyList.add("Yes my sweet little baby");
        yesReplyList.add("yes my sweet little baby");

        yesReplyList.add("yes yes my little baby");

        callOnlyHereList.add("only here my dear");
        callOnlyHereList.add("i can talk only here");
        callOnlyHereList.add("nop only here dear");
        callOnlyHereList.add("if u want to call then we can only call in this app only");
        callOnlyHereList.add("please only in this app");
        callOnlyHereList.add("i don't want to share any personal call me here only");
        callOnlyHereList.add("no i don't share anything call me here only");
        callOnlyHereList.add("nop i don't share anything if you want to call me call here only");
        callOnlyHereList.add("no other place only in this app");
        callOnlyHereList.add("i don't want to share my personal call me in this app only");
        callOnlyHereList.add("no way i don't share if u want call me here");
        callOnlyHereList.add("if u want to call me, call me here only");
        callOnlyHereList.add("i can talk in this app only");
        callOnlyHereList.add("no other places dear only in this app");
        callOnlyHereList.add("no dear if you want you call me here only");
        callOnlyHereList.add("no no no big no i won't share any personal if u want to call, call me here");
        callOnlyHereList.add("sorry if u are intrested to call me, call here only");
        callOnlyHereList.add("nop i can only talk here only");
        callOnlyHereList.add("sorry dear only here");
        callOnlyHereList.add("Sorry dear, only here I can't share my personals");
        callOnlyHereList.add("sorry baby call me here only");
        callOnlyHereList.add("sorry you can call me here only");
        callOnlyHereList.add("only here my dear sorry");
        callOnlyHereList.add("no no no dear only here sorry");
        callOnlyHereList.add("I told u dear only here no other place");

        //add call reply list start
        callReplyList.add("ya call me, I'm waiting");
        callReplyList.add("ya call, i'm here only");
        callReplyList.add("ok baby call");
        callReplyList.add("call me my baby");
        callReplyList.add("call me baby");
        callReplyList.add("ok fine call my dear");
        callReplyList.add("ok fine call me dear");
        callReplyList.add("ok fine call me baby");
        callReplyList.add("ok baby call me");
        callReplyList.add("yeaa baby call");
        callReplyList.add("");
        callReplyList.add("yes we can call");
        callReplyList.add("ok fine call");

        callReplyList.add("yes baby call me here");
        callReplyList.add("ok dear call me");
        callReplyList.add("ok call me");
        callReplyList.add("fine call me");
        callReplyList.add("ok call");
        callReplyList.add("ya ok call me");
        callReplyList.add("ya call");
        callReplyList.add("ok dear call");
        callReplyList.add("fine call");

        callReplyList.add("fine call me");
        callReplyList.add("ok dear call here only");

        //end of add call reply list

        //add compliment reply start
        complimentList.add("Thanks");
        complimentList.add("thank you");
        complimentList.add("thanks dear");

        complimentList.add("");
        complimentList.add("");

        complimentList.add("yes i am");
        complimentList.add("yes I'm");
        complimentList.add("");
        complimentList.add("");
        complimentList.add("");
        complimentList.add("thanks");
        complimentList.add("Thank you");
        complimentList.add("Thank you dear");
        complimentList.add("Thankyou");

        //end of add compliment reply

        //add how are u reply start
        howAreYouList.add("fine");
        howAreYouList.add("i m fine");
        howAreYouList.add("am fine");
        howAreYouList.add("good");
        howAreYouList.add("");
        howAreYouList.add("i am good");
        howAreYouList.add("");
        howAreYouList.add("ya ok i am fine");
        howAreYouList.add("ya ok i am good");

        //end of add how are u reply

        //add stop reply list start
        stopReplyList.add("i told u no");
        stopReplyList.add("no means no that's it");
        stopReplyList.add("i told u that's it no");
        stopReplyList.add("if u not stop i will block you");
        stopReplyList.add("stop it i told u no that's it");
        stopReplyList.add("i will not talk if u continue like this");

        //add nice reply list start
        niceReplyList.add("");
        niceReplyList.add("");
        niceReplyList.add("wooo");
        niceReplyList.add("nice");
        niceReplyList.add("cool");
        niceReplyList.add("mmm..");
        niceReplyList.add("");
        niceReplyList.add("");
        niceReplyList.add("");
        niceReplyList.add("");
        //end of add nice replay list

        //add lick body question list
        lickBodyList.add("want to lick my body?");
        lickBodyList.add("want to lick my arm?");
        lickBodyList.add("lick my body?");
        lickBodyList.add("how's that");
        lickBodyList.add("how's this?");
        lickBodyList.add("did u like it?");
        lickBodyList.add("how about this");

        lickBodyList.add("wants to lick me body");

        lickBodyList.add("wana lick me body");
        lickBodyList.add("wants to lick my arm?");
        lickBodyList.add("wana to lick my legs?");
        lickBodyList.add("wana lick my arms");
        lickBodyList.add("how's that?");
        lickBodyList.add("how about this?");
        lickBodyList.add("how is this");
        lickBodyList.add("like it?");
        lickBodyList.add("wana taste it?");
        //end of lick body question list

        //add boobs question list
        boobsList.add("want to lick my boobs?");
        boobsList.add("wants to squeeze my boobs?");
        boobsList.add("squeeze them");
        boobsList.add("how's that");
        boobsList.add("how's this?");
        boobsList.add("did u like it?");
        boobsList.add("how about this");
        boobsList.add("squeeze it");
        boobsList.add("drink it");
        boobsList.add("");
        boobsList.add("drink some juicy");
        boobsList.add("wana some juicy?");
        boobsList.add("wana lick my boobs?");

        boobsList.add("wana lick it");
        boobsList.add("how's that?");
        boobsList.add("how about this?");
        boobsList.add("how is this?");
        boobsList.add("how is this");
        boobsList.add("like it?");
        boobsList.add("crush my boobs");
        boobsList.add("crush them");
        boobsList.add("squeeze my boobs");
        boobsList.add("drink my milk");
        boobsList.add("wana taste my milk ");
        //end of boobs question list

        //add pussy question list
        pussyList.add("want to lick my pussy?");
        pussyList.add("wana lick my pussy");
        pussyList.add("wana eat my pussy?");
        pussyList.add("eat my pussy");
        pussyList.add("wana some juicy?");
        pussyList.add("lick my pussy?");
        pussyList.add("how's that");
        pussyList.add("how's this?");
        pussyList.add("did u like it?");
        pussyList.add("how is this");
        pussyList.add("want this?");

        pussyList.add("like it?");
        pussyList.add("lick it?");
        pussyList.add("how's that?");
        pussyList.add("how about this?");
        pussyList.add("how is this?");
        pussyList.add("how is this");
        pussyList.add("like it?");
        pussyList.add("want my susi pussy?");
        pussyList.add("want my pussy?");
        pussyList.add("wana my taste?");
        pussyList.add("wana taste it?");
        //end of pussy question list

        //add ass question list
        assList.add("wants to lick my ass?");
        assList.add("wana lick my ass");
        assList.add("how's that");
        assList.add("how's this?");
        assList.add("did u like it?");
        assList.add("how about this");
        assList.add("want this?");

        assList.add("like it?");
        assList.add("how's that?");
        assList.add("how about this?");
        assList.add("how is this?");
        assList.add("how is this");
        assList.add("like it?");
        assList.add("wana taste it?");
        assList.add("wana lick it?");
        assList.add("wana lick it");
        //end of ass question list

        //start of call/video call texting only list
        textingOnlyList.add("no sorry, i can't take it only texting");
        textingOnlyList.add("no dear i am not ready for calling");
        textingOnlyList.add("sorry dear text only");
        textingOnlyList.add("nop! please texting only");
        textingOnlyList.add("nop! i can't take only texting");

        if (session.isPremium()) {
            findViewById(R.id.ads_layout).setVisibility(View.INVISIBLE);

        }

        if (session.isPremium()) {

            updatePremiumShow(false);
        } else {
            String devId = BlockedNames.getDeviceId(ChatMessageActivity.this);
            database = FirebaseDatabase.getInstance();
            Log.e("", "this is my user id " + session.getUserId() + " other user id " + otherUserId + " devId " + devId);
            DatabaseReference vipRef = database.getReference("extra_vip_data").child(devId).child(session.getUserId())
                    .child(otherUserId + "_extra_data").child("user_info");
            valueListeners.put(vipRef.addValueEventListener(new VipStatusListener(this)), vipRef);

            DatabaseReference userInfoRef = database.getReference("messages").child(devId).child(session.getUserId())
                    .child(otherUserId + "_extra_data").child("user_info");
            valueListeners.put(userInfoRef.addValueEventListener(new MessageUserInfoListener(this)), userInfoRef);
        }

        try {
            JSONObject finalAiMessageResponseMessages = JavaMainActivity.aiMessagesJson;
            String allMessageAnswersK = finalAiMessageResponseMessages.getString("all_quest_msg_answer_btn");
            String[] defaultQuestion = allMessageAnswersK.split(",");
            for (int i = 0; i < defaultQuestion.length; i++) {
                answerButtonList.add(defaultQuestion[i].trim());
            }
        } catch (Exception e) {
            Log.e("", "this is error " + e.getMessage());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Map.Entry<ChildEventListener, Query> entry : messageListeners.entrySet()) {
            entry.getValue().removeEventListener(entry.getKey());
        }
        for (Map.Entry<ValueEventListener, Query> entry : valueListeners.entrySet()) {
            entry.getValue().removeEventListener(entry.getKey());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // User is not in chat room
        Map<String, Object> usersUpdatesPause = new HashMap<>();
        usersUpdatesPause.put("curr_chat_with_uid", "null");
        rootRef.child("currChtWithUsrNode").child("" + session.getUserId()).updateChildren(usersUpdatesPause);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 2001: image pick permission request
        if (requestCode == 2001 && grantResults.length > 0 && ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            CropImage.ActivityBuilder cropBuilder = CropImage.activity();
            cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
            cropBuilder.start(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        HashMap<String, Object> usersUpdatesResume = new HashMap<>();
        usersUpdatesResume.put("curr_chat_with_uid", otherUserId);
        rootRef.child("currChtWithUsrNode").child("" + session.getUserId()).updateChildren(usersUpdatesResume);

        if (isCallAttempted && isAiAlive) {
            if (!isCallReplySent && !isCallReplySent) {
                isCallReplySent = true;
                sendAiMessage(textingOnlyList.get(new Random().nextInt(textingOnlyList.size())), 1);
            }
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        Log.e("", "unity ad onUnityAdsError string " + s + " error " + unityAdsError);
    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        Log.e("", "unity ad is onUnityAdsFinish string " + s);
    }

    @Override
    public void onUnityAdsReady(String s) {
        Log.e("", "unity ad is ready string " + s);
    }

    @Override
    public void onUnityAdsStart(String s) {
        Log.e("", "unity ad is start string " + s);
    }

    public final void addMessageFromJson(JSONObject finalAiMessageResponseMessages, final String msgStringName, int i) {

        try {

            Random rand = new Random();
            String locList = finalAiMessageResponseMessages.getString(msgListNames.get(i));

            int needToAdd = 1;
            ArrayList<String> matchKList = new ArrayList<>();
            matchKList.add("next_quest_msg_5_list");
            matchKList.add("next_quest_msg_6_list");
            matchKList.add("next_quest_msg_7_list");
            matchKList.add("next_quest_msg_8_list");
            matchKList.add("next_quest_msg_9_list");
            matchKList.add("next_quest_msg_10_list");
            if (matchKList.contains(msgStringName)) {
                int k = rand.nextInt(100);
                Log.e("", "this is k value " + k);

                if (k >= 85) {
                    needToAdd = 0;
                }
            }
            String[] locQuestions = locList.split(",");
            if (msgStringName.equalsIgnoreCase("can_we_make_sexting")) {
                String currentMessage = locQuestions[rand.nextInt(locQuestions.length)];
                if (currentMessage.trim().length() > 0 && !sentMessages.contains(currentMessage.trim().toLowerCase())) {
                    sentMessages.add(currentMessage.trim().toLowerCase());
                    Log.e("", "adding sexting message " + currentMessage + "" + i);
                }

            } else if (msgStringName.equalsIgnoreCase("all_quest_msg_answer_btn")) {
                if (answerButtonList.size() == 0 || answerButtonList == null) {
                    for (int j = 0; j < locQuestions.length; j++) {
                        answerButtonList.add(locQuestions[j]);
                    }
                }
            } else if (msgStringName.equalsIgnoreCase("awaj_sound_msg_list")) {
                generateSoundEffects(locList);
            } else if (msgStringName.equalsIgnoreCase("kiss_lips_toung_msg_list")) {
                generateLipsMessages(locList);
            } else if (msgStringName.equalsIgnoreCase("love_u_msg_list")) {
                String msgContent = finalAiMessageResponseMessages.getString("love_u_msg_list");
                String[] loveMsg = msgContent.split(",");
                for (int j = 0; j < loveMsg.length; j++) {
                    if (!loveMsgList.contains(loveMsg[j])) {
                        loveMsgList.add(loveMsg[j]);
                    }
                }
            } else {
                ArrayList<String> megListLocal = new ArrayList<>();

                megListLocal.add("suck_panis_msg_list");
                megListLocal.add("all_boobs_msg_list");
                megListLocal.add("all_ass_msg_list");
                megListLocal.add("lick_pussy_msg_list");
                if (megListLocal.contains(msgStringName)) {
                    if (!isRestMessagesAdded) {
                        addRemainingMessages(finalAiMessageResponseMessages, msgStringName);
                    }
                } else if (msgStringName.equalsIgnoreCase("msg_list_before_cum")) {
                    String msgContent = finalAiMessageResponseMessages.getString("msg_list_before_cum");
                    int countReach = 2;
                    addParticularMsgList(finalAiMessageResponseMessages, msgContent, msgStringName, countReach);
                } else if (msgStringName.equalsIgnoreCase("end_conversation")) {
                    addEndConversation(finalAiMessageResponseMessages);
                } else {

                    int randomApplied = new Random().nextInt(5);
                    String currentMessage = locQuestions[rand.nextInt(locQuestions.length)];

                    Log.e("", "my msgstring name " + msgStringName + " i value is " + i + " currentMessage " + currentMessage);

                    if (currentMessage.contains("place") && i <= 8) {
                        Log.e("", "inside place if my msgstring name " + msgStringName + " i value is " + i + " currentMessage " + currentMessage);
                        currentMessage = currentMessage.replace("place", otherUserData.getUserPlace());
                        if (!sentMessages.contains(currentMessage.trim().toLowerCase())) {
                            sentMessages.add(currentMessage.trim().toLowerCase());
                            Log.e("", "replacing place first message is " + sentMessages.get(0) + " value of i " + i + " currentMessage " + currentMessage);
                            needToAdd = 0;
                        }
                        Log.e("", "replacing place " + currentMessage + " value of i " + i + " user place " + otherUserData.getUserPlace());
                    }

                    if (currentMessage.contains("name") && i <= 5) {
                        Log.e("", "inside name if my msgstring name " + msgStringName + " i value is " + i + " currentMessage " + currentMessage);

                        currentMessage = currentMessage.replace("name", otherUserData.getUserName());
                        Log.e("", " my msgstring name converted message  " + currentMessage);

                        if (!sentMessages.contains(currentMessage.trim().toLowerCase())) {
                            Log.e("", "586 inside name if my msgstring name converted message  " + currentMessage);

                            sentMessages.add(currentMessage.trim().toLowerCase());
                            Log.e("", "replacing name first message is " + sentMessages.get(0) + " value of i " + i + " currentMessage " + currentMessage);
                            needToAdd = 0;
                        }
                        Log.e("", "replacing name " + currentMessage + " value of i " + i + " user name " + otherUserData.getUserName());

                    }

                    if (needToAdd != 0 && currentMessage.trim().length() > 0 && !sentMessages.contains(currentMessage.trim().toLowerCase())) {
                        sentMessages.add(currentMessage.trim().toLowerCase());
                        Log.e("", "first message is " + sentMessages.get(0) + " value of i " + i + " currentMessage " + currentMessage);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("", "this is error " + e.getMessage());
        }
    }

    public String buildAiReply(String message) {
        String answer = "";

        if (chatMessages.size() < 3) {
            return "";
        }

        if (!isAiAlive) {
            return "";
        }

        if ((privateMsgCount < 3 && chatMessages.size() <= maxMessagesCount) && (message.contains("") || message.contains("horney") || message.contains("horny") || message.contains("bubs") || message.contains("milk") || message.contains("tits") || message.contains("boob") || message.contains("boobs") || message.contains("breast") || message.contains("chuchi") || message.contains("chichi") || message.contains("suck") || message.contains("breast") || message.contains("brest") || message.contains("") || message.contains("drink") || message.contains("nippl") || message.contains("bube") || message.contains("mamme") ||

                message.contains("pussy") || message.contains("chut") || message.contains("") || message.contains("") ||

                message.contains("puisy") || message.contains("fuck") || message.contains("vegina") || message.contains("vegena") || message.contains("vagena") || message.contains("vagina"))) {

            privateMsgCount++;

        }
        Random randomV = new Random();
        int messageFilter = randomV.nextInt(3) + 4;
        String localMsg = message.toLowerCase();
        Log.e("", "this is message filter " + messageFilter + " aiMessageSentContinous " + aiMessageSentCount);

        if (!hasAskedHowAre && (localMsg.contains("how r u") || localMsg.contains("how are u") || localMsg.contains("how are you") || localMsg.contains("how r you") || localMsg.contains("kaise hain") || localMsg.contains("kaisi hain") || localMsg.contains("") || localMsg.contains("kaisi ho"))) {
            hasAskedHowAre = true;
            answer = howAreYouList.get(new Random().nextInt(howAreYouList.size()));
            sendAiMessage(answer, 1);

        } else if (callRequestState == 0 && (localMsg.contains("number") || localMsg.contains("nambar") || localMsg.contains("phone") || localMsg.contains("whatsapp") || localMsg.contains("wathsapp") || localMsg.contains("watsap") || localMsg.contains("what'sapp") || localMsg.contains("what's app") || localMsg.contains("") || localMsg.contains("") || localMsg.contains("numbr") || localMsg.contains("whatsapp number") || localMsg.contains("whats app number") || localMsg.contains("instagram") || localMsg.contains("facebook") || localMsg.contains("insta") || localMsg.contains("") || localMsg.contains("whatsap") || localMsg.contains("whatssap") || localMsg.contains("") || localMsg.contains("skype") || localMsg.contains("teligram") || localMsg.contains(
                "telegram"))) {
            sameReplyCounter = 0;

            if (deactivateAttempts == 0) {
                answer = noExchangeList.get(new Random().nextInt(noExchangeList.size()));
                sendAiMessage(answer, 1);
            } else if (deactivateAttempts > 0 && deactivateAttempts <= 2 && isAiAlive) {
                answer = stopReplyList.get(new Random().nextInt(stopReplyList.size()));
                sendAiMessage(answer, 1);
            }
            if (deactivateAttempts > 3 && chatMessages.size() < 45) {
                deactivateAiForUser();
            }
            deactivateAttempts++;

        } else if ((localMsg.contains("why") || (localMsg.contains("please share"))) && (sameReplyCounter < 3)) {
            answer = stopReplyList.get(new Random().nextInt(stopReplyList.size()));
            sendAiMessage(answer, 1);
            if (deactivateAttempts >= 3 && chatMessages.size() < 45) {
                deactivateAiForUser();
            }
            deactivateAttempts++;

        } else if (chatMessages.size() > 3 && (localMsg.contains("sexy") || localMsg.contains("beautiful") || localMsg.contains("cute") || localMsg.contains("funny") || localMsg.contains("profile pic") || localMsg.contains(""))) {
            answer = complimentList.get(new Random().nextInt(complimentList.size()));
            sendAiMessage(answer, 1);

        } else if (callRequestState == 0 && (localMsg.contains("call") || localMsg.contains("video"))) {
            callRequestState = 1;

            answer = callReplyList.get(new Random().nextInt(callReplyList.size()));
            sendAiMessage(answer, 1);
        } else if (callRequestState == 1 && (localMsg.contains("call") || localMsg.contains("video") || localMsg.contains("number") || localMsg.contains("nambar") || localMsg.contains("phone") || localMsg.contains("whatsapp") || localMsg.contains("wathsapp") || localMsg.contains("watsap") || localMsg.contains("what'sapp") || localMsg.contains("what's app") || localMsg.contains("") || localMsg.contains("") || localMsg.contains("numbr") || localMsg.contains("whatsapp number") || localMsg.contains("whats app number") || localMsg.contains("instagram") || localMsg.contains("facebook") || localMsg.contains("insta") || localMsg.contains("") || localMsg.contains("whatsap") || localMsg.contains("whatssap") || localMsg.contains("") || localMsg.contains("skype") || localMsg.contains("teligram") || localMsg.contains("telegram"))) {

            answer = callOnlyHereList.get(new Random().nextInt(callOnlyHereList.size()));
            sendAiMessage(answer, 1);
        } else if (localMsg.toLowerCase().contains("?") || localMsg.toLowerCase().startsWith("") || localMsg.toLowerCase().startsWith("have ") || localMsg.toLowerCase().startsWith("when ") || localMsg.toLowerCase().contains("")) {
            answer = answerButtonList.get(new Random().nextInt(answerButtonList.size()));
            sendAiMessage(answer, 1);
        } else if (localMsg.contains("like") || localMsg.contains("horney") || localMsg.contains("horny")) {
            answer = yesReplyList.get(new Random().nextInt(yesReplyList.size()));
            sendAiMessage(answer, 1);
        } else if (otherUserData.getUserType().equalsIgnoreCase("naughty")) {
            Log.e("", "473 this is message filter " + messageFilter + " aiMessageSentContinous " + aiMessageSentCount);

            if ((localMsg.contains("") || localMsg.contains("") || localMsg.contains("") || localMsg.contains("") || localMsg.contains("photo") || localMsg.contains("photos") || localMsg.contains("picture") || localMsg.contains("image") || localMsg.contains("") ||
                    localMsg.contains("show ur") || localMsg.contains("show your") ||
                    localMsg.contains("see ur") ||
                    localMsg.contains("see your") || localMsg.contains("") || localMsg.contains("potos"))

                    && chatMessages.size() <= maxMessagesCount && privateMsgCount < privateMsgLimit) {

                int isPrivateImgShow = new Random().nextInt();
                if (isPrivateImgShow < 0) {
                    isPrivateImgShow = -isPrivateImgShow;
                }

                if (isPrivateImgShow % 8 <= 6 && otherUserData.getUserImgList().size() > 0) {
                    if (otherUserData.getUserImgList().get(0).contains("empty")) {
                        sendRandomImage();
                    } else {
                        int myIndex = new Random().nextInt(otherUserData.getUserImgList().size());
                        sendAiMessage(otherUserData.getUserImgList().get(myIndex), 2);
                    }

                } else {
                    sendRandomImage();
                }
                answer = "sending_image_msg";
            } else {
                // private images are only sent once the chat is long enough or enough private messages were seen
                boolean imageSent = false;
                if ((localMsg.contains("bubs") || localMsg.contains("milk") || localMsg.contains("tits") || localMsg.contains("boob") || localMsg.contains("boobs") || localMsg.contains("breast") || localMsg.contains("chuchi") || localMsg.contains("chichi") || localMsg.contains("suck") || localMsg.contains("breast") || localMsg.contains("brest") || localMsg.contains("") || localMsg.contains("drink") || localMsg.contains("nippl") || localMsg.contains("bube") || localMsg.contains("mamme"))
                        && (chatMessages.size() > maxMessagesCount || privateMsgCount >= privateMsgLimit)) {
                    Log.e("", "522 this is message filter " + messageFilter + " aiMessageSentContinous " + aiMessageSentCount);

                    try {
                        JSONObject bodyTypes = JavaMainActivity.booImgData.getJSONObject(otherUserData.getUserBodyColor());
                        JSONArray bodyType1 = bodyTypes.getJSONArray(otherUserData.getUserBodySize());
                        if (bodyType1.length() > otherUserData.getBooImgArrayIndex()) {
                            JSONObject imageArrayList = bodyType1.getJSONObject(otherUserData.getBooImgArrayIndex().intValue());
                            JSONArray verifiedLinks = imageArrayList.getJSONArray("image_array");
                            JSONObject imageLinkObject = verifiedLinks.getJSONObject(new Random().nextInt(verifiedLinks.length()));
                            String imgLinks = imageLinkObject.getString("img_link");
                            updatePremiumShow(!session.isPremium());
                            aiMessageSentCount = 0;
                            pendingMessage = boobsList.get(new Random().nextInt(boobsList.size()));
                            sendAiMessage(imgLinks, 2);
                            session.setGems(session.getGems() - gemCostBoobs);
                            imageSent = true;
                        }
                    } catch (Exception ex) {
                        Log.e("", "this is error " + ex.getMessage());
                    }
                } else if ((localMsg.contains("") || localMsg.contains("back") || localMsg.contains("gand") || localMsg.contains("pond") || localMsg.contains("") || localMsg.contains(""))
                        && (chatMessages.size() > maxMessagesCount || privateMsgCount >= privateMsgLimit)) {
                    Log.e("", "550 this is message filter " + messageFilter + " aiMessageSentContinous " + aiMessageSentCount);

                    try {
                        JSONObject bodyTypes = JavaMainActivity.asImgData.getJSONObject(otherUserData.getUserBodyColor());
                        JSONArray bodyType1 = bodyTypes.getJSONArray(otherUserData.getUserBodyType());
                        if (bodyType1.length() > otherUserData.getAsImgArrayIndex()) {
                            JSONObject imageArrayList = bodyType1.getJSONObject(otherUserData.getAsImgArrayIndex().intValue());
                            JSONArray verifiedLinks = imageArrayList.getJSONArray("image_array");
                            JSONObject imageLinkObject = verifiedLinks.getJSONObject(new Random().nextInt(verifiedLinks.length()));
                            String imgLinks = imageLinkObject.getString("img_link");
                            updatePremiumShow(!session.isPremium());
                            aiMessageSentCount = 0;

                            pendingMessage = assList.get(new Random().nextInt(assList.size()));
                            sendAiMessage(imgLinks, 2);

                            session.setGems(session.getGems() - gemCostAss);
                            imageSent = true;
                        }
                    } catch (Exception ex) {
                        Log.e("", "this is error " + ex.getMessage());
                    }
                } else if ((localMsg.contains("pussy") || localMsg.contains("chut") || localMsg.contains("") || localMsg.contains("") || localMsg.contains("puisy") || localMsg.contains("fuck") || localMsg.contains("vegina") || localMsg.contains("vegena") || localMsg.contains("vagena") || localMsg.contains("vagina"))
                        && (chatMessages.size() > maxMessagesCount || privateMsgCount >= privateMsgLimit)) {
                    Log.e("", "578 this is message filter " + messageFilter + " aiMessageSentContinous " + aiMessageSentCount);

                    Random randomV1 = new Random();
                    int choiceV = randomV1.nextInt();
                    try {
                        JSONObject bodyTypes = JavaMainActivity.pusImgData.getJSONObject(otherUserData.getUserBodyColor());
                        JSONArray bodyType1 = bodyTypes.getJSONArray(otherUserData.getUserBodyType());
                        if (bodyType1.length() > otherUserData.getPusImgArrayIndex()) {
                            JSONObject imageArrayList = bodyType1.getJSONObject(otherUserData.getPusImgArrayIndex().intValue());
                            JSONArray verifiedLinks = imageArrayList.getJSONArray("image_array");
                            JSONObject imageLinkObject = verifiedLinks.getJSONObject(new Random().nextInt(verifiedLinks.length()));
                            String imgLinks = imageLinkObject.getString("img_link");

                            updatePremiumShow(!session.isPremium());

                            aiMessageSentCount = 0;
                            pendingMessage = pussyList.get(new Random().nextInt(pussyList.size()));
                            sendAiMessage(imgLinks, 2);
                            session.setGems(session.getGems() - gemCostImage);
                            imageSent = true;
                        }

                    } catch (Exception e) {
                        Log.e("", "this is error " + e.getMessage());
                    }

                } else if ((localMsg.contains("") || localMsg.contains("img") || localMsg.contains("photo") || localMsg.contains("photos") || localMsg.contains("body") || localMsg.contains("") || localMsg.contains("picture") || localMsg.contains("image") || localMsg.contains("") || localMsg.contains("chatna") || localMsg.contains("show ur") || localMsg.contains("send") || localMsg.contains("see ur") || localMsg.contains("see your") || localMsg.contains("show your") || localMsg.contains("") || localMsg.contains("potos"))) {
                    Log.e("", "612 this is message filter " + messageFilter + " aiMessageSentContinous " + aiMessageSentCount);

                    try {
                        JSONObject bodyTypes = JavaMainActivity.bodyImgData.getJSONObject(otherUserData.getUserBodyColor());
                        JSONArray bodyType1 = bodyTypes.getJSONArray(otherUserData.getUserBodyType());

                        if (bodyType1.length() > otherUserData.getBodyImgArrayIndex()) {
                            JSONObject imageArrayList = bodyType1.getJSONObject(otherUserData.getBodyImgArrayIndex().intValue());
                            JSONArray verifiedLinks = imageArrayList.getJSONArray("image_array");
                            JSONObject imageLinkObject = verifiedLinks.getJSONObject(new Random().nextInt(verifiedLinks.length()));
                            String imgLinks = imageLinkObject.getString("img_link");
                            aiMessageSentCount = 0;
                            pendingMessage = lickBodyList.get(new Random().nextInt(lickBodyList.size()));
                            sendAiMessage(imgLinks, 2);
                            session.setGems(session.getGems() - gemCostBody);
                            imageSent = true;
                        }
                    } catch (JSONException err) {
                        Log.e("", "this is error  " + err.getMessage());
                    }
                }

                answer = imageSent ? "sending_image_msg" : "";
            }
        } else {
            if (!(localMsg.contains("") || localMsg.contains("") || localMsg.contains("photo") || localMsg.contains("photos") || localMsg.contains("picture") || localMsg.contains("image") || localMsg.contains("") ||
                    localMsg.contains("show ur") || localMsg.contains("show your") || localMsg.contains(""))) {
                return "";
            }
            Log.e("", "638 this is message filter " + messageFilter + " aiMessageSentContinous " + aiMessageSentCount);

            updatePremiumShow(!session.isPremium());

            if (otherUserData.getUserImgList().size() > 0) {
                if (otherUserData.getUserImgList().get(0).contains("empty")) {
                    sendRandomImage();
                } else {
                    int myIndex = new Random().nextInt(otherUserData.getUserImgList().size());
                    sendAiMessage(otherUserData.getUserImgList().get(myIndex), 2);
                }
            } else {
                sendRandomImage();
            }

            aiMessageSentCount = 0;
            answer = "sending_image_msg";
        }

        Log.e("", "this is answer string " + answer);
        return answer;
    }

    public final void removeAndBlockChat() {
        loadingProgress.setVisibility(View.VISIBLE);

        String devId = BlockedNames.getDeviceId(ChatMessageActivity.this);
        database.getReference("messages").child(devId)
                .child(session.getUserId()).child(otherUserId)
                .removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(final Task<Void> task) {

                if (task.isSuccessful()) {

                    database.getReference("messages")
                            .child(otherUserData.getUserDeviceId()).child(otherUserId)
                            .child(session.getUserId())
                            .removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(final Task<Void> task) {
                            if (task.isSuccessful()) {
                                AppUtils.getChatListRef(getApplication(), session.getUserId()).document(otherUserId).delete().
                                        addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(Task<Void> task) {
                                                if (task.isSuccessful()) {
                                                    Log.e("", "this is deleting useid " + otherUserId);
                                                    AppUtils.getChatListRef(getApplication(), otherUserId).document(session.getUserId()).delete().
                                                            addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                @Override
                                                                public void onComplete(Task<Void> task) {
                                                                    if (task.isSuccessful()) {
                                                                        //blocked users start
                                                                        if (otherUserData.getBlockedUserIds().contains(session.getUserId())) {
                                                                            return;

                                                                        }
                                                                        final Map<String, Object> hasBlockUserMsgList = new HashMap<>();

                                                                        hasBlockUserMsgList.put("blockedUserIds", FieldValue.arrayUnion(session.getUserId()));
                                                                        firestore.collection("UserData").document(otherUserId).update(hasBlockUserMsgList).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                            @Override
                                                                            public void onComplete(Task<Void> task) {
                                                                                if (task.isSuccessful()) {

                                                                                    final Map<String, Object> myUserBlockingChat = new HashMap<>();

                                                                                    myUserBlockingChat.put("blockedUserIds", FieldValue.arrayUnion(otherUserId));
                                                                                    firestore.collection("UserData").document(session.getUserId()).update(myUserBlockingChat).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                        @Override
                                                                                        public void onComplete(Task<Void> task) {
                                                                                            if (task.isSuccessful()) {
                                                                                                firestore.collection("UserData").document(session.getUserId()).collection("blockUsers").document(otherUserData.getUserId()).set(otherUserData).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                                    @Override
                                                                                                    public void onComplete(Task<Void> task) {
                                                                                                        if (task.isSuccessful()) {

                                                                                                            AppUtils.getChatListRef(getApplication(), session.getUserId()).document(otherUserId).delete().
                                                                                                                    addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                                                        @Override
                                                                                                                        public void onComplete(Task<Void> task) {
                                                                                                                            if (task.isSuccessful()) {
                                                                                                                                AppUtils.getChatListRef(getApplication(), otherUserId).document(session.getUserId()).delete().
                                                                                                                                        addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                                                                            @Override
                                                                                                                                            public void onComplete(Task<Void> task) {
                                                                                                                                                if (task.isSuccessful()) {
                                                                                                                                                    Toast.makeText(ChatMessageActivity.this, "Chat removed and user blocked successfully", Toast.LENGTH_SHORT).show();
                                                                                                                                                    finish();
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        });
                                                                                                                            }
                                                                                                                        }
                                                                                                                    });
                                                                                                        }
                                                                                                    }
                                                                                                });

                                                                                            }
                                                                                        }
                                                                                    });

                                                                                }
                                                                            }
                                                                        });
                                                                        //blocked users end
                                                                    }
                                                                }
                                                            });
                                                }
                                            }
                                        }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        Log.e("", "this is error " + e.getMessage());
                                    }
                                });

                            }
                        }
                    });

                }
            }
        });

    }

    public static void checkAiAlive(ChatMessageActivity activity) {
        if (activity.aiMessageList.size() > 0) {
            if (activity.isAiAlive && activity.chatMessages.size() > 0) {
                for (int i = 0; i < activity.chatMessages.size(); i++) {
                    Log.e("", "this is message " + activity.chatMessages.get(i).getMsgContent());
                    if (activity.chatMessages.get(i).getmUID().equalsIgnoreCase(activity.otherUserData.getUserId())) {
                        String lastSendMessage = activity.aiMessageList.get(activity.aiMessageList.size() - 1).text;
                        long minutesBefore = BlockedNames.minutesBetween(activity.chatMessages.get(i).getMsgTimeStamp(), System.currentTimeMillis());
                        String currentMessage = activity.chatMessages.get(i).getMsgContent().trim();

                        int lastMessageIndex = activity.sentMessages.indexOf(currentMessage.toLowerCase().trim());

                        if (lastSendMessage.trim().equalsIgnoreCase(activity.chatMessages.get(i).getMsgContent().trim()) || minutesBefore > 12) {
                            Log.e("", " 3084 checkIsAIAlive " + activity.isAiAlive);

                            activity.deactivateAiForUser();
                            activity.isAiAlive = false;
                            return;
                        } else if (lastMessageIndex >= activity.aiMessageList.size() - 1) {
                            Log.e("", " 3091 checkIsAIAlive " + activity.isAiAlive);

                            activity.deactivateAiForUser();
                            activity.isAiAlive = false;
                        }
                        break;
                    }
                }

            }
            Log.e("", " 3101 checkIsAIAlive " + activity.isAiAlive + "" + activity.isVipActive);
            if (!activity.isAiAlive && !activity.isVipActive && activity.otherUserData.isHasUserAi()) {
                String devId = BlockedNames.getDeviceId(activity);
                final Map<String, Object> vipData = new HashMap<>();
                vipData.put("is_vip_active", true);

                activity.database.getReference("extra_vip_data").child(devId).child(activity.session.getUserId()).child(activity.otherUserId + "_extra_data").child("user_info").setValue(vipData);

                activity.isVipActive = true;

            }
        }
        Log.e("", " checkIsAIAlive " + activity.isAiAlive);
    }

    public static boolean hasStoragePermission(ChatMessageActivity activity) {
        int readPermission = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return writePermission + readPermission == PackageManager.PERMISSION_GRANTED;
    }

    public static void fadeOutView(ChatMessageActivity activity, View view) {
        final Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_out_anim);
        animation.reset();
        view.clearAnimation();
        view.startAnimation(animation);
        new Handler().postDelayed(new HideViewRunnable(activity, view), 198);
    }

    public static void openPlayStore(ChatMessageActivity activity) {
        activity.session.setRateUsState(-99999999L);
        String packageName = activity.getPackageName();
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        PackageManager packageManager = activity.getPackageManager();
        boolean marketFound = false;
        // prefer the Play Store app when it is installed
        for (ResolveInfo otherApp : packageManager.queryIntentActivities(rateIntent, 0)) {
            if (otherApp.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(otherAppActivity.applicationInfo.packageName, otherAppActivity.name);
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                rateIntent.setComponent(componentName);
                activity.startActivity(rateIntent);
                marketFound = true;
                break;
            }
        }
        if (!marketFound) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public final void addEndConversation(JSONObject finalAiMessageResponseMessages) {
        try {
            final String msgStringName = "end_conversation";
            Random random = new Random();

            int numberOfLoveU = random.nextInt(3) + 1;
            for (int j = 0; j < numberOfLoveU; j++) {
                int needToAddLoveYou = random.nextInt(10);
                if (needToAddLoveYou % 2 == 0) {
                    String msg = loveMsgList.get(random.nextInt(loveMsgList.size()));
                    if (!sentMessages.contains(msg.trim().toLowerCase())) {
                        sentMessages.add(msg.trim().toLowerCase());
                    }
                }
            }
            String addLoveKiss = finalAiMessageResponseMessages.getString(msgStringName);
            String[] endLoveKiss = addLoveKiss.split(",");
            addLoveKiss = endLoveKiss[new Random().nextInt(endLoveKiss.length)];
            if (!sentMessages.contains(addLoveKiss.trim().toLowerCase())) {
                sentMessages.add(addLoveKiss.trim().toLowerCase());
            }
            numberOfLoveU = random.nextInt(3);
            for (int i = 0; i < numberOfLoveU; i++) {
                int needToAddLoveYou = random.nextInt(10);
                if (needToAddLoveYou % 2 == 0) {
                    String msg = loveMsgList.get(random.nextInt(loveMsgList.size()));
                    if (!sentMessages.contains(msg.trim().toLowerCase())) {
                        sentMessages.add(msg.trim().toLowerCase());
                    }
                }
            }
        } catch (Exception e) {
            Log.e("", "this is error " + e.getMessage());
        }

    }

    public final void addRemainingMessages(final JSONObject finalAiMessageResponseMessages, final String msgStringName) {
        Random random = new Random(System.currentTimeMillis());
        try {

            isRestMessagesAdded = true;
            int needToAddWhich = random.nextInt(2000);
            Log.d("", "607 addRestmessages inside needToAddWhich  " + needToAddWhich + " msgStringName " + msgStringName);

            String msgStringNameLocal = "all_boobs_msg_list";
            if (needToAddWhich % 2 == 0) {

                if (random.nextInt(500) % 2 != 0) {
                    addParticularMsgList(finalAiMessageResponseMessages, finalAiMessageResponseMessages.getString("suck_panis_msg_list"), "suck_panis_msg_list", 4);
                    addParticularMsgList(finalAiMessageResponseMessages, finalAiMessageResponseMessages.getString("all_boobs_msg_list"), "all_boobs_msg_list", 4);
                } else {
                    addParticularMsgList(finalAiMessageResponseMessages, finalAiMessageResponseMessages.getString("all_boobs_msg_list"), "all_boobs_msg_list", 4);
                    addParticularMsgList(finalAiMessageResponseMessages, finalAiMessageResponseMessages.getString("suck_panis_msg_list"), "suck_panis_msg_list", 4);
                    msgStringNameLocal = "suck_panis_msg_list";
                }
            } else {
                int whichOneToAdd = random.nextInt(6000);
                Log.d("", "629 addRestmessages inside whichOneToAdd  " + whichOneToAdd + " msgStringName " + msgStringName);

                if (whichOneToAdd % 2 != 0) {
                    addParticularMsgList(finalAiMessageResponseMessages, finalAiMessageResponseMessages.getString("all_boobs_msg_list"), "all_boobs_msg_list", 4);
                } else {
                    addParticularMsgList(finalAiMessageResponseMessages, finalAiMessageResponseMessages.getString("suck_panis_msg_list"), "suck_panis_msg_list", 4);
                    msgStringNameLocal = "suck_panis_msg_list";
                }

            }

            needToAddWhich = random.nextInt(5000);
            Log.d("", "643 addRestmessages inside needToAddWhich  " + needToAddWhich + " msgStringName " + msgStringNameLocal);
            if (needToAddWhich % 2 == 0) {
                addParticularMsgList(finalAiMessageResponseMessages, finalAiMessageResponseMessages.getString("all_ass_msg_list"), "all_ass_msg_list", 4);
            }
            addParticularMsgList(finalAiMessageResponseMessages, finalAiMessageResponseMessages.getString("lick_pussy_msg_list"), "lick_pussy_msg_list", 5);

        } catch (Exception e) {
            isRestMessagesAdded = false;
            Log.e("", "this is error " + e.getMessage());
        }

    }

    public final void addParticularMsgList(final JSONObject finalAiMessageResponseMessages, String msgLocal, final String msgStringName, int countReach) {
        Random random = new Random();

        int randomReached = random.nextInt(countReach) + 3;

        String[] addMsgString = msgLocal.split(",");
        for (int i = 0; i < randomReached; i++) {
            String currentMessage = addMsgString[random.nextInt(addMsgString.length)];
            if (!sentMessages.contains(currentMessage.trim().toLowerCase())) {
                sentMessages.add(currentMessage.trim().toLowerCase());

                consecutiveSoundCount = 0;
            }

            if (i >= 1) {
                Log.e("", "add sound lips first line msgStringName " + msgStringName);
                Random rand = new Random();
                int randAddMore = rand.nextInt(100);
                if (randAddMore < lipsSoundChanceLow) {
                    int numberOfSounds = 3;
                    addSoundEffectMessages(numberOfSounds);
                } else if (randAddMore < lipsSoundChanceHigh) {
                    currentMessage = lipsMsgList.get(rand.nextInt(lipsMsgList.size()));
                    if (!sentMessages.contains(currentMessage.trim().toLowerCase())) {
                        sentMessages.add(currentMessage.trim().toLowerCase());
                    }
                } else {
                    int addKiss = rand.nextInt(20);
                    if (addKiss % 2 == 0) {
                        currentMessage = lipsMsgList.get(rand.nextInt(lipsMsgList.size()));
                        if (!sentMessages.contains(currentMessage.trim().toLowerCase())) {
                            sentMessages.add(currentMessage.trim().toLowerCase());
                        }

                    }
                    int numberOfSounds = 3;
                    addSoundEffectMessages(numberOfSounds);
                    addKiss = rand.nextInt(20);
                    if (addKiss % 2 == 0) {
                        currentMessage = lipsMsgList.get(rand.nextInt(lipsMsgList.size()));
                        if (!sentMessages.contains(currentMessage.trim().toLowerCase())) {
                            sentMessages.add(currentMessage.trim().toLowerCase());
                        }
                    }

                }

                int addMoreItemToEnd = rand.nextInt(2);

                for (int l = 0; l < addMoreItemToEnd; l++) {
                    int needToAddLoveYou = rand.nextInt(500);
                    if (needToAddLoveYou % 2 == 0) {
                        int indLocation = sentMessages.size() - (rand.nextInt(10) + 1);
                        if (indLocation > maxIndexForInsert) {
                            if (indLocation < sentMessages.size()) {
                                currentMessage = loveMsgList.get(rand.nextInt(loveMsgList.size()));
                                if (!sentMessages.contains(currentMessage.trim().toLowerCase())) {
                                    sentMessages.add(indLocation, currentMessage.trim().toLowerCase());
                                    consecutiveSoundCount = 0;
                                }
                            }

                        }
                    }
                }

                try {

                    int randomCountOfShorts = rand.nextInt(5);
                    for (int k = 0; k < randomCountOfShorts; k++) {
                        int needInsertInMidLocation = rand.nextInt(k + 6);
                        String adultMsgList = finalAiMessageResponseMessages.getString("sex_middle_msg_list");
                        String[] adultMsgListS = adultMsgList.split(",");
                        String currentMessageFinal = adultMsgListS[adultMsgListS.length - 1];
                        if (!sentMessages.contains(currentMessageFinal.trim().toLowerCase())) {
                            sentMessages.add(sentMessages.size() - needInsertInMidLocation, currentMessageFinal.trim().toLowerCase());
                        }
                    }

                    if (msgStringName.equalsIgnoreCase("all_ass_msg_list") || msgStringName.equalsIgnoreCase("lick_pussy_msg_list")) {

                        int randomCountOfAss = rand.nextInt(7);
                        for (int k = 0; k < randomCountOfAss; k++) {
                            addSoundEffectMessages(rand.nextInt(1 + k) + 1);
                            int needInsertInMidLocation = rand.nextInt(8 + k);
                            String adultMsgList = finalAiMessageResponseMessages.getString("sex_during_fucking_msg_list");
                            String[] adultMsgListS = adultMsgList.split(",");
                            String currentMessageFinal = adultMsgListS[adultMsgListS.length - 1];
                            if (!sentMessages.contains(currentMessageFinal.trim().toLowerCase())) {
                                sentMessages.add(sentMessages.size() - needInsertInMidLocation, currentMessageFinal.trim().toLowerCase());
                            }

                        }

                    }

                    Log.e("", "add sound last line msgStringName " + msgStringName);
                    Log.e("", "adding sound and lips 767 msgStringName " + msgStringName);
                } catch (Exception e) {
                    Log.e("", "this is error " + e.getMessage());
                }
            }

            Log.e("", "this is add particular msg list msgStringName " + msgStringName);
        }
        Log.e("", "inside addParticularMsgList message " + aiMessageIndex + " msgStringName " + msgStringName);

    }

    public final void addSoundEffectMessages(int numberOfSounds) {

        if (numberOfSounds > 3) {
            numberOfSounds = 3;
        }
        Random random = new Random();
        int numberOfRepeat = random.nextInt(numberOfSounds) + 4;

        for (int i = 0; i < numberOfRepeat; i++) {

            int innerRepeatCount = random.nextInt(4);
            String soundString = soundEffectList.get(random.nextInt(soundEffectList.size()));
            for (int j = 0; j < innerRepeatCount; j++) {
                soundString = soundString + "" + soundEffectList.get(random.nextInt(soundEffectList.size()));
            }

            if (consecutiveSoundCount <= maxSameSoundCount && !sentMessages.contains(soundString.trim().toLowerCase())) {
                sentMessages.add(soundString.trim().toLowerCase());
                consecutiveSoundCount++;
            }

            if (i % 4 == 0) {
                soundString = loveMsgList.get(random.nextInt(loveMsgList.size()));
                if (!sentMessages.contains(soundString.trim().toLowerCase())) {
                    sentMessages.add(soundString.trim().toLowerCase());
                    consecutiveSoundCount = 0;
                }

            }

        }

    }

    public final void generateLipsMessages(String message) {
        String lipsChars[] = message.split(",");
        Random rand = new Random();

        int count = rand.nextInt(8) + 3;
        for (int i = 0; i < count; i++) {
            String ch1 = lipsChars[rand.nextInt(lipsChars.length)].trim();
            String ch2 = lipsChars[rand.nextInt(lipsChars.length)].trim();
            int randLipsSize = rand.nextInt(8) + 1;
            String lipsCharacter = "";
            for (int j = 0; j < randLipsSize; j++) {
                lipsCharacter = lipsCharacter + ch1 + ch2;
            }
            lipsMsgList.add(lipsCharacter);
        }

    }

    public static void initAiMessages(ChatMessageActivity activity) {
        if (JavaMainActivity.aiMessagesJson != null) {

            ListIterator<String> iterator = activity.msgListNames.listIterator();

            while (iterator.hasNext() && activity.msgListNames.size() > activity.aiMessageIndex) {
                String msgStringName = iterator.next();
                activity.addMessageFromJson(JavaMainActivity.aiMessagesJson, msgStringName, activity.aiMessageIndex++);
                Log.e("", "inside iterator " + activity.aiMessageIndex + " string name " + msgStringName);
            }
        } else {
            activity.firestore.collection("new_AI_msg_collection").document("new_AI_msg_docs").get().addOnCompleteListener(new AiResponseLoadListener(activity));

        }

        new Handler().postDelayed(new AiMessagesSaveTask(activity), 1000);
        new Handler().postDelayed(new MessageLoadTask(activity), 1000);

    }

    public void openMediaMessage(ChatMsgModel chatMsgModel) {
        if (chatMsgModel.getMsgContent() != null && chatMsgModel.getMsgContent().trim().length() > 1) {
            if (!chatMsgModel.getmUID().equalsIgnoreCase(session.getUserId())) {
                if (session.getGems() <= 0) {
                    fadeInView(this, subsLayout);
                    return;
                }
                Intent intent = new Intent(this, OpenMediaFile.class);
                intent.putExtra("media_source", chatMsgModel.getMsgContent());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, OpenMediaFile.class);
                intent.putExtra("media_source", chatMsgModel.getMsgContent());
                startActivity(intent);
            }

        }
    }

    public final void updatePremiumShow(boolean isPremiumShow) {
        String devId = BlockedNames.getDeviceId(ChatMessageActivity.this);
        final Map<String, Object> vipData = new HashMap<>();
        vipData.put("isPremiumShow", isPremiumShow);

        database.getReference("messages").child(devId).child(session.getUserId()).child(otherUserId + "_extra_data").child("user_info").setValue(vipData);
    }

    public final void sendAiMessage(final String message, final int type) {
        Log.e("", "is ai alivee " + isAiAlive);
        if (isAiAlive && message.trim().length() > 0) {
            final DatabaseReference typingRef = FirebaseDatabase.getInstance().getReference().child("userTypInfoData").child(otherUserData.getUserId()).child("Detail_" + session.getUserId()).child("");

            if (type == 1) {
                final Map<String, Object> typeInfo = new HashMap<>();
                typeInfo.put("is_typing", true);
                typingRef.updateChildren(typeInfo);
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (type == 1) {
                        final Map<String, Object> typingMap = new HashMap<>();
                        typingMap.put("is_typing", false);
                        typingRef.updateChildren(typingMap);
                    }
                    sendFinalAiMessage(ChatMessageActivity.this, message, type);

                    if (pendingMessage.trim().length() > 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendFinalAiMessage(ChatMessageActivity.this, pendingMessage, 1);
                                pendingMessage = "";
                            }
                        }, 500);
                    }
                }
            }, FINAL_MESSAGE_DELAY_MS);

        }

    }

    public static void sendFinalAiMessage(ChatMessageActivity activity, String message, int type) {
        if (type == 1) {
            activity.aiMessageSentCount++;
        } else {
            activity.aiMessageSentCount = 0;
        }
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        FirebaseFirestore firestoreFinal = FirebaseFirestore.getInstance();
        Log.e("", " sendFinalAiMessage " + activity.currentAiMessage.text);
        final String messageId = "" + System.currentTimeMillis();
        try {
            final HashMap<String, Object> messageMap = new HashMap<>();

            messageMap.put("mUID", activity.otherUserData.getUserId());
            messageMap.put("messageId", messageId);
            messageMap.put("msgContent", message);
            messageMap.put("msgType", type);
            messageMap.put("msgTimeStamp", ServerValue.TIMESTAMP);
            messageMap.put("isAdultMsg", false);
            messageMap.put("msgSeenStatus", true);
            String devId = BlockedNames.getDeviceId(activity);
            database.getReference("messages").child(devId).child(activity.session.getUserId()).child(activity.otherUserData.getUserId()).child(messageId).setValue(messageMap).addOnCompleteListener(new SendFinalMessageListener(activity, database, messageId, messageMap, type, firestoreFinal));

        } catch (Exception ex) {
            Log.e("", "this is error " + ex.getMessage());
        }
    }

    public static void fadeInView(ChatMessageActivity activity, View view) {
        final Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fade_in_anim);
        animation.reset();
        view.setVisibility(View.VISIBLE);
        view.clearAnimation();
        view.startAnimation(animation);
    }

    public static void reportUser(ChatMessageActivity activity, String reportMessage) {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        UserDataModel reportedUser = activity.otherUserData;
        reportedUser.setReport_number(reportedUser.getReport_number() + 1L);
        firestore.collection("UserReports").document(activity.otherUserData.getUserId()).set(activity.otherUserData).addOnCompleteListener(new ReportCompleteListener(activity, firestore));
    }

    public final void showAiTyping(final ArrayList<ChatMsgModel> localChatMessages, final boolean localIsAiAlive, final ArrayList<ChatMessage> localAiMessageList, final ArrayList<String> localSentMessages, final UserDataModel localOtherUserData, final ChatMessage aiMessage, final int aiMessageIndex) {
        Log.e("", "this is Ai typing " + aiMessage.text);
        DatabaseReference databaseReferenceChat = FirebaseDatabase.getInstance().getReference().child("userTypInfoData").child(localOtherUserData.getUserId()).child("Detail_" + session.getUserId()).child("");
        final Map<String, Object> typingMap = new HashMap<>();
        typingMap.put("is_typing", true);
        databaseReferenceChat.updateChildren(typingMap);

        long count = aiMessage.text.split("").length;
        if (localChatMessages.size() < 20) {
            new TypingTask(localChatMessages, localIsAiAlive, localAiMessageList, localSentMessages, localOtherUserData, aiMessage).execute(new Integer[]{25});
        } else {
            new TypingTask(localChatMessages, localIsAiAlive, localAiMessageList, localSentMessages, localOtherUserData, aiMessage).execute(new Integer[]{18});
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Boolean myIsAdult = false;
                boolean needToUpdate = true;
                for (int i = 0; i < localChatMessages.size(); i++) {
                    if (localChatMessages.get(i).getMsgContent().toLowerCase().trim().equals(aiMessage.text.toLowerCase().trim()) && !aiMessage.text.equalsIgnoreCase("") && !aiMessage.text.equalsIgnoreCase("hello") && !localChatMessages.get(i).getmUID().equalsIgnoreCase(session.getUserId())) {
                        Log.d("", "message already contains " + aiMessage.text);
                        Log.e("", "this is ai before removing message list size " + localAiMessageList.size());

                        if (aiMessageIndex >= 0 && aiMessageIndex < sentMessages.size() && aiMessageIndex < aiMessageList.size()) {
                            sentMessages.remove(aiMessageIndex);
                            aiMessageList.remove(aiMessageIndex);
                            needToUpdate = false;
                        }
                        Log.e("", "this is ai after removing message list size " + localAiMessageList.size() + " index " + aiMessageIndex);
                        break;
                    }

                }
                DatabaseReference typingRefAfter = FirebaseDatabase.getInstance().getReference().child("userTypInfoData").child(localOtherUserData.getUserId()).child("Detail_" + session.getUserId()).child("");
                final Map<String, Object> typingInfo = new HashMap<>();
                typingInfo.put("is_typing", myIsAdult);
                typingRefAfter.updateChildren(typingInfo);
                Log.d("", "need to update " + needToUpdate);
                if (needToUpdate) {
                    ChatMessageActivity activity = ChatMessageActivity.this;
                    activity.aiMessageSentCount++;
                    FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
                    FirebaseFirestore firestoreFinal = FirebaseFirestore.getInstance();
                    Log.e("", " sendFinalAiMessage " + aiMessage.text);
                    String messageId = "" + System.currentTimeMillis();
                    try {
                        HashMap<String, Object> finalMessage = new HashMap<>();
                        finalMessage.put("mUID", localOtherUserData.getUserId());
                        finalMessage.put("messageId", messageId);
                        finalMessage.put("msgContent", aiMessage.text.trim());
                        finalMessage.put("msgType", aiMessage.type);
                        finalMessage.put("msgTimeStamp", ServerValue.TIMESTAMP);
                        finalMessage.put("isAdultMsg", myIsAdult);
                        finalMessage.put("msgSeenStatus", true);
                        String devId = BlockedNames.getDeviceId(activity);
                        firebaseDatabase.getReference("messages").child(devId).child(activity.session.getUserId()).child(localOtherUserData.getUserId())
                                .child(messageId).setValue(finalMessage)
                                .addOnCompleteListener(new MessageSendCompleteListener(activity, firebaseDatabase, localOtherUserData, messageId, finalMessage, aiMessage, firestoreFinal));
                    } catch (Exception ex) {
                        Log.e("", "this is error " + ex.getMessage());
                    }
                }
            }
        }, count * DELAY_CHAR_MS * 5L);

    }

    public static void sendMessageOfAI(ChatMessageActivity myActivity, ArrayList chatMessages, boolean myIsAiAlive, ArrayList aiMessageList, ArrayList aiSentMessages, UserDataModel userData, ChatMessage aiMessage) {
        if (myActivity.chatMessages.size() >= 8) {
            int randValue = new Random().nextInt(3) + 3;
            if (myActivity.aiMessageSentCount >= randValue) {

                int randValue2 = new Random().nextInt(5) + 4;
                if (myActivity.chatMessages.size() % randValue2 == 0) {

                    int selectedPosition = -1;
                    for (int j = 0; j < 5; j++) {
                        if (myActivity.chatMessages.get(j).getMsgContent().contains("my pussy") || myActivity.chatMessages.get(j).getMsgContent().contains("meri chut") || myActivity.chatMessages.get(j).getMsgContent().contains("dalo chut") || myActivity.chatMessages.get(j).getMsgContent().contains("chut")) {
                            selectedPosition = 0;
                            break;
                        } else if (myActivity.chatMessages.get(j).getMsgContent().contains("bubs") || myActivity.chatMessages.get(j).getMsgContent().contains("milk") || myActivity.chatMessages.get(j).getMsgContent().contains("tits") || myActivity.chatMessages.get(j).getMsgContent().contains("boob") || myActivity.chatMessages.get(j).getMsgContent().contains("boobs") || myActivity.chatMessages.get(j).getMsgContent().contains("mamme") || myActivity.chatMessages.get(j).getMsgContent().contains("bube") || myActivity.chatMessages.get(j).getMsgContent().contains("nippl")) {
                            selectedPosition = 1;
                            break;

                        }
                    }

                    try {
                        if (selectedPosition == 0) {
                            JSONObject bodyTypes = JavaMainActivity.pusImgData.getJSONObject(myActivity.otherUserData.getUserBodyColor());
                            JSONArray bodyType1 = bodyTypes.getJSONArray(myActivity.otherUserData.getUserBodyType());
                            if (bodyType1.length() > myActivity.otherUserData.getPusImgArrayIndex()) {
                                JSONObject imageArrayList = bodyType1.getJSONObject(myActivity.otherUserData.getPusImgArrayIndex().intValue());
                                JSONArray verifiedLinks = imageArrayList.getJSONArray("image_array");
                                JSONObject imageLinkObject = verifiedLinks.getJSONObject(new Random().nextInt(verifiedLinks.length()));

                                myActivity.updatePremiumShow(!myActivity.session.isPremium());
                                String imgLinks = imageLinkObject.getString("img_link");

                                myActivity.pendingMessage = myActivity.pussyList.get(new Random().nextInt(myActivity.pussyList.size()));
                                myActivity.sendAiMessage(imgLinks, 2);
                                myActivity.session.setGems(myActivity.session.getGems() - 2L);

                            }
                        } else if (selectedPosition == 1) {
                            JSONObject bodyTypes = JavaMainActivity.booImgData.getJSONObject(myActivity.otherUserData.getUserBodyColor());
                            JSONArray bodyType1 = bodyTypes.getJSONArray(myActivity.otherUserData.getUserBodySize());
                            if (bodyType1.length() > myActivity.otherUserData.getBooImgArrayIndex()) {
                                JSONObject imageArrayList = bodyType1.getJSONObject(myActivity.otherUserData.getBooImgArrayIndex().intValue());

                                JSONArray verifiedLinks = imageArrayList.getJSONArray("image_array");
                                JSONObject imageLinkObject = verifiedLinks.getJSONObject(new Random().nextInt(verifiedLinks.length()));
                                String imgLinks = imageLinkObject.getString("img_link");
                                myActivity.updatePremiumShow(!myActivity.session.isPremium());
                                myActivity.pendingMessage = myActivity.boobsList.get(new Random().nextInt(myActivity.boobsList.size()));
                                myActivity.sendAiMessage(imgLinks, 2);
                                myActivity.session.setGems(myActivity.session.getGems() - 1L);
                            }
                        }
                    } catch (Exception ex) {
                        Log.e("", "this is error " + ex.getMessage());

                    }

                }
            }
        }

        Log.e("", "comes inside sendMessageOfAI myisAiAlive " + myIsAiAlive);
        boolean[] isAiAliveLocal = {myIsAiAlive};
        if (myIsAiAlive && chatMessages.size() > 0) {
            boolean finalIsAiSendMessage = false;
            for (int i = 0; i < chatMessages.size() && aiMessageList.size() > 0; i++) {
                Log.e("", "this is message " + ((ChatMsgModel) chatMessages.get(i)).getMsgContent() + " ai first msg " + ((ChatMessage) aiMessageList.get(0)).text);
                if (((ChatMsgModel) chatMessages.get(i)).getmUID().equalsIgnoreCase(userData.getUserId())) {
                    Log.e("", "line 1369 " + myIsAiAlive + " ");
                    String lastMessage = ((ChatMessage) aiMessageList.get(aiMessageList.size() - 1)).text;
                    long minutesBefore = BlockedNames.minutesBetween(((ChatMsgModel) chatMessages.get(i)).getMsgTimeStamp(), System.currentTimeMillis());
                    String currentMessage = ((ChatMsgModel) chatMessages.get(i)).getMsgContent().trim();

                    Log.e("", "this is current message " + currentMessage + " value of i " + i);
                    Log.e("", "this last Msg Minutes Before " + minutesBefore);
                    Log.e("", "ai this last message " + lastMessage + " size " + aiMessageList.size());

                    Log.e("", "last send message " + ((ChatMsgModel) chatMessages.get(i)).getMsgContent());
                    Log.e("", " ai list size " + aiSentMessages.size());
                    int myLastMessageIndex = aiSentMessages.indexOf(currentMessage.toLowerCase().trim());
                    if (myLastMessageIndex == -1 && chatMessages.size() < 12) {
                        myLastMessageIndex = 1;
                    }

                    Log.e("", "line 1384 " + myLastMessageIndex + " messageContent " + currentMessage + " lastMessageIndex " + myLastMessageIndex);
                    if (myLastMessageIndex == -1 || myActivity.noExchangeList.contains(currentMessage) || myActivity.stopReplyList.contains(currentMessage) || myActivity.niceReplyList.contains(currentMessage)) {

                        Log.e("", "line 1389 " + myLastMessageIndex + " messageContent " + currentMessage + " lastMessageIndex " + myLastMessageIndex);
                        Log.e("", " current messageContent " + currentMessage);

                        finalIsAiSendMessage = true;

                    } else if (lastMessage.trim().equalsIgnoreCase(((ChatMsgModel) chatMessages.get(i)).getMsgContent().trim()) || minutesBefore > 12) {
                        Log.e("", "line 1394 " + myLastMessageIndex + " messageContent " + currentMessage + " lastMessageIndex " + myLastMessageIndex);
                        Log.e("", "this alive false set " + lastMessage);
                        myActivity.deactivateAiForUser();
                        isAiAliveLocal[0] = false;

                        if (userData.getUserId().equalsIgnoreCase(myActivity.otherUserId)) {
                            myActivity.isAiAlive = false;
                        }

                        return;
                    } else {
                        if (myLastMessageIndex < aiMessageList.size() - 1) {

                            Log.e("", "line 1407 " + myLastMessageIndex + " messageContent " + currentMessage + " lastMessageIndex " + myLastMessageIndex);

                            // skip ahead, at most to the script's last line, once enough private messages were exchanged
                            if (myActivity.privateMsgCount >= myActivity.privateMsgLimit && myLastMessageIndex + 1 < myActivity.maxMessagesCount) {
                                myLastMessageIndex = Math.min(new Random().nextInt(4) + myActivity.maxMessagesCount + 5, aiMessageList.size() - 2);
                            }
                            int nextMessageIndex = myLastMessageIndex + 1;
                            ChatMessage chatMessage = (ChatMessage) aiMessageList.get(nextMessageIndex);
                            Log.e("", "current sending message 2177 " + chatMessage.text);
                            if (userData.getUserId().equalsIgnoreCase(myActivity.otherUserId)) {
                                myActivity.currentAiMessage = chatMessage;
                            }
                            Log.e("", "this is ai curr sending message content " + chatMessage.text);
                            if (minutesBefore >= 1) {
                                new Handler().postDelayed(new MessageSendRetryRunnable(myActivity, chatMessage, chatMessages, myIsAiAlive, aiMessageList, aiSentMessages, userData, myLastMessageIndex), new Random().nextInt(2000) + 4000);
                            } else if (chatMessage.text.length() > 1) {
                                myActivity.showAiTyping(chatMessages, myIsAiAlive, aiMessageList, aiSentMessages, userData, chatMessage, nextMessageIndex);
                            }

                        } else {
                            Log.e("", "line 1421 " + myLastMessageIndex + " messageContent " + currentMessage + " lastMessageIndex " + myLastMessageIndex);
                            Log.e("", "362 this alive false set " + myActivity.isAiAlive);
                            isAiAliveLocal[0] = false;
                            if (userData.getUserId().equalsIgnoreCase(myActivity.otherUserId)) {
                                myActivity.isAiAlive = false;
                            }
                        }

                        finalIsAiSendMessage = true;
                        break;
                    }

                }

            }

            Log.e("", "997 this is ai curr sending message finalIsAiSendMessage " + finalIsAiSendMessage + " ai message list size " + aiMessageList.size());
            new Handler().postDelayed(new UserListProcessRunnable(myActivity, finalIsAiSendMessage, aiMessageList, chatMessages, isAiAliveLocal, aiSentMessages, userData), 200);
        }
        Log.e("", "at end send ai message isaiali " + myActivity.isAiAlive + " isAIAliveLocalValue[0] " + isAiAliveLocal[0]);

    }

    public void uploadChatImage(Uri uri, final HashMap<String, Object> messageMap) {
        firebaseAuth = FirebaseAuth.getInstance();
        chatStorageRef = FirebaseStorage.getInstance().getReference();
        final File file = new File(uri.getPath());
        try {
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            String filePath = getCacheDir().getPath() + File.separator + "images";
            Bitmap mBitmap = AppUtils.decodeScaledBitmap(file, 400, 400);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            imageBytes = baos.toByteArray();

            if (imageBytes == null) {
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                return;
            }

            final StorageReference imageRef = chatStorageRef.child("chatsImage")
                    .child(firebaseAuth.getUid()).child(System.currentTimeMillis() + "_chat_message_img" + ".jpg");

            Log.e("", "FILE UPLOADING ");
            UploadTask uploadTask = imageRef.putBytes(imageBytes);
            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.e("", "exception error " + e.getMessage());
                    Toast.makeText(ChatMessageActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }).addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onComplete(Task<UploadTask.TaskSnapshot> task) {
                    if (task.isSuccessful()) {
                        Log.e("", "complete success");
                    }

                }
            }).continueWithTask(new Continuation() {
                @Override
                public Object then(Task task) throws Exception {
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }
                    Log.e("", "image upload success");
                    // Continue with the task to get the download URL
                    return imageRef.getDownloadUrl();
                }
            }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> task) {
                    if (task.isSuccessful()) {

                        Uri downloadUri = task.getResult();

                        messageMap.put("msgContent", downloadUri.toString());
                        final String messageId = messageMap.get("messageId").toString();

                        if (messageIds.contains(messageId)) {
                            int index = messageIds.indexOf(messageId);
                            ChatMsgModel oldMessage = chatMessages.get(index);
                            oldMessage.setMsgContent(downloadUri.toString());
                            chatAdapter.notifyItemChanged(index);

                            Log.d("", "index  " + index);

                        }

                        String devId = BlockedNames.getDeviceId(ChatMessageActivity.this);
                        database.getReference("messages").child(devId).child(session.getUserId()).child(otherUserId)
                                .child(messageId).setValue(messageMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {

                                if (task.isSuccessful()) {
                                    database.getReference("messages").child(otherUserData.getUserDeviceId())
                                            .child(otherUserId)
                                            .child(session.getUserId())
                                            .child(messageId)
                                            .setValue(messageMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(final Task<Void> task) {
                                            if (task.isSuccessful()) {
                                                updateLastMessage(ChatMessageActivity.this, 2, "Media Message");
                                            }
                                        }
                                    });
                                }
                            }
                        });

                    }
                }
            });

        } catch (Exception e) {
            Log.e("", "this is error " + e.getMessage());
        }

    }

    public static boolean containsMessage(ChatMessageActivity myActivityData, String messageContent, String userIdLocal) {
        boolean found = false;
        for (int i = 0; i < myActivityData.chatMessages.size(); i++) {
            if (messageContent.equalsIgnoreCase(myActivityData.chatMessages.get(i).getMsgContent()) && userIdLocal.equalsIgnoreCase(myActivityData.chatMessages.get(i).getmUID())) {
                return true;
            }

        }

        return found;
    }

    public static void updateLastMessage(ChatMessageActivity myActivity, int messageType, String newMessage) {
        try {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            if (myActivity.otherUserData.isHasUserAi()) {
                final Map<String, Object> chatMap = new HashMap<>();
                chatMap.put("hasUserOnline", true);
                chatMap.put("userLastActiveTime", FieldValue.serverTimestamp());
                firestore.collection("UserData").document(myActivity.otherUserData.getUserId()).update(chatMap);

            }

            if (messageType != 1) {
                newMessage = "";
            }

            final Map<String, Object> chatData = new HashMap<>();
            chatData.put("lastMsgType", messageType);
            chatData.put("lastMsgSentUserId", myActivity.session.getUserId());
            chatData.put("lastMsgTimeStamp", FieldValue.serverTimestamp());
            chatData.put("lastMsgContent", newMessage);

            WriteBatch batch = myActivity.firestore.batch();
            // entry in my chat list
            chatData.put("hasNewMsg", false);
            chatData.put("frndUserImg", myActivity.otherUserData.getUserImgList().get(0));
            chatData.put("frndUserGender", myActivity.otherUserData.getUserGender());
            chatData.put("frndUserName", myActivity.otherUserData.getUserName());
            chatData.put("", myActivity.otherUserData.getUserId());
            batch.set(AppUtils.getChatListRef(myActivity.getApplication(), myActivity.session.getUserId()).document(myActivity.otherUserId), chatData, SetOptions.merge());

            // entry in the other user's chat list
            chatData.put("hasNewMsg", true);
            chatData.put("frndUserGender", myActivity.session.getUserGender());
            chatData.put("frndUserName", myActivity.session.getUserName());
            chatData.put("frndUserImg", myActivity.session.getUserImage());
            chatData.put("", myActivity.session.getUserId());
            batch.set(AppUtils.getChatListRef(myActivity.getApplication(), myActivity.otherUserData.getUserId()).document(myActivity.session.getUserId()), chatData, SetOptions.merge());

            batch.commit().addOnFailureListener(new ChatMessageErrorLogger(myActivity)).addOnCompleteListener(new FinalMessageCompleteListener(myActivity, newMessage, messageType));

        } catch (Exception e) {
            Log.e("", " error " + e.getMessage());
        }
    }

    public static void showRateUsDialog(ChatMessageActivity activity, Activity ownerActivity) {
        activity.session.setRateUsState(60L);
        try {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(ownerActivity);
            LayoutInflater inflater = ownerActivity.getLayoutInflater();
            View layout = inflater.inflate(R.layout.show_rate_us_dialog, null);
            RatingBar ratingBar = layout.findViewById(R.id.user_rating);
            TextView rate_us_later = layout.findViewById(R.id.not_now), rate_us_now = layout.findViewById(R.id.submit_rating);
            builder.setView(layout);
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            rate_us_now.setOnClickListener(new RatingSubmitListener(activity, ratingBar, dialog));
            rate_us_later.setOnClickListener(new ChatMessageCancelListener(activity, dialog));
            dialog.show();
        } catch (Exception e) {
            Log.e("", "this is error " + e.getMessage());
        }
    }

    public static void setTypingStatus(ChatMessageActivity activity, HashMap typingUpdate, boolean status) {
        if (status) {
            activity.typingStatus = 1;
        } else {
            activity.typingStatus = 0;
        }

        DatabaseReference typingRef = activity.myTypingRef;
        if (typingRef != null) {
            typingRef.updateChildren(typingUpdate);
        }
    }

    public class TypingTask extends AsyncTask {
        public ArrayList<ChatMsgModel> messages;
        public boolean isAiAlive;
        public final ArrayList<ChatMessage> aiMessageList;
        public ArrayList<String> contentList;
        public UserDataModel userData;
        public ChatMessage aiMessage;

        public TypingTask(ArrayList<ChatMsgModel> localChatMessages, boolean localIsAiAlive, ArrayList<ChatMessage> localAiMessageList, ArrayList<String> localSentMessages, UserDataModel localOtherUserData, ChatMessage mAiMessage) {
            messages = localChatMessages;
            isAiAlive = localIsAiAlive;
            aiMessageList = localAiMessageList;
            contentList = localSentMessages;
            userData = localOtherUserData;
            aiMessage = mAiMessage;
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public Object doInBackground(Object[] objects) {
            Integer[] seconds = (Integer[]) objects;
            for (int i = 0; i <= seconds[0]; i++) {
                try {
                    Thread.sleep(1000);
                    publishProgress(new Integer[]{i});
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
            return "Task Completed.";
        }

        @Override
        public void onPostExecute(Object o) {
            int aiMessageSentContinous = 0;
            int needToSendMessageCount = new Random().nextInt(5) + 2;

            for (int i = 0; i < needToSendMessageCount && i < messages.size(); i++) {
                if (messages.get(i).getmUID().equalsIgnoreCase(userData.getUserId())) {
                    aiMessageSentContinous++;
                }
            }
            if (aiMessageSentContinous < needToSendMessageCount) {
                sendMessageOfAI(ChatMessageActivity.this, messages, isAiAlive, aiMessageList, contentList, userData, aiMessage);
            }
        }
    }
}
