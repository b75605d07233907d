/*
 * Runnable that passes a stored context, ad unit ID, Ad Manager request and rewarded load callback
 * to a new zzcda when run. Its public fields have no constructor, so they must be set before run.
 */
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzcda;

public final class zzb implements Runnable {

    public Context e;

    public String f;

    public AdManagerAdRequest g;

    public RewardedAdLoadCallback h;


    @Override
    public final void run() {

        Context context = this.e;
        String adUnitId = this.f;
        AdRequest adRequest = this.g;
        RewardedAdLoadCallback callback = this.h;

        try {
            new zzcda(context, adUnitId).d(adRequest.a(), callback);

        } catch (IllegalStateException e) {
            // An IllegalStateException is reported under this tag instead of leaving run.
            zzcal.c(context).a(e, "RewardedAd.loadAdManager");
        }
    }

}
