/*
 * Sends the main activity back to its home page by handing the click to
 * JavaMainActivity.showHomePageFor.
 */
package app.listeners;

import android.view.View;

import com.chat.randomchatapp.Activity.JavaMainActivity;

public class MainActionClickListener implements View.OnClickListener {
    private final JavaMainActivity mainActivity;

    public MainActionClickListener(JavaMainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View view) {
        JavaMainActivity.showHomePageFor(mainActivity);
    }
}
