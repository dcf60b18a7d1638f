package app.location;

import android.location.Location;

/**
 * Anything passed to LocationProvider.initialize must also be an Activity and a
 * ScreenChangeListener.
 */
public interface LocationCallback {
    /**
     * Callback which retrieves current location
     */
    void onLocationChanged(Location location);
}
