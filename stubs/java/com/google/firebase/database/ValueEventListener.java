package com.google.firebase.database;

/**
 * Stand-in for the listener that receives a read node or the failure of the read.
 */
public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
