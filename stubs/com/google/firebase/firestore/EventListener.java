// Stand-in for Firestore's EventListener: told a snapshot when it is attached and after each change.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
