package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the mobile ads SDK's Ad Manager request: an ad request like any other.
 */
public class AdManagerAdRequest extends AdRequest {
}
