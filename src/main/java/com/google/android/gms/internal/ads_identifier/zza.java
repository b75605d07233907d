package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface {
    private final IBinder e;
    private final String f;

    protected zza(IBinder binder, String descriptor) {
        this.e = binder;
        // The descriptor argument is ignored, so every request parcel carries this fixed interface
        // token.
        this.f = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    @Override
    public final IBinder asBinder() {
        return this.e;
    }

    protected final Parcel G() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.f);
        return obtain;
    }

    /**
     * The caller owns the returned reply and must recycle it. The request parcel is recycled on
     * every path, and the reply is recycled here only when a RuntimeException escapes.
     */
    protected final Parcel M0(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.e.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
