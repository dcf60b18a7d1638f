/*
 * Receives FetchAddressIntentService's outcome on the given handler. A failure message is only
 * logged. A found address line goes to onAddressFound only when the callbacks object is a
 * BaseActivity, and otherwise the success is dropped.
 */
package quadelin.konnect.locationProvider;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import quadelin.konnect.base.BaseActivity;

import app.location.LocationCallback;
import app.ui.util.DebugLog;

public class AddressResultReceiver extends ResultReceiver {

    public final LocationCallback callbacks;

    public AddressResultReceiver(Handler handler, LocationCallback callbacks) {
        super(handler);
        this.callbacks = callbacks;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // Both outcomes carry their text under the same key: the address line on success, or the
        // error text on failure.
        String result = resultData.getString(FetchAddressIntentService.EXTRA_RESULT);
        if (resultCode != FetchAddressIntentService.SUCCESS) {
            DebugLog.logDebug("AddressResultReceiver", result);
        } else if (callbacks instanceof BaseActivity) {
            ((BaseActivity) callbacks).onAddressFound(result);
        }
    }
}
