/*
 * Answers MediaPlayer errors on the calling screen by returning true, which marks each error as
 * handled, so MediaPlayer does not then call its completion listener.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.chat.randomchatapp.Activity.CallingJavaActivity;

public class CallingErrorListener implements MediaPlayer.OnErrorListener {
    public final CallingJavaActivity activity;

    public CallingErrorListener(CallingJavaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return true;
    }
}
