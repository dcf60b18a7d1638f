// Stand-in for Google Play services location (a device service, not served): only what
// app/location/LocationProvider.java and SettingsResultCallback.java call, under the names they call.
package e.b.a.b.e.m;

import java.util.Map;
import java.util.Set;

/** Client settings; d holds the optional APIs' settings. */
public class c_2 {
    public final Set<?> requiredScopes;
    public final Map<?, ?> d;
    public final String packageName;
    public final String className;

    public c_2(Object account, Set<?> requiredScopes, Map<?, ?> optionalApiSettings, int gravity, Object view,
               String packageName, String className, e.b.a.b.l.a signInOptions) {
        this.requiredScopes = requiredScopes;
        this.d = optionalApiSettings;
        this.packageName = packageName;
        this.className = className;
    }
}
