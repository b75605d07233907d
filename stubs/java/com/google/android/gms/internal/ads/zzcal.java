package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the mobile ads SDK's error reporter: logs each reported throwable under its tag.
 */
public final class zzcal {

    private static final zzcal INSTANCE = new zzcal();

    public static zzcal c(Context context) {
        return INSTANCE;
    }

    public void a(Throwable throwable, String tag) {
        Log.e(tag, throwable.getMessage(), throwable);
    }
}
