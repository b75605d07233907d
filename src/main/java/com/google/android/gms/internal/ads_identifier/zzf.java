/*
 * Binder interface of three remote calls, one returning a string and two returning booleans,
 * implemented by zzd.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface zzf extends IInterface {

    String b() throws RemoteException;

    boolean f() throws RemoteException;

    boolean w0(boolean value) throws RemoteException;

}
