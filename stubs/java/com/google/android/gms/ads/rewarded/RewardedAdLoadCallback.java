package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the mobile ads SDK's rewarded ad load callback: told the ad unit whose ad loaded.
 */
public abstract class RewardedAdLoadCallback {

    public abstract void onAdLoaded(String adUnitId);
}
