// Stand-in for Google Play services location (a device service, not served): only what
// app/location/LocationProvider.java and SettingsResultCallback.java call, under the names they call.
package e.b.a.b.i;

import android.location.Location;

/** Location listener. */
public interface b {
    void c(Location location);
}
