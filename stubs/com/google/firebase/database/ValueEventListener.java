/*
 * Stand-in for Firebase Realtime Database (not served here / a service): receives the value read
 * at a location. onCancelled is never called here.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
