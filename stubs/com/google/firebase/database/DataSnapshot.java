// Stand-in for the Realtime Database DataSnapshot: a copy of one node's value as read.
package com.google.firebase.database;

import com.google.firebase.FirebaseStandIn;

import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return FirebaseStandIn.copy(value);
    }

    public <T> T getValue(Class<T> type) {
        return FirebaseStandIn.toObject(value, type);
    }

    public DataSnapshot child(String path) {
        Object node = value;
        String childKey = key;
        for (String segment : FirebaseDatabase.segments(path)) {
            // Only Map nodes are descended into, so a List node's children read as missing here,
            // while Firebase reaches array elements by their index key.
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
            childKey = segment;
        }
        return new DataSnapshot(childKey, node);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }
}
