/*
 * Runs zzr's app set ID lookups in Robolectric, with and without a fake Play services binder
 * registered for the app set START action. Each lookup goes through ask(), which idles the main
 * looper so the returned Task is complete. The tests then compare ids, exception messages and
 * status codes for the possible service answers, and a last test feeds a callback parcels
 * directly.
 */
package com.google.android.gms.internal.appset;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppSetIdTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Plays Google Play services' app set service: answers each request on its callback with the
     * given status and the id "service-id".
     */
    private void installService(int status) {
        // Binding resolves only when the package manager lists a service with a filter for the
        // START action; the shadow then hands back this Binder for the matching intent.
        ComponentName name = new ComponentName("com.google.android.gms", "AppSetService");
        Intent intent = new Intent("com.google.android.gms.appset.service.START").setPackage("com.google.android.gms");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(name);
        shadowOf(app.getPackageManager()).addIntentFilterForService(name, new IntentFilter(intent.getAction()));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                data.enforceInterface("com.google.android.gms.appset.internal.IAppSetService");
                // Only transaction 1 is expected, and the request parcelable is read before the
                // callback binder because parcel reads are sequential.
                assertEquals(1, code);
                assertNotNull(zzc.a(data, com.google.android.gms.appset.zza.CREATOR));
                IBinder callback = data.readStrongBinder();
                Parcel answer = Parcel.obtain();
                answer.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetIdCallback");
                zzc.b(answer, new Status(status));
                zzc.b(answer, new com.google.android.gms.appset.zzc("service-id", 2));
                // The answer goes back as one-way transaction 1 on the callback, with the status
                // first and then the id info, the same order the callback test writes them.
                callback.transact(1, answer, null, FLAG_ONEWAY);
                answer.recycle();
                reply.writeNoException();
                return true;
            }
        });
    }

    private Task<AppSetIdInfo> ask() {
        Task<AppSetIdInfo> task = new zzr(app).getAppSetIdInfo();
        // Idling runs what the lookup posted to the main looper; the completion check guards
        // getResult and getException, which an incomplete Task does not support.
        shadowOf(getMainLooper()).idle();
        assertTrue(task.isComplete());
        return task;
    }

    @Test
    public void withoutPlayServicesTheFallbackIdIsKept() {
        // With no service to bind, an id is still returned, and a second lookup must give the same
        // one.
        String id = ask().getResult().getId();
        assertNotNull(id);
        assertEquals(id, ask().getResult().getId());
    }

    @Test
    public void serviceAnswersPassThroughTheCallback() {
        installService(0);
        assertEquals("service-id", ask().getResult().getId());
    }

    @Test
    public void serviceFailuresBecomeTryAgainFallbackOrPassThrough() {
        // Statuses 43000 and 15 must come back as exceptions whose messages ask to try again.
        installService(43000);
        assertTrue(ask().getException().getMessage().contains("internal error. Please try again later."));
        installService(15);
        assertTrue(ask().getException().getMessage().contains("timed out. Please try again later."));
        // 43001 must give the same id that zzl.d(app) reports, while another failure such as 8
        // stays an ApiException carrying that code.
        installService(43001);
        assertEquals(zzl.d(app).getAppSetIdInfo().getResult().getId(), ask().getResult().getId());
        installService(8);
        assertEquals(8, ((ApiException) ask().getException()).getStatusCode());
    }

    @Test
    public void callbackHandlesOnlyTransactionOne() throws Exception {
        List<String> received = new ArrayList<>();
        zze callback = new zze() {
            @Override
            public void v1(Status status, com.google.android.gms.appset.zzc info) {
                // Each delivery is recorded as the success flag and the two info values, so the
                // single expected entry shows exactly one call carrying the written values.
                received.add(status.isSuccess() + " " + info.H() + " " + info.B());
            }
        };
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetIdCallback");
        zzc.b(data, new Status(0));
        zzc.b(data, new com.google.android.gms.appset.zzc("id-1", 1));
        assertTrue(callback.transact(1, data, null, 0));
        // The first transaction read the parcel to its end; rewinding lets transaction 2 read the
        // same token and values, so only the code differs.
        data.setDataPosition(0);
        // An unknown code is not handled: transact returns false and v1 is not called.
        assertFalse(callback.transact(2, data, null, 0));
        assertEquals(List.of("true id-1 1"), received);
    }
}
