// Stand-in for the Realtime Database DatabaseError; the in-memory tree never cancels a listener, so none is made.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
