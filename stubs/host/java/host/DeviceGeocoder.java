// Part of the Android host stand-in (Robolectric): the device's geocoding service. It reverse-geocodes
// a location to the nearest place the host registered within a kilometre, and can be absent.
package host;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class DeviceGeocoder {

    public static boolean present = true;
    public static final List<Address> places = new ArrayList<>();

    /** Registers a place with its address line. */
    public static void addPlace(double latitude, double longitude, String line) {
        Address address = new Address(Locale.US);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setAddressLine(0, line);
        places.add(address);
    }

    @Implementation
    protected static boolean isPresent() {
        return present;
    }

    /**
     * Unlike Android's Geocoder, this stub never throws for out-of-range latitude or longitude.
     */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        float[] meters = new float[1];
        for (Address place : places) {
            Location.distanceBetween(latitude, longitude, place.getLatitude(), place.getLongitude(), meters);
            if (meters[0] <= 1000 && found.size() < maxResults) found.add(place);
        }
        return found;
    }
}
