// Stand-in for Google Play services location, a device service: the real client needs the Play services app
// on the phone. Only what app/location/LocationProvider.java and SettingsResultCallback.java call.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class Status {
    /** 0 success, 6 resolution required, 8502 settings change unavailable. */
    public final int statusCode;
    /** Where the user can fix the settings. */
    public PendingIntent resolution;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }
}
