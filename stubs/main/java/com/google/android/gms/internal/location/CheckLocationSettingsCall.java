// Stand-in for Google Play services location, a device service: the real client needs the Play services app
// on the phone. Only what app/location/LocationProvider.java and SettingsResultCallback.java call.
package com.google.android.gms.internal.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.location.LocationSettingsRequest;

public class CheckLocationSettingsCall extends BasePendingResult {
    public final LocationSettingsRequest request;

    public CheckLocationSettingsCall(GoogleApiClient client, LocationSettingsRequest request) {
        this.request = request;
    }
}
