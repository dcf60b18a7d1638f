// Stand-in for Google Play services location (a device service, not served): only what
// app/location/LocationProvider.java and SettingsResultCallback.java call, under the names they call.
package e.b.a.b.e.j.i;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import e.b.a.b.e.j.a;
import e.b.a.b.e.j.c_2;

/** The callbacks of one API's client. */
public class y1 implements c_2.a, c_2.b {
    public final a api;
    public final boolean optional;

    public y1(a api, boolean optional) {
        this.api = api;
        this.optional = optional;
    }

    @Override
    public void i(Bundle bundle) {
    }

    @Override
    public void f(int cause) {
    }

    @Override
    public void d(ConnectionResult result) {
    }
}
