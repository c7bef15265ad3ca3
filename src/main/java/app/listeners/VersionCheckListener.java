/*
 * Reads the version node from the Realtime Database and either opens the update flow or marks the
 * user online. openUpdateApp runs only when live_version is above 24 and need_update is true. For
 * example, live_version 25 with need_update false, or live_version 24 with any flag, goes to
 * markUserOnline, and a missing node does nothing.
 */
package app.listeners;

import android.util.Log;

import com.chat.randomchatapp.Activity.JavaMainActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class VersionCheckListener implements ValueEventListener {
    public final JavaMainActivity mainActivity;

    public VersionCheckListener(JavaMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Log.e("", "this is error " + error.getMessage());
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {

            // The cast is to long because the database returns whole numbers as Long. need_update
            // is read only on the above-24 branch.
            long currentVersion = (long) snapshot.child("live_version").getValue();
            if (currentVersion > 24) {
                boolean needUpdate = (boolean) snapshot.child("need_update").getValue();

                // update user app version
                if (needUpdate) {
                    JavaMainActivity.openUpdateApp(mainActivity);
                }

                // no update required
                else {
                    JavaMainActivity.markUserOnline(mainActivity);
                }

            }

            // no update required
            else {
                JavaMainActivity.markUserOnline(mainActivity);
            }

        }
    }
}
