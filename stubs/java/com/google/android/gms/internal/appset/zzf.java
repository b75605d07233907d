package com.google.android.gms.internal.appset;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the app set ID callback interface: v1 receives the status and the ID.
 */
public interface zzf extends IInterface {

    void v1(Status status, com.google.android.gms.appset.zzc info);
}
