package app.listeners;

import com.chat.randomchatapp.Activity.FreeRandomVideoCall;
import com.google.android.gms.tasks.OnFailureListener;

import util.LogHelper;

public class FreeCallFailureListener implements OnFailureListener {

    public final FreeRandomVideoCall call;

    public FreeCallFailureListener(FreeRandomVideoCall call) {
        this.call = call;
    }

    @Override
    public void onFailure(Exception e) {
        LogHelper.logError(e, LogHelper.newBuilder("this is error "), "");
    }
}
