// Stand-in for the Realtime Database client: one in-memory JSON tree per running app, listeners called on the main thread.
package com.google.firebase.database;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseStandIn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class FirebaseDatabase {

    private static final Map<Application, FirebaseDatabase> INSTANCES = new WeakHashMap<>();

    private final Map<String, Object> root = new TreeMap<>();
    private final List<Listening> listenings = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        synchronized (INSTANCES) {
            Application app = FirebaseStandIn.app();
            FirebaseDatabase instance = INSTANCES.get(app);
            if (instance == null) {
                instance = new FirebaseDatabase();
                instance.write(Collections.singletonMap("", FirebaseStandIn.startData("database")));
                INSTANCES.put(app, instance);
            }
            return instance;
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, "").child(path);
    }

    static List<String> segments(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    /** Applies path-to-value writes (null removes) together, then tells the listeners what changed. */
    synchronized void write(Map<String, Object> updates) {
        Map<String, Object> resolved = new LinkedHashMap<>();
        for (Map.Entry<String, Object> update : updates.entrySet()) {
            resolved.put(update.getKey(), resolve(FirebaseStandIn.plain(update.getValue())));
        }
        // Entries are applied in order here, so with overlapping paths the later one wins; the
        // Realtime Database client throws on an update whose paths overlap.
        for (Map.Entry<String, Object> update : resolved.entrySet()) {
            List<String> path = segments(update.getKey());
            if (path.isEmpty()) {
                root.clear();
                if (update.getValue() instanceof Map) {
                    root.putAll((Map<String, Object>) update.getValue());
                }
                continue;
            }
            Map<String, Object> node = root;
            for (String segment : path.subList(0, path.size() - 1)) {
                if (!(node.get(segment) instanceof Map)) {
                    node.put(segment, new TreeMap<String, Object>());
                }
                node = (Map<String, Object>) node.get(segment);
            }
            if (update.getValue() == null) {
                node.remove(path.get(path.size() - 1));
            } else {
                node.put(path.get(path.size() - 1), update.getValue());
            }
        }
        prune(root);
        for (Listening listening : new ArrayList<>(listenings)) {
            deliver(listening);
        }
    }

    /** Stored form: maps (lists become index-keyed maps), ServerValue.TIMESTAMP becomes the time of the write. */
    private Object resolve(Object value) {
        if (ServerValue.TIMESTAMP.equals(value)) {
            // This stub stores the device's clock at the time of the write; the Realtime Database
            // server puts its own time in place of TIMESTAMP.
            return System.currentTimeMillis();
        }
        if (value instanceof List) {
            Map<String, Object> map = new TreeMap<>();
            for (int i = 0; i < ((List<?>) value).size(); i++) {
                map.put(String.valueOf(i), resolve(((List<?>) value).get(i)));
            }
            return map;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                Object child = resolve(entry.getValue());
                if (child != null) {
                    map.put(entry.getKey(), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        return value;
    }

    private static boolean prune(Map<String, Object> node) {
        node.values().removeIf(child -> child instanceof Map && prune((Map<String, Object>) child));
        return node.isEmpty();
    }

    /** The value a query sees now: children sorted by key, or by a child value when ordered, and limited. */
    synchronized Object view(Query query) {
        Object node = root;
        for (String segment : segments(query.path)) {
            node = node instanceof Map ? ((Map<String, Object>) node).get(segment) : null;
        }
        if (!(node instanceof Map)) {
            return FirebaseStandIn.copy(node);
        }
        List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) node).entrySet());
        children.sort(Map.Entry.comparingByKey());
        if (query.orderBy != null) {
            children.sort((a, b) -> compare(childValue(a.getValue(), query.orderBy), childValue(b.getValue(), query.orderBy)));
        }
        if (query.limitLast >= 0 && children.size() > query.limitLast) {
            children = children.subList(children.size() - query.limitLast, children.size());
        }
        Map<String, Object> view = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : children) {
            view.put(child.getKey(), FirebaseStandIn.copy(child.getValue()));
        }
        return view.isEmpty() ? null : view;
    }

    private static Object childValue(Object node, String path) {
        for (String segment : segments(path)) {
            node = node instanceof Map ? ((Map<String, Object>) node).get(segment) : null;
        }
        return node;
    }

    /** Realtime Database order of child values: null, false, true, numbers, strings, objects. */
    private static int compare(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) {
            return rank;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a instanceof String ? ((String) a).compareTo((String) b) : 0;
    }

    private static int rank(Object value) {
        return value == null ? 0 : Boolean.FALSE.equals(value) ? 1 : Boolean.TRUE.equals(value) ? 2
                : value instanceof Number ? 3 : value instanceof String ? 4 : 5;
    }

    /**
     * Listeners here are never cancelled because no rules are checked; the Realtime Database calls
     * onCancelled when its security rules deny the read.
     */
    synchronized void listen(Listening listening) {
        listenings.add(listening);
        deliver(listening);
    }

    /** Drops the listener from the query's path: it hears nothing more. */
    synchronized void unlisten(Query query, Object listener) {
        listenings.removeIf(listening -> listening.listener == listener && listening.query.path.equals(query.path));
    }

    /** Posts to the main thread the events a listening is due since it last heard from the tree. */
    private void deliver(final Listening listening) {
        final Object now = view(listening.query);
        if (listening.listener instanceof ValueEventListener) {
            if (!listening.heard || !Objects.equals(now, listening.last)) {
                final DataSnapshot snapshot = new DataSnapshot(listening.query.key(), now);
                mainThread.post(() -> ((ValueEventListener) listening.listener).onDataChange(snapshot));
                if (listening.once) {
                    listenings.remove(listening);
                }
            }
        } else {
            // This stub never calls onChildMoved; the Realtime Database calls it when a child's
            // place in an ordered query changes.
            final ChildEventListener listener = (ChildEventListener) listening.listener;
            Map<String, Object> before = listening.last instanceof Map ? (Map<String, Object>) listening.last : new HashMap<>();
            Map<String, Object> after = now instanceof Map ? (Map<String, Object>) now : Collections.emptyMap();
            for (Map.Entry<String, Object> child : before.entrySet()) {
                if (!after.containsKey(child.getKey())) {
                    final DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
                    mainThread.post(() -> listener.onChildRemoved(snapshot));
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> child : after.entrySet()) {
                final DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
                final String previousKey = previous;
                if (!before.containsKey(child.getKey())) {
                    mainThread.post(() -> listener.onChildAdded(snapshot, previousKey));
                } else if (!Objects.equals(before.get(child.getKey()), child.getValue())) {
                    mainThread.post(() -> listener.onChildChanged(snapshot, previousKey));
                }
                previous = child.getKey();
            }
        }
        listening.heard = true;
        listening.last = now;
    }

    /** One listener attached to a query. */
    static final class Listening {
        final Query query;
        final Object listener;
        final boolean once;
        boolean heard;
        Object last;

        Listening(Query query, Object listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }
    }
}
