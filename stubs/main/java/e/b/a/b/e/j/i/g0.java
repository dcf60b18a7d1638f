// Stand-in for Google Play services location (a device service, not served): only what
// app/location/LocationProvider.java and SettingsResultCallback.java call, under the names they call.
package e.b.a.b.e.j.i;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.location.LocationSettingsResult;

import e.b.a.b.e.j.c_2;
import e.b.a.b.h.f.h0;
import e.b.a.b.h.f.u;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

/**
 * The API client, answered from Android's LocationManager: the settings are satisfied (0) when its GPS
 * provider is enabled and cannot be changed from here (8502) when not; an update is its GPS location.
 */
public class g0 extends c_2 {
    private final Context context;
    private final List<c_2.a> connectionCallbacks;
    private boolean connected;

    public g0(Context context, Lock lock, Looper looper, e.b.a.b.e.m.c_2 settings, e.b.a.b.e.c_2 availability,
              e.b.a.b.e.j.a.a_2<?, ?> signInClientBuilder, Map<?, ?> apiOptionalFlags, ArrayList<c_2.a> connectionCallbacks,
              ArrayList<c_2.b> failedListeners, Map<?, ?> clients, int clientId, int signInMode,
              ArrayList<y1> clientCallbacks) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
    }

    /** The sign-in mode: 1 when a client needs sign-in, else 3. */
    public static int l(Collection<?> clients, boolean unused) {
        for (Object client : clients) {
            if (((e.b.a.b.e.j.a.f_2) client).j()) {
                return 1;
            }
        }
        return 3;
    }

    @Override
    public void c() {
        connected = true;
        for (c_2.a callback : new ArrayList<>(connectionCallbacks)) {
            callback.i(null);
        }
    }

    @Override
    public void e() {
        connected = false;
    }

    @Override
    public boolean i() {
        return connected;
    }

    @Override
    public BasePendingResult f(u call) {
        boolean gps = locationManager().isProviderEnabled(LocationManager.GPS_PROVIDER);
        call.c(new LocationSettingsResult(new Status(gps ? 0 : 8502)));
        return call;
    }

    @Override
    public void g(h0 call) {
        Location location = locationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER);
        call.listener.c(location);
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
