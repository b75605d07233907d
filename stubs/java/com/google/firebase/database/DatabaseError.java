package com.google.firebase.database;

/**
 * Stand-in for a failed database read, carrying what went wrong.
 */
public class DatabaseError {

    public final String message;

    DatabaseError(String message) {
        this.message = message;
    }
}
