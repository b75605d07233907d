/*
 * Callback stub that handles incoming code 1 by reading a Status and then an info object from the
 * parcel, in that order, and passing both to v1. Any other code returns false without reading the
 * parcel.
 */
package com.google.android.gms.internal.appset;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class zze extends zzb implements zzf {
    public zze() {
        super("com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override
    protected final boolean G(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i != 1) {
            return false;
        }
        v1(zzc.a(parcel, Status.CREATOR), zzc.a(parcel, com.google.android.gms.appset.zzc.CREATOR));
        return true;
    }
}
