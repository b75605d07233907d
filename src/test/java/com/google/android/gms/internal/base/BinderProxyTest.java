/*
 * Checks that calls through a zaa subclass reach a local Binder with the expected code and flags,
 * each carrying the interface token and the string written into the parcel from G(). The second
 * test compares get() on an e built from a registrar with that registrar.
 */
package com.google.android.gms.internal.base;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.e;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BinderProxyTest {

    /**
     * Fixes the descriptor to test.IService, the token the fake binder enforces.
     */
    private static class Proxy extends zaa {
        Proxy(IBinder binder) {
            super(binder, "test.IService");
        }
    }

    @Test
    public void eachCallSendsItsCode() throws Exception {
        List<String> calls = new ArrayList<>();
        Proxy proxy = new Proxy(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("test.IService");
                calls.add(code + "/" + flags + "/" + data.readString());
                // A call sent without a reply parcel arrives here with null, so nothing is written
                // back for it.
                if (reply != null) {
                    reply.writeNoException();
                    reply.writeString("answer " + code);
                }
                return true;
            }
        });

        Parcel request = proxy.G();
        request.writeString("m");
        Parcel reply = proxy.M0(5, request);
        assertEquals("answer 2", reply.readString());
        reply.recycle();
        request = proxy.G();
        request.writeString("p");
        proxy.P0(7, request);
        request = proxy.G();
        request.writeString("t");
        proxy.t3(9, request);
        // Recorded as code/flags/argument: 2/0, 7/0 and 1/1, where flag 1 is FLAG_ONEWAY.
        assertEquals(List.of("2/0/m", "7/0/p", "1/1/t"), calls);
    }

    @Test
    public void providerHandsOutItsRegistrar() {
        ComponentRegistrar registrar = new ComponentRegistrar() {
        };
        assertEquals(registrar, new e(registrar).get());
    }
}
