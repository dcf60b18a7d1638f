// Stand-in for Google Play services location (a device service, not served): only what
// app/location/LocationProvider.java and SettingsResultCallback.java call, under the names they call.
package e.b.a.b.h.f;

import com.google.android.gms.location.LocationRequest;

import e.b.a.b.e.j.c_2;
import e.b.a.b.i.b;

/** The location update request. */
public class h0 {
    public final LocationRequest request;
    public final b listener;

    public h0(c_2 client, LocationRequest request, b listener) {
        this.request = request;
        this.listener = listener;
    }
}
