// Stand-in for Google Play services location, a device service: the real client needs the Play services app
// on the phone. Only what app/location/LocationProvider.java and SettingsResultCallback.java call.
package com.google.android.gms.internal.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

public class RequestLocationUpdatesCall {
    public final LocationRequest request;
    public final LocationListener listener;

    public RequestLocationUpdatesCall(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        this.request = request;
        this.listener = listener;
    }
}
