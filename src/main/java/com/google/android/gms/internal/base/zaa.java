/*
 * Base for a binder client with three ways to send a parcel started by G. M0 waits and returns the
 * reply, P0 waits and only checks for a remote exception, and t3 sends one-way without waiting.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa implements IInterface {

    private final IBinder binder;
    private final String descriptor;


    protected zaa(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }


    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel G() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    /**
     * The request is always recycled. The returned reply is the caller's to recycle, and it is
     * recycled here only if a RuntimeException escapes.
     */
    protected final Parcel M0(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(2, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    protected final void P0(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(i, parcel, obtain, 0);
            obtain.readException();

        } finally {
            parcel.recycle();
            // Both parcels are recycled here, so callers get back nothing but any exception.
            obtain.recycle();
        }
    }

    protected final void t3(int i, Parcel parcel) {
        try {

            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so the call returns without waiting for the
                // service and no reply parcel is passed.
                this.binder.transact(1, parcel, null, 1);

            } finally {
                parcel.recycle();
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; this throw only ends the path for the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
