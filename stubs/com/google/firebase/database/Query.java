// Stand-in for the Realtime Database Query: a path, optionally ordered by a child and limited to the last entries.
package com.google.firebase.database;

public class Query {

    final FirebaseDatabase database;
    final String path;
    String orderBy;
    int limitLast = -1;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    String key() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public Query orderByChild(String path) {
        Query query = new Query(database, this.path);
        query.orderBy = path;
        query.limitLast = limitLast;
        return query;
    }

    /**
     * Any limit is taken here: 0 leaves no children, a negative limit none, and a second call
     * replaces the first. The Realtime Database throws IllegalArgumentException for both.
     */
    public Query limitToLast(int limit) {
        Query query = new Query(database, path);
        query.orderBy = orderBy;
        query.limitLast = limit;
        return query;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(new FirebaseDatabase.Listening(this, listener, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(new FirebaseDatabase.Listening(this, listener, true));
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(new FirebaseDatabase.Listening(this, listener, false));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unlisten(this, listener);
    }
}
