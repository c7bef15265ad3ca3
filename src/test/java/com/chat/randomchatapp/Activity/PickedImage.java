/*
 * Answers the picker request that a screen started for a result. It writes a 40 by 30 PNG into the
 * screen's cache directory and sends that file's URI back with RESULT_OK.
 */
package com.chat.randomchatapp.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Answers the image picker that the cropper opened from a screen with a small picked picture. */
final class PickedImage {
    static void answerPick(Activity screen) throws IOException {
        // Taking the next started-for-result request uses it up. Call this only after the tap that
        // opened the picker, and only once for each request, because receiveResult needs this
        // exact intent to route the answer.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        File picked = new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }
}
