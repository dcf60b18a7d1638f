// Stand-in for Google Play services location (a device service, not served): only what
// app/location/LocationProvider.java and SettingsResultCallback.java call, under the names they call.
package com.google.android.gms.location;

public class LocationRequest {
    /** Priority. */
    public int k = 102;
    /** Interval in milliseconds. */
    public long l = 3600000L;
    /** Fastest interval in milliseconds. */
    public long m = 600000L;
    /** Whether the fastest interval was set. */
    public boolean n;
    /** Number of updates. */
    public int p = Integer.MAX_VALUE;

    public static void b0(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
    }
}
