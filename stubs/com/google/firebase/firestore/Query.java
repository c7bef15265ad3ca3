// Stand-in for Firestore's Query: filters, orders, limits and pages the in-memory documents of a collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseStandIn;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    public enum Direction {
        ASCENDING, DESCENDING
    }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Object[]> filters = new ArrayList<>();
    private final List<String> orderFields = new ArrayList<>();
    private final List<Direction> directions = new ArrayList<>();
    private long limit = -1;
    private DocumentSnapshot after;

    Query(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = Objects.requireNonNull(path);
    }

    private Query copy() {
        Query query = new Query(firestore, path);
        query.filters.addAll(filters);
        query.orderFields.addAll(orderFields);
        query.directions.addAll(directions);
        query.limit = limit;
        query.after = after;
        return query;
    }

    public Query whereEqualTo(String field, Object value) {
        Query query = copy();
        query.filters.add(new Object[]{field, FirebaseStandIn.plain(value)});
        return query;
    }

    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        query.orderFields.add(field);
        query.directions.add(direction);
        return query;
    }

    public Query limit(long limit) {
        Query query = copy();
        query.limit = limit;
        return query;
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        Query query = copy();
        query.after = snapshot;
        return query;
    }

    public Task<QuerySnapshot> get() {
        return FirebaseStandIn.task(() -> {
            List<QueryDocumentSnapshot> docs = new ArrayList<>();
            synchronized (firestore) {
                for (Map.Entry<String, Map<String, Object>> doc : firestore.documents.entrySet()) {
                    String docPath = doc.getKey();
                    if (docPath.lastIndexOf('/') == path.length() && docPath.startsWith(path + "/")
                            && matches(doc.getValue())) {
                        docs.add(new QueryDocumentSnapshot(new DocumentReference(firestore, docPath),
                                (Map<String, Object>) FirebaseStandIn.copy(doc.getValue())));
                    }
                }
            }
            docs.sort(this::compare);
            List<QueryDocumentSnapshot> result = new ArrayList<>();
            for (QueryDocumentSnapshot doc : docs) {
                if ((after == null || compare(doc, after) > 0) && (limit < 0 || result.size() < limit)) {
                    result.add(doc);
                }
            }
            return new QuerySnapshot(result);
        });
    }

    private boolean matches(Map<String, Object> data) {
        for (Object[] filter : filters) {
            if (!data.containsKey((String) filter[0]) || compareValues(data.get((String) filter[0]), filter[1]) != 0) {
                return false;
            }
        }
        for (String field : orderFields) {
            if (!data.containsKey(field)) {
                return false;
            }
        }
        return true;
    }

    private int compare(DocumentSnapshot a, DocumentSnapshot b) {
        for (int i = 0; i < orderFields.size(); i++) {
            int c = compareValues(a.get(orderFields.get(i)), b.get(orderFields.get(i)));
            if (c != 0) {
                return directions.get(i) == Direction.DESCENDING ? -c : c;
            }
        }
        return a.ref.path.compareTo(b.ref.path);
    }

    /** Firestore's value order: null, booleans, numbers and times, strings, then anything else by its text. */
    private static int compareValues(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0 || a == null) {
            return rank;
        }
        if (a instanceof Boolean) {
            return ((Boolean) a).compareTo((Boolean) b);
        }
        if (rank == 2) {
            // Double.compare puts NaN above every number, unlike Firestore, which orders NaN
            // before all other numbers.
            return Double.compare(number(a), number(b));
        }
        // Lists, maps and other rank-4 values are compared by their toString() text, unlike
        // Firestore, which compares their contents.
        return a.toString().compareTo(b.toString());
    }

    /**
     * Numbers and Dates share rank 2 and are compared by milliseconds in number(), unlike
     * Firestore, which orders every timestamp after every number.
     */
    private static int rank(Object value) {
        return value == null ? 0 : value instanceof Boolean ? 1 : value instanceof Number || value instanceof Date ? 2
                : value instanceof String ? 3 : 4;
    }

    private static double number(Object value) {
        return value instanceof Date ? ((Date) value).getTime() : ((Number) value).doubleValue();
    }
}
