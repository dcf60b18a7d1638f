// Stand-in for Google Play services location, a device service: the real client needs the Play services app
// on the phone. Only what app/location/LocationProvider.java and SettingsResultCallback.java call.
package com.google.android.gms.common.api;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.location.CheckLocationSettingsCall;
import com.google.android.gms.internal.location.RequestLocationUpdatesCall;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class GoogleApiClient {
    /** Every client built. */
    public static final Set<GoogleApiClient> allClients = Collections.newSetFromMap(new WeakHashMap<>());

    /** Connects, and tells the connection callbacks. */
    public abstract void connect();

    public abstract void disconnect();

    public abstract boolean isConnected();

    /** Runs the settings check; its result is ready when returned. */
    public abstract BasePendingResult enqueue(CheckLocationSettingsCall call);

    public abstract void execute(RequestLocationUpdatesCall call);

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
