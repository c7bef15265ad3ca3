/*
 * Submit handler for the rate-us dialog: no stars keeps the dialog open with a prompt; under four
 * stars thanks the user; four or more marks the rating as done and opens the app's store listing,
 * preferring the Play Store app.
 */
package app.listeners;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.chat.randomchatapp.Activity.FreeRandomVideoCall;

import java.util.List;

public class RatingSubmitClickListener implements View.OnClickListener {

    public final FreeRandomVideoCall call;
    public final RatingBar bar;
    public final AlertDialog dialog;

    public RatingSubmitClickListener(FreeRandomVideoCall call, RatingBar bar, AlertDialog dialog) {
        this.call = call;
        this.bar = bar;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (bar.getRating() > 0) {
            // RatingBar values are floats, so 3.5 stars falls to the thank-you branch.
            if (bar.getRating() >= 4) {

                // -99999999 is below the -55555 threshold that RateUsDialogOpener checks, so the
                // rate-us prompt stops appearing.
                call.voucherPreferences.setRatingState(-99999999L);
                String appPackageName = call.getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                PackageManager pm = call.getPackageManager();
                // Lists every activity that can open the market: URI, which may be several store
                // apps or none.
                List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
                boolean playStoreFound = false;
                // Prefer the Play Store app; fall back to the web page
                for (ResolveInfo info : activities) {
                    if (info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                        playStoreFound = true;
                        final String packageName = info.activityInfo.applicationInfo.packageName;
                        final String className = info.activityInfo.name;
                        final ComponentName cn = new ComponentName(packageName, className);
                        // These flags start the store in its own task, reset that task if needed
                        // and clear activities above the target, so the listing opens fresh.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // An explicit component sends the intent to the Play Store activity rather
                        // than a chooser or another store.
                        intent.setComponent(cn);
                        call.startActivity(intent);
                        break;
                    }
                }
                // With no Play Store handler, the https listing opens in whatever app handles web
                // links.
                if (!playStoreFound) {
                    call.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            } else {
                Toast.makeText(call, "Your rating saved successfully, We improve our app to get more rating, Thank you for rating us.", Toast.LENGTH_LONG).show();
            }
            // Dismissed for every rating above zero, whichever branch ran.
            dialog.dismiss();
        } else {
            Toast.makeText(call, "Please select star before submit your rating.", Toast.LENGTH_LONG).show();
        }
    }
}
