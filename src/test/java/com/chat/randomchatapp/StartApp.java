/*
 * Walks activities one after another in a single Robolectric test: click() performs a click and
 * drains the main looper, next() builds and resumes the activity that an earlier one recorded as
 * started, and screen() drains again, lists visible texts and draws the window into a PNG. Every
 * helper drains the looper, so callbacks posted by the screens have run before the next view is
 * looked up.
 */
package com.chat.randomchatapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.chat.randomchatapp.Activity.ChatMessageActivity;
import com.chat.randomchatapp.Activity.VideoPlayFullScreen;
import com.chat.randomchatapp.Models.UserDataModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app under Robolectric, the app's host here. With no start.activity it walks a
 * new user's path through the real screens by clicking their views (launcher and policy, video, "start chatting",
 * sign-up, main screen, chats tab, a chat with a stored user), and for each screen prints the texts it shows (and a
 * showing dialog's) and writes a PNG screenshot to target/screens/. -Dstart.activity=CLASS opens that one screen
 * (PNG at -Dstart.png, default target/screen.png). Run only by name: -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    /**
     * Incremented by screen() before naming each file, so the first file is 01-launcher.png; the
     * single-screen path leaves it at 0.
     */
    private int step;

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity");
        if (name != null) {
            // setup() creates, starts and resumes the activity and makes its window visible.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
            screen(activity, System.getProperty("start.png", "target/screen.png"));
            return;
        }
        new File("target/screens").mkdirs();
        // Fixed device id for the run; the message below is written under the same id, right after
        // messages/.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device_new_user");

        VideoPlayFullScreen launcher = Robolectric.buildActivity(VideoPlayFullScreen.class).setup().get();
        screen(launcher, "launcher");
        // A dialog must be showing after the launcher's setup; with none, getLatestDialog() is
        // null and this throws.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.accept_terms));
        screen(launcher, "policy-accepted-video");
        System.out.println("(player: " + (launcher.youTubePlayer != null ? "playing " + launcher.videoId : "no video") + ")");

        click(launcher.findViewById(R.id.start_chatting));
        // Each next() throws NullPointerException if the activity before it started nothing; two
        // hops lead to sign-up.
        Activity main = next(launcher);
        Activity signUp = next(main);
        screen(signUp, "sign-up");
        ((EditText) signUp.findViewById(R.id.user_name)).setText("Sam");
        ((EditText) signUp.findViewById(R.id.user_age)).setText("25");
        ((Spinner) signUp.findViewById(R.id.gender_spinner)).setSelection(1);
        click(signUp.findViewById(R.id.terms_check_box));
        screen(signUp, "sign-up-filled");
        click(signUp.findViewById(R.id.sign_up_btn));

        main = next(signUp);
        screen(main, "main");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.notice_ok));
        screen(main, "home");
        click(main.findViewById(R.id.nav_chats));
        screen(main, "chats-tab");

        // the new user has no chat yet: open one with a stored user as the tabs' rows do, from its UserData document,
        // holding one stored message from her
        Map<String, Object> message = new HashMap<>();
        message.put("mUID", "user_ana");
        message.put("messageId", "welcome");
        message.put("msgContent", "Hi, welcome to the app!");
        message.put("msgType", 1);
        message.put("msgTimeStamp", System.currentTimeMillis());
        message.put("msgSeenStatus", false);
        // The path parts are the device id set above, FirebaseAuth's current uid, the sender's id
        // and the message id.
        FirebaseDatabase.getInstance().getReference("messages/device_new_user/" + FirebaseAuth.getInstance().getUid()
                + "/user_ana/welcome").setValue(message);
        // Nothing in this walk writes UserData/user_ana, so it must be in the data the run starts
        // with.
        Task<DocumentSnapshot> stored = FirebaseFirestore.getInstance().collection("UserData").document("user_ana").get();
        // getResult() throws IllegalStateException on an incomplete task, so the looper is drained
        // first.
        idle();
        Intent intent = new Intent(main, ChatMessageActivity.class);
        intent.putExtra("userData", stored.getResult().toObject(UserDataModel.class));
        intent.putExtra("isDetailAvailable", true);
        main.startActivity(intent);
        screen(next(main), "chat");
    }

    /**
     * Ten 50 ms steps advance the main looper's clock by 500 ms, running posted tasks and delayed
     * ones that fall due in that span; longer delays stay queued.
     */
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static Activity next(Activity from) throws Exception {
        // The returned intent is removed from the recorded list, so another call on the same
        // activity gets another start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        System.out.println("-> " + intent.getComponent().getShortClassName());
        try {
            // Passing the intent hands the new activity its extras; the looper is drained even if
            // setup() throws.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } finally {
            idle();
        }
    }

    private void screen(Activity activity, String label) throws Exception {
        idle();
        // Only a label ending in .png is used as a path; otherwise step 5 with label main gives
        // target/screens/05-main.png.
        String png = label.endsWith(".png") ? label : String.format("target/screens/%02d-%s.png", ++step, label);
        View root = activity.getWindow().getDecorView();
        root.jumpDrawablesToCurrentState(); // drawn settled: state animations (a ticked box) don't run here
        System.out.println("== " + (step > 0 ? step + " " + label + ": " : "") + activity.getClass().getSimpleName());
        printTexts(root);
        // createBitmap rejects a width or height of 0, which a decor view that was never laid out
        // has, so the bitmap is at least 1x1.
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        root.draw(canvas);
        // The latest dialog may no longer be showing, hence the check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogRoot = dialog.getWindow().getDecorView();
            System.out.println("-- dialog");
            printTexts(dialogRoot);
            // Centres the dialog with no dimming: a 411 px wide shot and a 300 px wide dialog give
            // a left offset of 55.5.
            canvas.translate((shot.getWidth() - dialogRoot.getWidth()) / 2f, (shot.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + new File(png).getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Skips a hidden view's whole subtree, since its children cannot show either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint, so the unfilled sign-up form still lists its
            // prompts; buttons print too.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(shown + (view instanceof CheckBox && ((CheckBox) view).isChecked() ? " [x]" : ""));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
