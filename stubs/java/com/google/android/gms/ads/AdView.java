package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's banner view. No ad service is reached here, so a banner holds
 * nothing and destroy() has nothing to release.
 */
public class AdView {

    public void destroy() {
    }
}
