/*
 * Handles the start-search tap on the free random video call screen: when no search is running it
 * may first show a non-cancelable rate-us dialog, then starts finding a random user if credits
 * remain or opens the subscription screen if none do.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.chat.randomchatapp.Activity.FreeRandomVideoCall;
import com.chat.randomchatapp.Activity.SubscriptionScreen;
import com.chat.randomchatapp.R;

public class RateUsDialogOpener implements View.OnClickListener {
    public final FreeRandomVideoCall call;

    public RateUsDialogOpener(FreeRandomVideoCall call) {
        this.call = call;
    }

    @Override
    public void onClick(View v) {
        // Taps during a running search are ignored; searching is set below before findRandomUser
        // starts.
        if (!call.searching) {

            // Show the rate-us dialog while the user has few credits left
            if (call.voucherPreferences.getRatingState() >= -55555L && call.voucherPreferences.getCredits() < 3L) {
                // 60 still passes the -55555 check, so the dialog can reappear on later taps; only
                // a rating of 4 or more, which stores -99999999, takes the state below the
                // threshold.
                call.voucherPreferences.setRatingState(60L);

                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(call);
                    final View ratingView = call.getLayoutInflater().inflate(R.layout.show_rate_us_dialog, null);
                    final RatingBar userRating = ratingView.findViewById(R.id.user_rating);
                    final TextView notNowButton = ratingView.findViewById(R.id.not_now);
                    final TextView submitRatingText = ratingView.findViewById(R.id.submit_rating);
                    builder.setView(ratingView);

                    AlertDialog mDialog = builder.create();
                    // Not cancelable, so it closes only through its submit or not-now buttons.
                    mDialog.setCancelable(false);
                    submitRatingText.setOnClickListener(new RatingSubmitClickListener(call, userRating, mDialog));
                    notNowButton.setOnClickListener(new DialogDismissClickListener2(call, mDialog));

                    mDialog.show();
                } catch (Exception e) {
                    // A failure building or showing the dialog is logged, and the search logic
                    // below still runs.
                    Log.e("", "this is error " + e.getMessage(), e);
                }
            }
            // show() does not block, so this check runs right after the dialog appears; with 1 or
            // 2 credits the dialog and the search start together.
            if (call.voucherPreferences.getCredits() > 0) {
                call.searchingUserText.setVisibility(View.VISIBLE);
                call.progressBar.setVisibility(View.VISIBLE);
                call.searching = true;
                FreeRandomVideoCall.findRandomUser(call);
            } else {
                Intent intent = new Intent(call, SubscriptionScreen.class);
                call.startActivity(intent);
                call.overridePendingTransition(R.anim.da_item_anim_fall_down, R.anim.nothing);
            }
        }
    }
}
