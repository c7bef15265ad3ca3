// Stand-in for Firestore's DocumentReference: reads and writes one in-memory document.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseStandIn;

import java.util.Map;
import java.util.Objects;

public class DocumentReference {

    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = Objects.requireNonNull(path);
    }

    /**
     * Firestore throws IllegalArgumentException when the id makes an invalid collection path, but
     * this stub appends the id unchecked.
     */
    public CollectionReference collection(String id) {
        return new CollectionReference(firestore, path + "/" + id);
    }

    public Task<DocumentSnapshot> get() {
        return FirebaseStandIn.task(() -> firestore.snapshot(this));
    }

    public Task<Void> set(Object data) {
        return FirebaseStandIn.task(() -> {
            firestore.set(path, data, false);
            return null;
        });
    }

    public Task<Void> set(Object data, SetOptions options) {
        return FirebaseStandIn.task(() -> {
            firestore.set(path, data, options.merge);
            return null;
        });
    }

    public Task<Void> update(Map<String, Object> data) {
        return FirebaseStandIn.task(() -> {
            firestore.update(path, data);
            return null;
        });
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.listen(this, listener);
    }

    public Task<Void> delete() {
        return FirebaseStandIn.task(() -> {
            firestore.delete(path);
            return null;
        });
    }
}
