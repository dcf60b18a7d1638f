// Stand-in for Google Play services location (a device service, not served): only what
// app/location/LocationProvider.java and SettingsResultCallback.java call, under the names they call.
package e.b.a.b.i;

/** The location services API. */
public class c_2 {
    public static final e.b.a.b.e.j.a a = new e.b.a.b.e.j.a("LocationServices.API",
            (context, looper, settings, options, callbacks, failedListener) -> () -> false);
}
