/*
 * Shared base for the app's screens. It turns the location flow's callbacks into Android calls and
 * keeps the latest location and address, and it closes out the two network steps every form uses.
 * A granted permission request (code 1) leads to a settings check, and the settings screen
 * returning OK (code 2) starts location updates. Each network reply handler here dismisses the
 * progress dialog first, so subclasses show progress before firing a request and leave dismissal
 * to these methods.
 */
package quadelin.konnect.base;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.volley.Response;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.roster.Member;

import app.callback.ScreenChangeListener;
import app.location.LocationCallback;
import app.location.LocationProvider;
import app.ui.util.UiUtil;

import rotary.dehradun.R;

public class BaseActivity extends AppCompatActivity implements LocationCallback, ScreenChangeListener {

    /**
     * Request codes matched in onRequestPermissionsResult and onActivityResult; changing either
     * one breaks the link between a request and its result.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 1;
    public static final int REQUEST_CHECK_SETTINGS = 2;

    /**
     * Both fields stay null until the first location or address callback arrives, and callers poll
     * them for that.
     */
    public Location location;
    public String address;

    /**
     * Shared failure handler for requests that subclasses start. It closes the progress dialog so
     * the screen is not left blocked, then shows the generic error toast.
     */
    public Response.ErrorListener errorListener = error -> {
        UiUtil.dismissProgressDialog();
        UiUtil.showToast(this, getString(R.string.err_occurred));
    };

    public void onLocationPermissionDialogClick(DialogInterface dialogInterface, int which) {
        // Asks for fine and coarse location together under request code 1, which
        // onRequestPermissionsResult waits for.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked, which is fine location in the order requested above. An
        // empty result array, as from a cancelled request, does nothing.
        if (requestCode == REQUEST_LOCATION_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LocationProvider.locationProvider.checkLocationSettings();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
            // Code 2 with RESULT_OK means the user came back from the location settings step
            // having accepted; any other result leaves updates off.
            LocationProvider.startLocationUpdates(LocationProvider.locationProvider);
        }
    }

    @Override
    public void startAddressService(Intent intent) {
        startService(intent);
    }

    @Override
    public void startSettingsIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    public void onAddressFound(String address) {
        this.address = address;
    }

    /** Fills a form's spinner with the chapter's members. */
    public void showMembers(GeneralResponse<Member> response, Spinner spinner) {
        UiUtil.dismissProgressDialog();
        // A null reply, or any return message other than "success", counts as failure. A
        // successful reply with no members gets its own toast instead of an empty spinner.
        if (response == null || !"success".equals(response.getReturnMessage())) {
            UiUtil.showToast(this, getString(R.string.err_occurred));
        } else if (response.getReturnData() != null && response.getReturnData().size() > 0) {
            // ArrayAdapter labels each row with the Member's toString, and getSelectedItem later
            // returns the Member object itself.
            spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, response.getReturnData()));
        } else {
            UiUtil.showToast(this, getString(R.string.no_member_found));
        }
    }

    /** Ends a form once the backend took what it posted. */
    public void onPosted(GeneralResponse<?> response, int successMessage) {
        UiUtil.dismissProgressDialog();
        // Only a "success" reply closes the form. On failure the activity stays open with its
        // inputs, so the user can submit again.
        if (response != null && "success".equals(response.getReturnMessage())) {
            UiUtil.showToast(this, getString(successMessage));
            finish();
        } else {
            UiUtil.showToast(this, getString(R.string.err_occurred));
        }
    }
}
