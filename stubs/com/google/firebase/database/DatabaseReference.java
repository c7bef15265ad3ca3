// Stand-in for the Realtime Database DatabaseReference: writes to one path of the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseStandIn;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    /**
     * Path segments are not checked here; the Realtime Database client throws a DatabaseException
     * for a path with '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String path) {
        return new DatabaseReference(database, String.join("/", FirebaseDatabase.segments(this.path + "/" + path)));
    }

    public Task<Void> setValue(Object value) {
        return FirebaseStandIn.task(() -> {
            database.write(Collections.singletonMap(path, value));
            return null;
        });
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        return FirebaseStandIn.task(() -> {
            Map<String, Object> updates = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : update.entrySet()) {
                updates.put(path + "/" + entry.getKey(), entry.getValue());
            }
            database.write(updates);
            return null;
        });
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }
}
