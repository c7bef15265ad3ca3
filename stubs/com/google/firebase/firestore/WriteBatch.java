// Stand-in for Firestore's WriteBatch: collects writes and applies them together on commit().
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseStandIn;

import java.util.ArrayList;
import java.util.List;

public class WriteBatch {

    private final FirebaseFirestore firestore;
    private final List<Object[]> writes = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch set(DocumentReference ref, Object data, SetOptions options) {
        writes.add(new Object[]{ref.path, FirebaseStandIn.plain(data), options.merge});
        return this;
    }

    /**
     * Unlike Firestore, which refuses a batch after commit(), this one still takes writes and can
     * be committed again.
     */
    public Task<Void> commit() {
        return FirebaseStandIn.task(() -> {
            synchronized (firestore) {
                for (Object[] write : writes) {
                    firestore.set((String) write[0], write[1], (Boolean) write[2]);
                }
            }
            return null;
        });
    }
}
