// Stand-in for Google Play services location, a device service: the real client needs the Play services app
// on the phone. Only what app/location/LocationProvider.java and SettingsResultCallback.java call.
package com.google.android.gms.common;

public class GoogleApiAvailability {
    public static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();
}
