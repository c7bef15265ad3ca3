package app;

import com.chat.randomchatapp.R;

/** View ids of layout activity_calling, as CallingActivity reads them. */
public class ViewIds {
    public static final int user_img = R.id.user_img;
    public static final int userName = R.id.userName;
    public static final int ivCall = R.id.ivCall;
    public static final int rlKeys = R.id.rlKeys;
    public static final int tvTime = R.id.tvTime;
    public static final int ivHangup = R.id.ivHangup;
    public static final int ivRecord = R.id.ivRecord;
    public static final int ivDial = R.id.ivDial;
    public static final int ivSpeaker = R.id.ivSpeaker;
    public static final int ivBluetooth = R.id.ivBluetooth;
    public static final int ivContact = R.id.ivContact;
    public static final int ivMore = R.id.ivMore;
}
