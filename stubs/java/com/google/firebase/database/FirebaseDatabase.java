package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client. The database lives at the URL given by the
 * system property "firebase.database.url" and is read through its REST interface.
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /**
     * The database instance.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * A reference to the node at path.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
