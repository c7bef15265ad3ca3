package app.listeners

import android.widget.Toast
import com.chat.randomchatapp.Activity.CallingActivity

// Closes the calling screen when the call was not picked up in time.
class MissedCallRunnable(private val activity: CallingActivity) : Runnable {
    /**
     * Reads userData, which onCreate sets before posting this runnable.
     */
    override fun run() {
        Toast.makeText(
            activity,
            "${activity.userData.userName} not picking up phone",
            Toast.LENGTH_SHORT
        ).show()
        // Finishing triggers onDestroy, which stops the ringtone.
        activity.finish()
    }
}
