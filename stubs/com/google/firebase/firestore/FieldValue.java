// Stand-in for Firestore's FieldValue: write markers applied for real to the stored field.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public abstract class FieldValue {

    FieldValue() {
    }

    /** Writes this marker's result into target under key, from the value stored there now. */
    abstract void applyTo(Map<String, Object> target, String key);

    public static FieldValue serverTimestamp() {
        return new FieldValue() {
            @Override
            void applyTo(Map<String, Object> target, String key) {
                // This stub stores a Date from the device clock; Firestore stores the server's
                // time and reads it back as a Timestamp.
                target.put(key, new Date());
            }
        };
    }

    public static FieldValue arrayUnion(Object... elements) {
        final List<Object> items = (List<Object>) FirebaseStandIn.plain(Arrays.asList(elements));
        return new FieldValue() {
            @Override
            void applyTo(Map<String, Object> target, String key) {
                List<Object> list = currentList(target, key);
                for (Object item : items) {
                    if (!list.contains(item)) {
                        list.add(item);
                    }
                }
                target.put(key, list);
            }
        };
    }

    public static FieldValue arrayRemove(Object... elements) {
        final List<Object> items = (List<Object>) FirebaseStandIn.plain(Arrays.asList(elements));
        return new FieldValue() {
            @Override
            void applyTo(Map<String, Object> target, String key) {
                List<Object> list = currentList(target, key);
                list.removeAll(items);
                target.put(key, list);
            }
        };
    }

    public static FieldValue increment(final long l) {
        return new FieldValue() {
            @Override
            void applyTo(Map<String, Object> target, String key) {
                Object current = target.get(key);
                if (current instanceof Long) {
                    target.put(key, (Long) current + l);
                } else if (current instanceof Double) {
                    target.put(key, (Double) current + l);
                } else {
                    target.put(key, l);
                }
            }
        };
    }

    private static List<Object> currentList(Map<String, Object> target, String key) {
        Object current = target.get(key);
        return current instanceof List ? new ArrayList<>((List<Object>) current) : new ArrayList<>();
    }
}
