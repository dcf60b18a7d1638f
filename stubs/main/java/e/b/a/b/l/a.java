// Stand-in for Google Play services location (a device service, not served): only what
// app/location/LocationProvider.java and SettingsResultCallback.java call, under the names they call.
package e.b.a.b.l;

/** Sign-in options. */
public class a {
    public static final a k = new a();
}
