package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's ad request. a() gives the request data that a load reads.
 */
public class AdRequest {

    public AdRequest a() {
        return this;
    }
}
