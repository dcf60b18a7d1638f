// Stand-in for Google Play services location, a device service: the real client needs the Play services app
// on the phone. Only what app/location/LocationProvider.java and SettingsResultCallback.java call.
package com.google.android.gms.common.internal;

import com.google.android.gms.signin.SignInOptions;

import java.util.Map;
import java.util.Set;

public class ClientSettings {
    public final Set<?> requiredScopes;
    public final Map<?, ?> optionalApiSettings;
    public final String packageName;
    public final String className;

    public ClientSettings(Object account, Set<?> requiredScopes, Map<?, ?> optionalApiSettings, int gravity, Object view,
                          String packageName, String className, SignInOptions signInOptions) {
        this.requiredScopes = requiredScopes;
        this.optionalApiSettings = optionalApiSettings;
        this.packageName = packageName;
        this.className = className;
    }
}
