/*
 * Stand-in for Firebase Realtime Database (not served here / a service): the value read at a
 * location: the stored object, or for a location with children a Map of child key to value
 * (nested the same way); null when nothing is stored there.
 */
package com.google.firebase.database;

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
        return value;
    }

    public DataSnapshot child(String key) {
        Object childValue = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return new DataSnapshot(key, childValue);
    }
}
