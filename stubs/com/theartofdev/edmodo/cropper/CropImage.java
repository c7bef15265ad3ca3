// Replacement for the Android Image Cropper entry point: the user picks an image with the system picker and the
// result is a centred square crop of it, saved as a JPEG in the cache dir.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    private static Context appContext;

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** The crop of the image picked for the request started by ActivityBuilder.start(), or null if none. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) return null;
        Uri picked = data.getData();
        try {
            // The context saved by start() must exist in this process; unlike the library, whose
            // result travels in the intent, a result read after the process restarted comes back
            // as an error.
            if (picked == null || appContext == null) throw new IllegalStateException("No image was picked");
            Bitmap source;
            try (InputStream in = appContext.getContentResolver().openInputStream(picked)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) throw new IOException("Cannot decode " + picked);
            int side = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                    (source.getHeight() - side) / 2, side, side);
            File file = File.createTempFile("cropped", ".jpg", appContext.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return new ActivityResult(Uri.fromFile(file), null);
        } catch (Exception e) {
            return new ActivityResult(null, e);
        }
    }

    public static final class ActivityBuilder {
        private ActivityBuilder() {
        }

        /** No crop screen is shown here, so there are no guidelines to draw. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public void start(Activity activity) {
            appContext = activity.getApplicationContext();
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(pick, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        private ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
