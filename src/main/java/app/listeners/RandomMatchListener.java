/*
 * Handles the result of a query for a random user to call. The first returned user is skipped if
 * already matched (kept in the static userIdList) or if it is the current user. In that case the
 * static query moves past that document and the search runs again. Otherwise one voucher is spent
 * and CallingJavaActivity starts with that user's data. Searching state and its progress views are
 * reset on a match, an empty result or a failed query.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.chat.randomchatapp.Activity.CallingJavaActivity;
import com.chat.randomchatapp.Activity.FreeRandomVideoCall;
import com.chat.randomchatapp.Models.UserDataModel;
import com.chat.randomchatapp.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Iterator;

public class RandomMatchListener implements OnCompleteListener<QuerySnapshot> {
    public final FreeRandomVideoCall callScreen;

    public RandomMatchListener(FreeRandomVideoCall freeRandomVideoCall) {
        this.callScreen = freeRandomVideoCall;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            Iterator<QueryDocumentSnapshot> iterator = task.getResult().iterator();
            if (iterator.hasNext()) {
                QueryDocumentSnapshot randomDoc = iterator.next();
                UserDataModel randomUser = randomDoc.toObject(UserDataModel.class);
                // A skipped user leaves searching true, since findRandomUser starts the next
                // lookup with the advanced query.
                if (FreeRandomVideoCall.userIdList.contains(randomUser.getUserId()) || this.callScreen.voucherPreferences.getUserId().equalsIgnoreCase(randomUser.getUserId())) {
                    FreeRandomVideoCall.randomUserQuery = FreeRandomVideoCall.randomUserQuery.startAfter(randomDoc).limit(1);
                    FreeRandomVideoCall.findRandomUser(this.callScreen);
                } else {
                    this.callScreen.showAdOnResume = true;
                    FreeRandomVideoCall.userIdList.add(randomUser.getUserId());
                    // One voucher is spent for each call that starts.
                    this.callScreen.voucherPreferences.setVoucherCount(this.callScreen.voucherPreferences.getVoucherCount() - 1);
                    Intent intent = new Intent(this.callScreen, CallingJavaActivity.class);
                    intent.putExtra("userData", randomUser);
                    intent.putExtra("other_user_id", randomUser.getUserId());
                    intent.putExtra("sec_user_name", randomUser.getUserName());
                    this.callScreen.startActivity(intent);
                    this.callScreen.overridePendingTransition(R.anim.da_item_anim_fall_down, R.anim.nothing);
                    this.callScreen.searching = false;
                    this.callScreen.searchingUserText.setVisibility(View.GONE);
                    this.callScreen.progressBar.setVisibility(View.GONE);
                }
            }
        }
        // Short-circuiting keeps getResult from being read when the task failed. A fresh iterator
        // is taken because the one above has already been advanced.
        if (!task.isSuccessful() || !task.getResult().iterator().hasNext()) {
            // no candidate left, or the query failed: the search ends and the button answers again
            this.callScreen.searching = false;
            this.callScreen.searchingUserText.setVisibility(View.GONE);
            this.callScreen.progressBar.setVisibility(View.GONE);
        }
    }
}
