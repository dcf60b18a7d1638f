// Stand-in for Google Play services location (a device service, not served): only what
// app/location/LocationProvider.java and SettingsResultCallback.java call, under the names they call.
package e.b.a.b.l;

/** The sign-in API and its client builder. */
public class d_2 {
    public static final e.b.a.b.e.j.a.a_2<e.b.a.b.l.b.a, a> c =
            (context, looper, settings, options, callbacks, failedListener) -> () -> true;
    public static final e.b.a.b.e.j.a e_4 = new e.b.a.b.e.j.a("SignIn.API", c);
}
