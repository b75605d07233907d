/*
 * Base for a binder client whose M0 sends a token-headed request parcel from G synchronously and
 * returns nothing. It recycles both parcels whether the call succeeds or throws.
 */
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class zza implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected zza(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = "com.google.android.gms.appset.internal.IAppSetService";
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

    protected final void M0(int i, Parcel parcel) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.binder.transact(1, parcel, obtain, 0);
                // Rethrows an exception that the service wrote into the reply; nothing else in the
                // reply is read.
                obtain.readException();
                parcel.recycle();
                obtain.recycle();
            } catch (Throwable th) {
                parcel.recycle();
                obtain.recycle();
                throw th;
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself and never returns. The outer throw only tells the
            // compiler that this path ends, which lets checked exceptions such as RemoteException
            // leave M0 undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
