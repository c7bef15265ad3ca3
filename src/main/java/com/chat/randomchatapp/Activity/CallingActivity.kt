/*
 * Runs a call screen for the user passed as the serialized "userData" extra. It shows that user's
 * first image from Firebase Storage and their name, loops a ringtone, and posts MissedCallRunnable
 * to close the screen after 40 seconds. One Handler carries that timeout and, when "isCalling" is
 * set, a 2-second key-row reveal, and answering clears both. Buttons get nested listeners that
 * dispatch on an integer index. The toggles retint icons and flip the activity's flags, and
 * onDestroy cancels callbacks and releases the ringtone.
 */
package com.chat.randomchatapp.Activity

import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.listeners.MediaErrorListener
import app.listeners.MissedCallRunnable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chat.randomchatapp.Models.UserDataModel
import com.chat.randomchatapp.R
import com.google.firebase.storage.FirebaseStorage

class CallingActivity : AppCompatActivity() {
    /**
     * Call-state flags, each flipped only by ToggleClickListener (index 2 record, 3 speaker, 4
     * bluetooth) after it picks the icon tint.
     */
    var recording = false
    var speakerOn = false
    var bluetoothOn = false
    /**
     * Set in onCreate; MissedCallRunnable reads userName from it when it fires.
     */
    lateinit var userData: UserDataModel
    var ringtonePlayer: MediaPlayer? = null
    // Holds the screen's delayed callbacks, dropped when the call is answered or the screen is destroyed
    val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_calling)

        // The cast throws if the extra is missing or is not a UserDataModel.
        userData = intent.getSerializableExtra("userData") as UserDataModel

        val store = FirebaseStorage.getInstance().reference.child("User_original_images")
        // Loads User_original_images/<first userImgList entry>; an empty list throws on index 0.
        Glide.with(this)
            .load(store.child(userData.userImgList[0]))
            .placeholder(R.color.black)
            .error(R.color.black)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(findViewById<ImageView>(R.id.user_img))
        findViewById<TextView>(R.id.userName).text = userData.userName

        // MediaPlayer.create returns null if the resource can't be prepared, and the !! below then
        // throws.
        ringtonePlayer = MediaPlayer.create(this, R.raw.ringing_tone)
        ringtonePlayer!!.run {
            isLooping = true
            setVolume(30f, 30f)
            // A fresh player isn't playing, so start() runs; looping keeps it ringing until
            // onDestroy stops it.
            if (isPlaying.not()) {
                start()
            }
        }
        ringtonePlayer!!.setOnErrorListener(MediaErrorListener)

        // Give up on the call after 40 seconds without an answer
        handler.postDelayed(MissedCallRunnable(this), 40000L)

        // Lets the window extend past the screen edges, under the system bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        // The default is false, which leaves the answer button visible and the key row hidden
        // until ivCall is tapped.
        val isCalling = intent.getBooleanExtra("isCalling", false)
        if (isCalling) {
            findViewById<ImageView>(R.id.ivCall).visibility = View.GONE
            // Runs 2000 ms later on the shared handler, so answering or destroying the screen
            // first cancels it; the time text is fixed at 00:10.
            handler.postDelayed(Runnable {
                findViewById<RelativeLayout>(R.id.rlKeys).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTime).text = "00:10"
            }, 2000)
        }

        val ivHangup = findViewById<ImageView>(R.id.ivHangup)
        // Index picks the behaviour: 0 hangs up, 1 answers, and 2 to 4 toggle record, speaker and
        // bluetooth.
        ivHangup.setOnClickListener(ToggleClickListener(0, ivHangup, this))
        val ivCallAnswer = findViewById<ImageView>(R.id.ivCall)
        ivCallAnswer.setOnClickListener(ToggleClickListener(1, ivCallAnswer, this))
        val ivRecord = findViewById<ImageView>(R.id.ivRecord)
        ivRecord.setOnClickListener(ToggleClickListener(2, ivRecord, this))
        val ivDial = findViewById<ImageView>(R.id.ivDial)
        ivDial.setOnClickListener(ActionClickListener(0, ivDial))

        val ivSpeaker = findViewById<ImageView>(R.id.ivSpeaker)
        ivSpeaker.setOnClickListener(ToggleClickListener(3, ivSpeaker, this))
        val ivBluetooth = findViewById<ImageView>(R.id.ivBluetooth)
        ivBluetooth.setOnClickListener(ToggleClickListener(4, ivBluetooth, this))

        val ivContact = findViewById<ImageView>(R.id.ivContact)
        ivContact.setOnClickListener(ActionClickListener(1, ivContact))
        val ivMore = findViewById<ImageView>(R.id.ivMore)
        ivMore.setOnClickListener(ActionClickListener(2, ivMore))

    }

    public override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending MissedCallRunnable so it can't show a toast and call finish after
        // destruction.
        handler.removeCallbacksAndMessages(null)
        ringtonePlayer?.apply {
            // finally nulls the field even when stop() throws.
            try {
                stop()
                release()
            } finally {
                this@CallingActivity.ringtonePlayer = null
            }
        }
    }

    private class ActionClickListener(private val index: Int, private val target: View) :
        View.OnClickListener {

        override fun onClick(v: View) {
            when (index) {
                0 -> {
                    (target as ImageView)
                }
                1 -> {
                    (target as ImageView)
                }
                2 -> {
                    (target as ImageView)
                }
                else -> throw NullPointerException()
            }
        }

    }

    /**
     * index is fixed per button at creation, and target is that button; any index outside 0 to 4
     * throws NullPointerException on click.
     */
    private class ToggleClickListener(
        private val index: Int,
        private val target: View,
        val activity: CallingActivity
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            when (index) {
                0 -> {
                    (target as ImageView)
                    // finish() leads to onDestroy, which stops the ringtone and cancels the
                    // timers.
                    activity.finish()
                }
                1 -> {
                    (target as ImageView)
                    // Answering shows the key row, hides the answer button itself and stops the
                    // 40-second missed-call timer.
                    activity.handler.removeCallbacksAndMessages(null)
                    // Needed because the call above also cancels the 2-second isCalling reveal.
                    activity.findViewById<RelativeLayout>(R.id.rlKeys).visibility = View.VISIBLE
                    target.visibility = View.GONE
                }
                2 -> {
                    (target as ImageView)
                    // Tint follows the flag before it flips: true gives da_green and false gives
                    // da_white. On the first tap recording is false, so the icon turns white and
                    // recording becomes true.
                    if (activity.recording) {
                        ImageViewCompat.setImageTintList(
                            target,
                            ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.da_green))
                        )
                    } else {
                        ImageViewCompat.setImageTintList(
                            target,
                            ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.da_white))
                        )
                    }

                    activity.recording = !activity.recording
                }
                3 -> {
                    (target as ImageView)
                    // Same tint-then-flip rule, applied to speakerOn.
                    if (activity.speakerOn) {
                        ImageViewCompat.setImageTintList(
                            target,
                            ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.da_green))
                        )
                    } else {
                        ImageViewCompat.setImageTintList(
                            target,
                            ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.da_white))
                        )
                    }

                    activity.speakerOn = !activity.speakerOn
                }
                4 -> {
                    (target as ImageView)
                    // Same tint-then-flip rule, applied to bluetoothOn.
                    if (activity.bluetoothOn) {
                        ImageViewCompat.setImageTintList(
                            target,
                            ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.da_green))
                        )
                    } else {
                        ImageViewCompat.setImageTintList(
                            target,
                            ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.da_white))
                        )
                    }

                    activity.bluetoothOn = !activity.bluetoothOn
                }
                else -> throw NullPointerException()
            }
        }

    }
}
