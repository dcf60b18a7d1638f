// Stand-in for Google Play services location (a device service, not served): only what
// app/location/LocationProvider.java and SettingsResultCallback.java call, under the names they call.
package e.b.a.b.l.b;

/** The sign-in client. */
public interface a extends e.b.a.b.e.j.a.f_2 {
}
