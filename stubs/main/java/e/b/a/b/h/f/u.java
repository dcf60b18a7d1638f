// Stand-in for Google Play services location (a device service, not served): only what
// app/location/LocationProvider.java and SettingsResultCallback.java call, under the names they call.
package e.b.a.b.h.f;

import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.location.LocationSettingsRequest;

import e.b.a.b.e.j.c_2;

/** The location settings check. */
public class u extends BasePendingResult {
    public final LocationSettingsRequest request;

    public u(c_2 client, LocationSettingsRequest request) {
        this.request = request;
    }
}
