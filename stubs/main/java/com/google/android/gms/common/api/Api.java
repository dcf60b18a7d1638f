// Stand-in for Google Play services location, a device service: the real client needs the Play services app
// on the phone. Only what app/location/LocationProvider.java and SettingsResultCallback.java call.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

public class Api {
    public final AbstractClientBuilder<?, ?> clientBuilder;
    public final Object clientKey = new Object();
    public final String name;

    public Api(String name, AbstractClientBuilder<?, ?> clientBuilder) {
        this.name = name;
        this.clientBuilder = clientBuilder;
    }

    public interface AbstractClientBuilder<T extends Client, O> {
        T buildClient(Context context, Looper looper, ClientSettings settings, O options,
                      GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                      GoogleApiClient.OnConnectionFailedListener failedListener);
    }

    public interface Client {
        boolean requiresSignIn();
    }
}
