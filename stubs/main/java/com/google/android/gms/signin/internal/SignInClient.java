// Stand-in for Google Play services location (a device service, not served): only what
// app/location/LocationProvider.java and SettingsResultCallback.java call, under the names they call.
package com.google.android.gms.signin.internal;

import com.google.android.gms.common.api.Api;

public interface SignInClient extends Api.Client {
}
