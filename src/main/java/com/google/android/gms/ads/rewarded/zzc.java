/*
 * Runnable that passes a context, ad unit ID, ad request and rewarded load callback, all fixed at
 * construction, to a new zzcda when run.
 */
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzcda;

public final class zzc implements Runnable {

    public final Context e;

    public final String f;

    public final AdRequest g;

    public final RewardedAdLoadCallback h;


    /**
     * All four values are stored as given and none is checked for null here, so a null request
     * fails only when run reads it.
     */
    public zzc(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {

        this.e = context;
        this.f = adUnitId;
        this.g = adRequest;
        this.h = callback;
    }


    @Override
    public final void run() {

        Context context = this.e;
        String adUnitId = this.f;
        AdRequest adRequest = this.g;
        RewardedAdLoadCallback callback = this.h;

        try {
            new zzcda(context, adUnitId).d(adRequest.a(), callback);

        } catch (IllegalStateException e) {
            // An IllegalStateException from the zzcda call is reported under this tag instead of
            // propagating out of run.
            zzcal.c(context).a(e, "RewardedAd.load");
        }
    }

}
