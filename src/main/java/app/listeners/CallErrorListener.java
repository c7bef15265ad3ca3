/*
 * Handles a MediaPlayer error during a call by returning true, which tells the player the error
 * was handled, so no completion callback follows.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.chat.randomchatapp.Activity.CallingJavaActivity;

public class CallErrorListener implements MediaPlayer.OnErrorListener {
    private final CallingJavaActivity callActivity;

    public CallErrorListener(CallingJavaActivity activity) {
        this.callActivity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int errCode, int extraErrCode) {
        return true;
    }
}
