// Stand-in for Google Play services location (a device service, not served): only what
// app/location/LocationProvider.java and SettingsResultCallback.java call, under the names they call.
package e.b.a.b.e.j;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.BasePendingResult;

import e.b.a.b.h.f.h0;
import e.b.a.b.h.f.u;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** The API client. */
public abstract class c_2 {
    /** Every client built. */
    public static final Set<c_2> a = Collections.newSetFromMap(new WeakHashMap<>());

    /** Connects, and tells the connection callbacks. */
    public abstract void c();

    /** Disconnects. */
    public abstract void e();

    /** Whether connected. */
    public abstract boolean i();

    /** Runs the settings check; its result is ready when returned. */
    public abstract BasePendingResult f(u call);

    /** Runs the location update request. */
    public abstract void g(h0 call);

    /** Connection callbacks. */
    public interface a {
        void i(Bundle bundle);

        void f(int cause);
    }

    /** Connection failure listener. */
    public interface b {
        void d(ConnectionResult result);
    }
}
