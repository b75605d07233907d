/*
 * Checks zzd against a local Binder that answers by transaction code, records each code in arrival
 * order, and can switch every reply to an exception.
 */
package com.google.android.gms.internal.ads_identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdProxyTest {

    /**
     * Transaction codes in arrival order, later compared with the order of the three calls.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final List<Integer> requests = new ArrayList<>();
    /**
     * When set, each reply carries an IllegalStateException, which the calling side is expected to
     * rethrow.
     */
    private boolean failing;

    /**
     * Answers like the advertising-ID service: code 1 the id, 6 the limit flag, 2 the flag asked for.
     */
    private final Binder service = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface throws unless the caller wrote this exact descriptor, so a wrong
            // token fails the test.
            data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            codes.add(code);
            if (failing) {
                reply.writeException(new IllegalStateException("service failed"));
                return true;
            }
            reply.writeNoException();
            if (code == 1) {
                reply.writeString("ad-id-7");
            } else if (code == 6) {
                reply.writeInt(1);
            } else {
                requests.add(data.readInt());
                reply.writeInt(0);
            }
            return true;
        }
    };

    @Test
    public void proxyCallsTheServiceByCode() throws Exception {
        zzd proxy = new zzd(service);
        assertEquals("ad-id-7", proxy.b());
        assertTrue(proxy.f());
        // The service answers 0 to any code other than 1 and 6, so the expected result is false,
        // and the int the call sent lands in requests.
        assertEquals(false, proxy.w0(false));
        assertEquals(List.of(1, 6, 2), codes);
        assertEquals(List.of(1), requests);

        failing = true;
        // Once the flag is set the reply holds an exception, so the call must throw instead of
        // returning an id.
        assertThrows(IllegalStateException.class, proxy::b);
    }
}
