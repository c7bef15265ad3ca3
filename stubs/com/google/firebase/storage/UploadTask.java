// Stand-in for Cloud Storage's UploadTask: the upload of bytes into the app's stored files.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask(Task<TaskSnapshot> task) {
        super(task);
    }

    /** What an upload hands to its listeners. */
    public static class TaskSnapshot {

        /**
         * Carries no data, unlike Firebase's, which reports bytes transferred and metadata.
         */
        TaskSnapshot() {
        }
    }
}
