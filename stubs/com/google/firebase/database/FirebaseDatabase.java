/*
 * Stand-in for Firebase Realtime Database (not served here / a service): one database kept in
 * memory for the life of the process, as a tree of nested maps (child key -> value or subtree).
 * Values written with DatabaseReference.setValue are stored as given.
 */
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** The root of the tree; guarded by this. */
    final Map<String, Object> root = new HashMap<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The reference to the root. */
    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** The reference to a path such as "a/b/c" (slashes separate keys). */
    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}
