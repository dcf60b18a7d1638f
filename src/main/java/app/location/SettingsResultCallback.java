/*
 * Reacts to the answer of the location settings check queued by
 * LocationProvider.checkLocationSettings, branching on its status code. When settings are
 * satisfied it starts updates. When the user can fix them it launches the resolution screen on the
 * activity. When they cannot be changed it tests the GPS provider, then either asks the user to
 * open location settings or starts updates anyway. Other codes do nothing.
 */
package app.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import quadelin.konnect.base.BaseActivity;

import app.ui.util.AppPrefs;

import rotary.dehradun.R;

public class SettingsResultCallback implements ResultCallback {
    /**
     * The provider whose activity, callbacks and shared client this result applies to.
     */
    public final LocationProvider provider;

    public SettingsResultCallback(LocationProvider locationProvider) {
        this.provider = locationProvider;
    }

    @Override
    public void onResult(Result result) {
        // Assumes a LocationSettingsResult; any other Result type throws ClassCastException.
        final Status status = ((LocationSettingsResult) result).status;
        // Only case 8502 clears this flag; the other cases never read it.
        boolean startLocationUpdate = true;
        switch (status.statusCode) {
            case 0: // settings satisfied
                LocationProvider.startLocationUpdates(provider);
                break;
            case 6: // resolvable by the user
                // The outcome returns to the activity under REQUEST_CHECK_SETTINGS, and updates
                // are not started here; with no callbacks or no resolution, nothing happens.
                if (provider.callbacks != null) {
                    Activity activity = (BaseActivity) provider.callbacks;
                    try {
                        if (status.resolution != null) {
                            PendingIntent resolution = status.resolution;
                            Preconditions.checkNotNull(resolution);
                            activity.startIntentSenderForResult(resolution.getIntentSender(), BaseActivity.REQUEST_CHECK_SETTINGS, null, 0, 0, 0);
                        }
                    } catch (IntentSender.SendIntentException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                }
                break;
            case 8502: // settings cannot be changed from here
                LocationManager manager = (LocationManager) provider.activity.getSystemService(Context.LOCATION_SERVICE);

                boolean gps_enabled = false;

                try {
                    // Any failure here leaves gps_enabled false, so an error is treated like GPS
                    // being off and the dialog appears.
                    gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    ex.printStackTrace();
                }

                if (!gps_enabled) {
                    startLocationUpdate = false;
                    // notify user
                    AlertDialog.Builder dialog = new AlertDialog.Builder(provider.activity);
                    String alertDialogMsg = provider.activity.getResources().getString(R.string.gps_network_not_enabled);
                    dialog.setMessage(alertDialogMsg);
                    String title = AppPrefs.getParentName(provider.activity);
                    dialog.setTitle(title);
                    dialog.setCancelable(false);
                    // The button opens system location settings through
                    // provider.openLocationSettings, and updates are not started on this path.
                    dialog.setPositiveButton(provider.activity.getResources().getString(R.string.open_location_settings), provider::openLocationSettings);
                    dialog.show();

                }

                // Reached only with GPS on, where updates start even though the settings check
                // reported that settings cannot be changed.
                if (startLocationUpdate) {
                    LocationProvider.startLocationUpdates(provider);
                }
                break;
        }
    }
}
