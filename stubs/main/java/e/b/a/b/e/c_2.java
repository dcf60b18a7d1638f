// Stand-in for Google Play services location (a device service, not served): only what
// app/location/LocationProvider.java and SettingsResultCallback.java call, under the names they call.
package e.b.a.b.e;

/** Play services availability. */
public class c_2 {
    public static final c_2 d_4 = new c_2();
}
