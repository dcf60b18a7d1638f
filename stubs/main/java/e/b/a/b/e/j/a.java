// Stand-in for Google Play services location (a device service, not served): only what
// app/location/LocationProvider.java and SettingsResultCallback.java call, under the names they call.
package e.b.a.b.e.j;

import android.content.Context;
import android.os.Looper;

/** An API: its client builder (a), its client key (b) and its name (c). */
public class a {
    public final a_2<?, ?> a;
    public final Object b = new Object();
    public final String c;

    public a(String name, a_2<?, ?> clientBuilder) {
        this.c = name;
        this.a = clientBuilder;
    }

    public interface a_2<T extends f_2, O> {
        T a(Context context, Looper looper, e.b.a.b.e.m.c_2 settings, O options, c_2.a connectionCallbacks,
            c_2.b failedListener);
    }

    /** A client: j() says whether it needs sign-in. */
    public interface f_2 {
        boolean j();
    }
}
