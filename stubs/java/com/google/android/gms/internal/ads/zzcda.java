package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Stand-in for the mobile ads SDK's rewarded ad loader. No ad service is reached: a load for an
 * ad unit tells the callback at once.
 */
public final class zzcda {

    private final String adUnitId;

    public zzcda(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void d(AdRequest request, RewardedAdLoadCallback callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            throw new IllegalStateException("The ad unit ID must not be empty.");
        }
        callback.onAdLoaded(adUnitId);
    }
}
