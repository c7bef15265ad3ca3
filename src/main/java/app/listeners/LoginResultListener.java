/*
 * After a successful Firebase sign-in, builds a profile map from device details, the entered form
 * fields, the email and the device token. It merges that map into the Firestore document
 * UserData/uid and passes control to SignInCompleteListener with the image name and device id.
 * Nothing happens when sign-in fails or the screen's loginInProgress flag is already set.
 */
package app.listeners;

import android.os.Build;
import android.provider.Settings;

import com.chat.randomchatapp.Activity.LoginActivityScreen;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.BlockedNames;
import app.UserSession;

public class LoginResultListener implements OnCompleteListener<AuthResult> {

    // The sign-up screen
    public final LoginActivityScreen screen;

    // Required parameters
    public final String email;
    public final String password;
    public final String deviceToken;

    public LoginResultListener(LoginActivityScreen screen, String email,
                               String password, String deviceToken) {
        this.screen = screen;
        this.email = email;
        this.password = password;
        this.deviceToken = deviceToken;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful() && !screen.loginInProgress) {
            // Stored on the screen because its uid is read below for the profile and for the
            // document path.
            screen.currentUser = task.getResult().getUser();
            Map<String, Object> userProfileDataMap = new HashMap<>();
            // Device fields come from android.os.Build and from the BlockedNames helpers for the
            // wlan0 and default interfaces and for IPv4 and IPv6 addresses.
            userProfileDataMap.put("devmanufacturer", Build.MANUFACTURER);
            userProfileDataMap.put("devbrand", Build.BRAND);
            userProfileDataMap.put("devboard", Build.BOARD);
            userProfileDataMap.put("devhardware", Build.HARDWARE);
            userProfileDataMap.put("devserial", Build.SERIAL);
            userProfileDataMap.put("devbootloader", Build.BOOTLOADER);
            userProfileDataMap.put("devuser", Build.USER);
            userProfileDataMap.put("devhost", Build.HOST);
            userProfileDataMap.put("devversion", Build.VERSION.RELEASE);
            userProfileDataMap.put("devmacLan", BlockedNames.getMacAddress("wlan0"));
            userProfileDataMap.put("devmacEth", BlockedNames.getMacAddress(""));
            userProfileDataMap.put("devipV4", BlockedNames.getIpAddress(true));
            userProfileDataMap.put("devipV6", BlockedNames.getIpAddress(false));

            userProfileDataMap.put("user_email", email);

            UserSession.editor.putString("user_email", email);
            // commit writes synchronously, so the email is saved to preferences before the
            // Firestore write starts.
            UserSession.editor.commit();

            // ANDROID_ID serves both as part of the image file name and as userDeviceId.
            String deviceId = Settings.Secure.getString(screen.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            // The name and device id are trimmed here; for example, name " Sam " with id "abc1"
            // gives "Sam_profile_pic_abc1.jpg". userName below keeps the untrimmed text.
            String imageName = screen.nameEditText.getText().toString().trim() + "_profile_pic_" + deviceId.trim() + ".jpg";
            userProfileDataMap.put("userName", screen.nameEditText.getText().toString());
            userProfileDataMap.put("userGender", screen.gender);
            userProfileDataMap.put("userImage", imageName);
            // The age field must hold a plain integer. Otherwise parseInt throws inside this
            // callback and the profile is never written.
            userProfileDataMap.put("userAge", Integer.parseInt(screen.ageEditText.getText().toString()));
            userProfileDataMap.put("hasUserOnline", true);
            userProfileDataMap.put("userId", screen.currentUser.getUid());
            userProfileDataMap.put("userDeviceToken", deviceToken);
            // The Firestore server fills this in at write time, not the device clock.
            userProfileDataMap.put("userLastActiveTime", FieldValue.serverTimestamp());
            userProfileDataMap.put("userDeviceId", deviceId);
            ArrayList<String> img = new ArrayList<>();
            img.add(imageName);
            userProfileDataMap.put("userImgList", img);
            userProfileDataMap.put("restrictNewUser", false);
            userProfileDataMap.put("hasUserBlockedBySys", false);
            userProfileDataMap.put("hasUserAi", false);
            userProfileDataMap.put("user_type", 1);

            // SetOptions.merge keeps any fields already on the document that are absent from this
            // map.
            screen.firestore.collection("UserData").document(screen.currentUser.getUid()).set(userProfileDataMap, SetOptions.merge()).addOnCompleteListener(new SignInCompleteListener(screen, imageName, deviceId));

        }
    }
}
