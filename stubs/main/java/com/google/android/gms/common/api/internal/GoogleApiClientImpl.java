// Stand-in for Google Play services location, a device service: the real client needs the Play services app
// on the phone. Only what app/location/LocationProvider.java and SettingsResultCallback.java call.
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.location.CheckLocationSettingsCall;
import com.google.android.gms.internal.location.RequestLocationUpdatesCall;
import com.google.android.gms.location.LocationSettingsResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

/**
 * The API client, answered from Android's LocationManager: the settings are satisfied (0) when its GPS
 * provider is enabled and cannot be changed from here (8502) when not; an update is its GPS location.
 */
public class GoogleApiClientImpl extends GoogleApiClient {
    private final Context context;
    private final List<GoogleApiClient.ConnectionCallbacks> connectionCallbacks;
    private boolean connected;

    public GoogleApiClientImpl(Context context, Lock lock, Looper looper, ClientSettings settings,
                               GoogleApiAvailability availability, Api.AbstractClientBuilder<?, ?> signInClientBuilder,
                               Map<?, ?> apiOptionalFlags, ArrayList<GoogleApiClient.ConnectionCallbacks> connectionCallbacks,
                               ArrayList<GoogleApiClient.OnConnectionFailedListener> failedListeners, Map<?, ?> clients,
                               int clientId, int signInMode, ArrayList<ClientCallbacks> clientCallbacks) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
    }

    /** The sign-in mode: 1 when a client needs sign-in, else 3. */
    public static int selectSignInMode(Collection<?> clients, boolean unused) {
        for (Object client : clients) {
            if (((Api.Client) client).requiresSignIn()) {
                return 1;
            }
        }
        return 3;
    }

    @Override
    public void connect() {
        // Calls back before returning, bundle null; Play services connects asynchronously.
        connected = true;
        for (GoogleApiClient.ConnectionCallbacks callback : new ArrayList<>(connectionCallbacks)) {
            callback.onConnected(null);
        }
    }

    @Override
    public void disconnect() {
        connected = false;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public BasePendingResult enqueue(CheckLocationSettingsCall call) {
        // Ready on return; the library's check completes later.
        boolean gps = locationManager().isProviderEnabled(LocationManager.GPS_PROVIDER);
        call.setResult(new LocationSettingsResult(new Status(gps ? 0 : 8502)));
        return call;
    }

    @Override
    public void execute(RequestLocationUpdatesCall call) {
        // One last fix, null when none; the library repeats updates.
        Location location = locationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER);
        call.listener.onLocationChanged(location);
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
