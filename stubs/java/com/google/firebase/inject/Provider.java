package com.google.firebase.inject;

/**
 * Stand-in for Firebase's provider interface: get() hands out the provided object.
 */
public interface Provider<T> {

    T get();
}
