// Stand-in for the Realtime Database ValueEventListener: told the whole value of a path, then each time it changes.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
