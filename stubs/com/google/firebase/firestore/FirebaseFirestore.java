// Stand-in for Cloud Firestore's client: the documents live in memory, one store per running app.
package com.google.firebase.firestore;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseStandIn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class FirebaseFirestore {

    private static final Map<Application, FirebaseFirestore> INSTANCES = new WeakHashMap<>();

    /** Document path ("UserData/u1", "UserData/u1/messages_list/u2") to its fields. */
    final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    /** Snapshot listeners of single documents: {DocumentReference, EventListener}. */
    private final List<Object[]> documentListeners = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        synchronized (INSTANCES) {
            Application app = FirebaseStandIn.app();
            FirebaseFirestore instance = INSTANCES.get(app);
            if (instance == null) {
                instance = new FirebaseFirestore();
                for (Map.Entry<String, Object> doc : FirebaseStandIn.startData("documents").entrySet()) {
                    instance.set(doc.getKey(), doc.getValue(), false);
                }
                INSTANCES.put(app, instance);
            }
            return instance;
        }
    }

    /**
     * This stub takes any path; Firestore throws IllegalArgumentException unless a collection path
     * has an odd number of segments.
     */
    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    synchronized DocumentSnapshot snapshot(DocumentReference ref) {
        Map<String, Object> data = documents.get(ref.path);
        return new DocumentSnapshot(ref, data == null ? null : (Map<String, Object>) FirebaseStandIn.copy(data));
    }

    synchronized ListenerRegistration listen(DocumentReference ref, EventListener<DocumentSnapshot> listener) {
        final Object[] listening = {ref, listener};
        documentListeners.add(listening);
        tell(listening);
        return () -> {
            synchronized (FirebaseFirestore.this) {
                documentListeners.remove(listening);
            }
        };
    }

    /** Posts the current snapshot of a listened document to its listener on the main thread. */
    private void tell(final Object[] listening) {
        final DocumentSnapshot snapshot = snapshot((DocumentReference) listening[0]);
        mainThread.post(() -> {
            synchronized (FirebaseFirestore.this) {
                if (!documentListeners.contains(listening)) {
                    return;
                }
            }
            ((EventListener<DocumentSnapshot>) listening[1]).onEvent(snapshot, null);
        });
    }

    private void changed(String path) {
        for (Object[] listening : documentListeners) {
            if (((DocumentReference) listening[0]).path.equals(path)) {
                tell(listening);
            }
        }
    }

    synchronized void set(String path, Object data, boolean merge) {
        Map<String, Object> values = (Map<String, Object>) FirebaseStandIn.plain(data);
        Map<String, Object> doc = merge && documents.containsKey(path)
                ? (Map<String, Object>) FirebaseStandIn.copy(documents.get(path)) : new LinkedHashMap<>();
        for (Map.Entry<String, Object> field : values.entrySet()) {
            put(doc, field.getKey(), field.getValue(), merge);
        }
        documents.put(path, doc);
        changed(path);
    }

    synchronized void update(String path, Map<String, Object> data) {
        if (!documents.containsKey(path)) {
            // This stub throws IllegalStateException here; Firestore fails the write with a
            // FirebaseFirestoreException whose code is NOT_FOUND.
            throw new IllegalStateException("NOT_FOUND: No document to update: " + path);
        }
        Map<String, Object> doc = (Map<String, Object>) FirebaseStandIn.copy(documents.get(path));
        for (Map.Entry<String, Object> field : ((Map<String, Object>) FirebaseStandIn.plain(data)).entrySet()) {
            // This stub stores each key as one top-level field, so "a.b" stays literal;
            // Firestore's update reads a dotted key as a path into nested maps.
            put(doc, field.getKey(), field.getValue(), false);
        }
        documents.put(path, doc);
        changed(path);
    }

    synchronized void delete(String path) {
        documents.remove(path);
        changed(path);
    }

    private static void put(Map<String, Object> target, String key, Object value, boolean merge) {
        if (value instanceof FieldValue) {
            ((FieldValue) value).applyTo(target, key);
        } else if (value instanceof Map) {
            Map<String, Object> child = merge && target.get(key) instanceof Map
                    ? (Map<String, Object>) target.get(key) : new LinkedHashMap<>();
            for (Map.Entry<String, Object> field : ((Map<String, Object>) value).entrySet()) {
                put(child, field.getKey(), field.getValue(), merge);
            }
            target.put(key, child);
        } else {
            target.put(key, value);
        }
    }
}
