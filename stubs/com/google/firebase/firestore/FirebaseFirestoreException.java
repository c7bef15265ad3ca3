// Stand-in for FirebaseFirestoreException; the in-memory store never fails a listener, so none is made.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
}
