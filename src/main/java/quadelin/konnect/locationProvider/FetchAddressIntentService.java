/*
 * Runs on the IntentService worker thread. It reads the receiver and the coordinates from the
 * intent's extras and asks the platform Geocoder for at most one address. It then sends FAILURE or
 * SUCCESS back, with a text under EXTRA_RESULT.
 */
package quadelin.konnect.locationProvider;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/** Reverse-geocodes a location and sends its address line, or an error, to the receiver. */
public class FetchAddressIntentService extends IntentService {

    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;
    public static final String EXTRA_RESULT = "EXTRA_RESULT";

    public FetchAddressIntentService() {
        super("FetchAddressIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra("EXTRA_RECEIVER");
        // Missing coordinate extras default to 0, so the lookup runs for latitude 0, longitude 0
        // instead of failing.
        double latitude = intent.getDoubleExtra("EXTRA_LOCATION_LATITUDE", 0);
        double longitude = intent.getDoubleExtra("EXTRA_LOCATION_LONGITUDE", 0);
        Bundle result = new Bundle();
        // The code starts as FAILURE, and only the branch that finds an address changes it to
        // SUCCESS.
        int resultCode = FAILURE;
        try {
            List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                result.putString(EXTRA_RESULT, "No address found");
            } else {
                result.putString(EXTRA_RESULT, addresses.get(0).getAddressLine(0));
                resultCode = SUCCESS;
            }
        } catch (IOException | IllegalArgumentException e) {
            result.putString(EXTRA_RESULT, e.getMessage());
        }
        // Without a receiver extra, the result is worked out and then dropped.
        if (receiver != null) {
            receiver.send(resultCode, result);
        }
    }
}
