/*
 * Opens VideoPlayFullScreen from the main activity, with the boolean extra "from_main" set to true
 * for that screen to read.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.chat.randomchatapp.Activity.JavaMainActivity;
import com.chat.randomchatapp.Activity.VideoPlayFullScreen;

public class FullScreenClickListener implements View.OnClickListener {
    private final JavaMainActivity mainActivity;

    public FullScreenClickListener(JavaMainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent fullscreenIntent = new Intent(mainActivity, VideoPlayFullScreen.class);
        fullscreenIntent.putExtra("from_main", true);
        mainActivity.startActivity(fullscreenIntent);
    }
}
