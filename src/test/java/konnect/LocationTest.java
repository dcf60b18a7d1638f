/*
 * Robolectric tests of the location flow that KonnectActivity starts at launch. Without permission
 * a dialog asks first, and its OK sends the system request under code 1; when a rationale is due,
 * the system is asked directly. With permission and GPS the location arrives. With GPS off, a
 * dialog leads to location settings, and their OK result under code 2 starts updates. Address
 * fetching fills in the address, and with no geocoder the user gets a toast while the location
 * still arrives.
 */
package konnect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.location.LocationProvider;
import host.DeviceGeocoder;
import host.KonnectHost;
import quadelin.konnect.ui.home.KonnectActivity;
import rotary.dehradun.R;

/** The location lookup that KonnectActivity starts at launch, branch by branch. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /**
     * The same pair, in the same order, that BaseActivity requests.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = KonnectHost.boot();
        KonnectHost.signIn(app);
    }

    /**
     * Returns the latest dialog shown anywhere, so each test reads it right after the step that
     * should have opened it.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void withoutPermissionTheDialogAsksAndAGrantFindsTheLocation() throws Exception {
        KonnectHost.gps();
        KonnectActivity home = KonnectHost.launch();
        TextView message = dialog().findViewById(android.R.id.message);
        assertEquals("Konnect needs location permission to fetch your current location.", message.getText().toString());

        // The positive button leads to the system request, checked by its code and permissions
        // below.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        KonnectHost.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(LOCATION, request.requestedPermissions);

        KonnectHost.grant(LOCATION);
        // The test delivers the result itself with both entries granted, so BaseActivity's check
        // of the first entry passes and the settings check runs.
        home.onRequestPermissionsResult(1, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        KonnectHost.idle();
        assertEquals(KonnectHost.LATITUDE, home.location.getLatitude(), 0);
    }

    @Test
    public void whenARationaleIsDueTheSystemIsAskedDirectly() throws Exception {
        // A rationale being due skips the app's own dialog and asks the system straight away.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        KonnectActivity home = KonnectHost.launch();

        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        assertArrayEquals(LOCATION, shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void withPermissionAndGpsTheLocationArrivesAndTheClientStaysForTheAddress() throws Exception {
        KonnectHost.grant(LOCATION);
        KonnectHost.gps();
        KonnectActivity home = KonnectHost.launch();

        assertEquals(KonnectHost.LONGITUDE, home.location.getLongitude(), 0);
        // The client must stay connected after the location arrives, because the address lookup
        // still needs it.
        assertTrue(LocationProvider.apiClient.isConnected());
    }

    @Test
    public void withGpsOffTheDialogOpensLocationSettingsAndTheirOkStartsUpdates() throws Exception {
        KonnectHost.grant(LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Disabling the GPS provider makes the settings check show the not-enabled dialog instead
        // of fetching a location.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        KonnectActivity home = KonnectHost.launch();

        TextView message = dialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.gps_network_not_enabled), message.getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        KonnectHost.idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        // Opening settings alone must not produce a location.
        assertEquals(null, home.location);

        KonnectHost.gps();
        // GPS is turned back on first; the simulated OK with code 2 then reaches onActivityResult,
        // which starts updates.
        shadowOf(home).callOnActivityResult(2, Activity.RESULT_OK, null);
        assertEquals(KonnectHost.LATITUDE, home.location.getLatitude(), 0);
    }

    @Test
    public void fetchAddressBringsTheAddress() throws Exception {
        KonnectHost.grant(LOCATION);
        KonnectHost.gps();
        KonnectActivity home = KonnectHost.launch();
        // runServices runs the address service that BaseActivity started with startService.
        KonnectHost.runServices();

        assertTrue(KonnectHost.await(() -> home.address != null));
        assertEquals("Clock Tower, Rajpur Road, Dehradun 248001", home.address);
    }

    @Test
    public void withoutAGeocoderTheUserIsTold() throws Exception {
        KonnectHost.grant(LOCATION);
        KonnectHost.gps();
        // With no geocoder the address step gives up with a toast, yet the location, which comes
        // from a separate step, still arrives.
        DeviceGeocoder.present = false;
        KonnectActivity home = KonnectHost.launch();

        assertEquals(app.getString(R.string.geocoder_not_available), ShadowToast.getTextOfLatestToast());
        assertEquals(KonnectHost.LATITUDE, home.location.getLatitude(), 0);
    }
}
