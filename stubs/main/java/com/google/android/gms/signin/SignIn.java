// Stand-in for Google Play services location, a device service: the real client needs the Play services app
// on the phone. Only what app/location/LocationProvider.java and SettingsResultCallback.java call.
package com.google.android.gms.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.signin.internal.SignInClient;

/** The sign-in API and its client builder. */
public class SignIn {
    public static final Api.AbstractClientBuilder<SignInClient, SignInOptions> CLIENT_BUILDER =
            (context, looper, settings, options, callbacks, failedListener) -> () -> true;
    public static final Api API = new Api("SignIn.API", CLIENT_BUILDER);
}
