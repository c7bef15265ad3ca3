// Stand-in for Firestore's DocumentSnapshot: a copy of one document's fields as read.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseStandIn;

import java.util.Map;

public class DocumentSnapshot {

    final DocumentReference ref;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference ref, Map<String, Object> data) {
        this.ref = ref;
        this.data = data;
    }

    public String getId() {
        return ref.path.substring(ref.path.lastIndexOf('/') + 1);
    }

    public boolean exists() {
        return data != null;
    }

    /**
     * This stub looks the field name up as one key; Firestore reads a dotted name as a nested
     * field path.
     */
    public Object get(String field) {
        return data == null ? null : FirebaseStandIn.copy(data.get(field));
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public <T> T toObject(Class<T> type) {
        return data == null ? null : FirebaseStandIn.toObject(data, type);
    }
}
