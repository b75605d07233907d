package com.rsa.anime.wallpapers_4k.admobAds;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds the interstitial shared by the grids and the click counter that decides when it shows.
 */
public class BannerInterstitalAds {

    private static final String INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";

    /**
     * Counts every grid click; a held interstitial shows on each multiple of 3.
     */
    public static int AdCounter = 0;

    private static InterstitialAd interstitial;

    /**
     * The loaded interstitial, or null while none has arrived.
     */
    public static InterstitialAd getInterstitial() {
        return interstitial;
    }

    public static void loadInterstitial(Context context) {
        InterstitialAd.load(context, INTERSTITIAL_ID, new AdRequest(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                interstitial = interstitialAd;
            }
        });
    }
}
