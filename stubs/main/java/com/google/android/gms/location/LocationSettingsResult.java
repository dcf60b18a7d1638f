// Stand-in for Google Play services location (a device service, not served): only what
// app/location/LocationProvider.java and SettingsResultCallback.java call, under the names they call.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Status;

import e.b.a.b.e.j.f_2;

public class LocationSettingsResult implements f_2 {
    public final Status k;

    public LocationSettingsResult(Status status) {
        this.k = status;
    }
}
