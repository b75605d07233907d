package com.google.android.gms.internal.ads_identifier;

import android.os.Parcel;

/**
 * Stand-in for Google Play services' parcel helpers: a boolean as an int.
 */
public final class zzc {

    public static void a(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static boolean b(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
