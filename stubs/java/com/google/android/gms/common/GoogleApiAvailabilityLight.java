package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' availability checker; getInstance() is its shared instance.
 */
public class GoogleApiAvailabilityLight {

    private static final GoogleApiAvailabilityLight INSTANCE = new GoogleApiAvailabilityLight();

    public static GoogleApiAvailabilityLight getInstance() {
        return INSTANCE;
    }
}
