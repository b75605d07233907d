package com.google.firebase.components;

/**
 * Stand-in for Firebase's component registrar type: only handed to and from providers here.
 */
public interface ComponentRegistrar {
}
