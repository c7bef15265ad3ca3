// Stand-in for Cloud Storage's StorageReference: one stored file under the app's files dir.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseStandIn;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    File file() {
        return new File(storage.root, path);
    }

    public StorageReference child(String path) {
        StringBuilder joined = new StringBuilder(this.path);
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                joined.append(joined.length() == 0 ? "" : "/").append(segment);
            }
        }
        return new StorageReference(storage, joined.toString());
    }

    public UploadTask putBytes(final byte[] bytes) {
        return new UploadTask(FirebaseStandIn.task(() -> {
            File file = file();
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return new UploadTask.TaskSnapshot();
        }));
    }

    public Task<Void> delete() {
        return FirebaseStandIn.task(() -> {
            if (!file().delete()) {
                // Failures come as FileNotFoundException, unlike Firebase, which reports a
                // StorageException with ERROR_OBJECT_NOT_FOUND.
                throw new FileNotFoundException("Object does not exist at location: " + path);
            }
            return null;
        });
    }

    public Task<Uri> getDownloadUrl() {
        return FirebaseStandIn.task(() -> {
            if (!file().isFile()) {
                throw new FileNotFoundException("Object does not exist at location: " + path);
            }
            // A file: URI of the local copy, not the https download URL Firebase gives.
            return Uri.fromFile(file());
        });
    }
}
