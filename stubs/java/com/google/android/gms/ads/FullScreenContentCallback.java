package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's full-screen ad callback: told when the user closes the ad.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
