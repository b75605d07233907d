/*
 * Client proxy whose P0 writes the request object and then the callback into a token-headed parcel
 * and sends it. Since M0 returns nothing, any answer can only arrive through the callback.
 */
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class zzg extends zza implements IInterface {
    zzg(IBinder binder) {
        super(binder, "com.google.android.gms.appset.internal.IAppSetService");
    }

    public final void P0(com.google.android.gms.appset.zza params, zzf callback) {
        Parcel obtainParcelWithToken = G();
        zzc.b(obtainParcelWithToken, params);
        zzc.c(obtainParcelWithToken, callback);
        M0(1, obtainParcelWithToken);
    }
}
