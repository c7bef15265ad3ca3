/*
 * Validates the login form on a click and, if every check passes, starts fetching the Firebase
 * instance id, whose result goes to LoginTokenListener and whose failure goes to
 * LoginFailureListener. Checks run in order, and the first that fails shows a toast and stops:
 * terms, name length, age, gender, repeated letters, then the blocked-name lists.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.BlockedNames;
import com.chat.randomchatapp.Activity.LoginActivityScreen;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginClickListener implements View.OnClickListener {
    public final LoginActivityScreen screen;

    public LoginClickListener(LoginActivityScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        Log.e("", "gender " + this.screen.gender);
        // isLoggingIn ignores clicks while a login is in flight; LoginFailureListener clears it
        // again.
        if (!this.screen.isLoggingIn) {
            if (!this.screen.termsCheckBox.isChecked()) {
                Toast.makeText(this.screen, "Please accept privacy & terms of use", Toast.LENGTH_SHORT).show();
                return;
            }
            // Spaces are removed before counting, so a name such as "a " (length 1 after removal)
            // is refused.
            if (this.screen.nameEditText.getText().toString().toLowerCase().replaceAll(" ", "").trim().length() <= 1) {
                Toast.makeText(this.screen, "Please enter the name", Toast.LENGTH_SHORT).show();
                return;
            }
            // An empty age field or an age below 18 is refused.
            if (this.screen.ageEditText.getText().toString().trim().length() <= 0 || Integer.parseInt(this.screen.ageEditText.getText().toString()) < 18) {
                Toast.makeText(this.screen, "Only 18+ allowed in this platform", Toast.LENGTH_SHORT).show();
                return;
            }
            // Gender passes if either the gender string is set or the spinner is past its first
            // item.
            if (this.screen.gender.length() <= 0 && this.screen.genderSpinner.getSelectedItemPosition() == 0) {
                Toast.makeText(this.screen, "Please select gender", Toast.LENGTH_SHORT).show();
                return;
            }
            String name = this.screen.nameEditText.getText().toString();
            // Each match is one run of a single character. In "aaab" the first run is "a" plus
            // "aa", length 3, which exceeds 2, so the name is refused; "book" passes with runs of
            // 1, 2 and 1.
            Matcher matcher = Pattern
                    .compile("(.)(\\1*)")
                    .matcher(name);
            StringBuffer sb = new StringBuffer();
            boolean invalidPattern = false;
            while (matcher.find()) {
                if (matcher.group(2).length() + 1 > 2) {
                    invalidPattern = true;
                    break;
                } else
                    matcher.appendReplacement(sb, (matcher.group(1)) + (matcher.group(2).length() + 1));
            }
            matcher.appendTail(sb);
            if (invalidPattern) {
                Toast.makeText(this.screen, "Sorry!! User name is not allowed", Toast.LENGTH_SHORT).show();
            } else {
                boolean chkContain = false;
                // blockedPatterns must match the whole name, since Pattern.matches anchors both
                // ends; the blockedWords below match anywhere in the raw name and are
                // case-sensitive.
                for (int i = 0; i < BlockedNames.blockedPatterns.size(); i++) {
                    if (Pattern.matches(BlockedNames.blockedPatterns.get(i), this.screen.nameEditText.getText().toString())) {
                        chkContain = true;
                        break;
                    }
                }
                for (int i = 0; i < BlockedNames.blockedWords.size(); i++) {
                    if (name.contains(BlockedNames.blockedWords.get(i))) {
                        chkContain = true;
                        break;
                    }
                }
                if (chkContain) {
                    Toast.makeText(this.screen, " Sorry!! User name is not allowed ", Toast.LENGTH_SHORT).show();
                } else {
                    this.screen.progressBar.setVisibility(View.VISIBLE);
                    // Set before the async call so a second click during the request is ignored.
                    this.screen.isLoggingIn = true;
                    FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new LoginTokenListener(this.screen)).addOnFailureListener(new LoginFailureListener(this.screen));
                }
            }
        }
    }
}
