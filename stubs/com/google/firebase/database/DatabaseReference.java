/*
 * Stand-in for Firebase Realtime Database (not served here / a service): a location in the
 * in-memory tree of FirebaseDatabase. setValue stores the value at once (null removes it);
 * addListenerForSingleValueEvent reads the location back and calls onDataChange at once, on the
 * caller's thread.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {

    private final FirebaseDatabase database;
    /** Keys from the root, joined by "/"; "" for the root. */
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        List<String> keys = keys(path);
        keys.addAll(keys(pathString));
        return new DatabaseReference(database, String.join("/", keys));
    }

    /** The last key of the path; null for the root. */
    public String getKey() {
        List<String> keys = keys(path);
        return keys.isEmpty() ? null : keys.get(keys.size() - 1);
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        // Maps are copied, so later changes on either side stay apart; an empty map stores nothing.
        value = copy(value);
        synchronized (database) {
            List<String> keys = keys(path);
            if (keys.isEmpty()) {
                database.root.clear();
                if (value instanceof Map) {
                    database.root.putAll((Map<String, Object>) value);
                }
                return;
            }
            Map<String, Object> node = database.root;
            for (String key : keys.subList(0, keys.size() - 1)) {
                Object next = node.get(key);
                if (!(next instanceof Map)) {
                    if (value == null) {
                        return;
                    }
                    next = new HashMap<String, Object>();
                    node.put(key, next);
                }
                node = (Map<String, Object>) next;
            }
            String last = keys.get(keys.size() - 1);
            if (value == null) {
                node.remove(last);
            } else {
                node.put(last, value);
            }
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value;
        synchronized (database) {
            value = copy(read());
        }
        listener.onDataChange(new DataSnapshot(getKey(), value));
    }

    @SuppressWarnings("unchecked")
    private Object read() {
        Object node = database.root;
        for (String key : keys(path)) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    /** Copies subtrees, so snapshots and stored maps stay apart; an empty map becomes null. */
    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            Object child = copy(e.getValue());
            if (child != null) {
                copy.put(String.valueOf(e.getKey()), child);
            }
        }
        return copy.isEmpty() ? null : copy;
    }

    private static List<String> keys(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : Arrays.asList(path.split("/"))) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }

    @Override
    public String toString() {
        return "/" + path;
    }
}
