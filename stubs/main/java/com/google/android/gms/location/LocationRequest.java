// Stand-in for Google Play services location, a device service: the real client needs the Play services app
// on the phone. Only what app/location/LocationProvider.java and SettingsResultCallback.java call.
package com.google.android.gms.location;

public class LocationRequest {
    public int priority = 102;
    /** In milliseconds. */
    public long interval = 3600000L;
    /** In milliseconds. */
    public long fastestInterval = 600000L;
    /** Whether the fastest interval was set. */
    public boolean explicitFastestInterval;
    public int numUpdates = Integer.MAX_VALUE;

    public static void checkInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
    }
}
