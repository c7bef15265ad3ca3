/*
 * Groups static helpers: a Firestore collection path, bitmap decoding with power-of-two
 * subsampling, RSA purchase-signature checking and two ways of leaving the current screen. The
 * private constructor prevents instances.
 */
package common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.chat.randomchatapp.Activity.JavaMainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Static helpers shared by the screens and listeners.
 */
public final class AppUtils {

    private AppUtils() {
    }

    // UserData/{userId}/ChatListData: one summary document per chat partner
    public static CollectionReference getChatListRef(Context context, String userId) {
        return FirebaseFirestore.getInstance().collection("UserData").document(userId).collection("ChatListData");
    }

    // Decodes the image subsampled by a power of two, keeping both sides at least reqWidth x reqHeight.
    public static Bitmap decodeScaledBitmap(File file, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        // Doubles the factor while one more halving still meets both minimums. For a 4000x3000
        // image with 1000x1000 requested, 2 passes (2000x1500) but 4 fails (1000x750), so the
        // image decodes at 2000x1500.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    // True only if signature is a valid SHA1withRSA signature of signedData under the base64 X.509 public key.
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The data's signature covers its UTF-8 bytes, so the same encoding is used here.
            verifier.update(signedData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }

    // After sign-up: the user goes on to the main screen.
    public static void openMainScreen(Activity activity) {
        activity.startActivity(new Intent(activity, JavaMainActivity.class));
        // Finishing the current screen means back from the main screen does not return to it.
        activity.finish();
    }

    // After the account is marked deleted: sign out and close the app's screens.
    public static void signOutAndClose(Activity activity) {
        FirebaseAuth.getInstance().signOut();
        // finishAffinity closes this activity and those beneath it in the task that share its
        // affinity.
        activity.finishAffinity();
    }
}
