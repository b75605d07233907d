/*
 * Client proxy for zzf that makes each call a synchronous transaction. b uses code 1 and reads a
 * string, while f uses code 6 and w0 uses code 2, and both read their boolean reply through zzc.b.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzd extends zza implements zzf {
    zzd(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String b() throws RemoteException {
        Parcel obtainParcelWithToken = G();
        // M0 has already recycled the request parcel, so only the reply is left to recycle below.
        Parcel transactForReply = M0(1, obtainParcelWithToken);
        String readString = transactForReply.readString();
        transactForReply.recycle();
        return readString;
    }

    @Override
    public final boolean f() throws RemoteException {
        Parcel obtainParcelWithToken = G();
        Parcel transactForReply = M0(6, obtainParcelWithToken);
        boolean result = zzc.b(transactForReply);
        transactForReply.recycle();
        return result;
    }

    @Override
    public final boolean w0(boolean value) throws RemoteException {
        Parcel obtainParcelWithToken = G();
        zzc.a(obtainParcelWithToken, true);
        Parcel transactForReply = M0(2, obtainParcelWithToken);
        boolean result = zzc.b(transactForReply);
        transactForReply.recycle();
        return result;
    }
}
