/*
 * Gets the device location once through a Google Play services client and can also hand the
 * coordinates to an address lookup service. A caller runs initialize with an activity that is both
 * a LocationCallback and a ScreenChangeListener. The shared client then connects, and onConnected
 * runs checkLocationSettings, which either deals with missing permission or queries the location
 * settings. SettingsResultCallback reacts to that answer and calls startLocationUpdates, and fixes
 * arrive in onLocationChanged. State lives in the single enum constant and the static client, so
 * the latest initialize decides which activity gets callbacks, while the client, once built, is
 * reused.
 */
package app.location;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Pair;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.ClientCallbacks;
import com.google.android.gms.common.api.internal.GoogleApiClientImpl;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.location.CheckLocationSettingsCall;
import com.google.android.gms.internal.location.RequestLocationUpdatesCall;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.signin.SignIn;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.internal.SignInClient;

import quadelin.konnect.base.BaseActivity;
import quadelin.konnect.locationProvider.AddressResultReceiver;
import quadelin.konnect.locationProvider.FetchAddressIntentService;

import app.callback.ScreenChangeListener;
import app.ui.util.AppPrefs;
import app.ui.util.AppUtils;
import app.ui.util.DebugLog;
import app.ui.util.UiUtil;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import rotary.dehradun.R;

/**
 * Single-constant enum used as a process-wide singleton; it is its own connection,
 * connection-failure and location listener, so every callback from the client lands on this one
 * instance.
 */
public enum LocationProvider implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    @SuppressWarnings("unused")
    locationProvider;

    /**
     * Set by initialize from the callback object and used as the Context for dialogs, intents and,
     * on first build, the client.
     */
    public Activity activity;
    public LocationCallback callbacks;
    public ScreenChangeListener screenListener;
    public LocationRequest locationRequest;
    /**
     * Static and built only once in initialize, so it keeps the Context of the first activity that
     * initialized it; onLocationChanged disconnects it after a fix when no address is wanted.
     */
    public static GoogleApiClient apiClient;
    /**
     * When true, a fix also becomes an address lookup intent; when false, the first fix
     * disconnects the client.
     */
    public boolean fetchAddress = false;

    /**
     * Starts updates only when fine or coarse permission is granted and the shared client is
     * connected, and otherwise returns silently; the request names this provider as listener, so
     * fixes come back to onLocationChanged.
     */
    public static void startLocationUpdates(LocationProvider locationProvider) {
        if ((ContextCompat.checkSelfPermission(locationProvider.activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(locationProvider.activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) && apiClient.isConnected()) {
            // Throws when the calling thread has no prepared Looper, such as a plain worker
            // thread, before any request is sent.
            Preconditions.checkNotNull(Looper.myLooper(), "Calling thread must be a prepared Looper thread.");
            apiClient.execute(new RequestLocationUpdatesCall(apiClient, locationProvider.locationRequest, locationProvider));
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // The callback receives whatever location arrives, before any address handling.
        if (callbacks != null) {
            callbacks.onLocationChanged(location);
        }

        // If an address is wanted but the device has no Geocoder, the user gets a toast and the
        // method stops without disconnecting the client.
        if (fetchAddress && !Geocoder.isPresent()) {
            UiUtil.showToast(activity, activity.getString(R.string.geocoder_not_available));
            return;
        }
        // Without address lookup one fix is enough, so the shared client is disconnected; a later
        // initialize finds it disconnected and reconnects it.
        if (!fetchAddress) {
            apiClient.disconnect();
            return;
        }


        // Hand the address lookup over to the screen listener
        if (location != null) {
            // The receiver is tied to a main-looper Handler and given the current callbacks.
            AddressResultReceiver addressReceiver = new AddressResultReceiver(new Handler(Looper.getMainLooper()),callbacks);
            Intent intent = new Intent(activity, FetchAddressIntentService.class);
            intent.putExtra("EXTRA_RECEIVER", addressReceiver);
            // Coordinates travel as double extras in degrees, next to the receiver under
            // EXTRA_RECEIVER.
            intent.putExtra("EXTRA_LOCATION_LATITUDE", location.getLatitude());
            intent.putExtra("EXTRA_LOCATION_LONGITUDE", location.getLongitude());
            // With no screen listener set, the intent is built and then dropped.
            if (screenListener != null) {
                screenListener.startAddressService(intent);
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Failures are only logged, with no retry and no call back to the activity, so the
        // location flow simply stops.
        DebugLog.logDebug("LocationProvider", "failed");
    }

    @Override
    public void onConnectionSuspended(int i) {
        DebugLog.logDebug("LocationProvider", "suspended");
    }


    @Override
    public void onConnected(Bundle bundle) {
        // Every successful connect, including a reconnect after onLocationChanged disconnected,
        // reruns the permission and settings check.
        checkLocationSettings();
    }

    /**
     * Either resolves missing location permission through the activity or, when permission is
     * held, builds a single-fix request and queues a settings check whose answer goes to
     * SettingsResultCallback.
     */
    public final void checkLocationSettings() {
        DebugLog.logDebug("BaseActivity", "Connected");
        ArrayList<String> requestCodes = new ArrayList<>();
        requestCodes.add(Manifest.permission.ACCESS_FINE_LOCATION);
        requestCodes.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!AppUtils.hasPermissions(activity, requestCodes)) {
            // If permission is missing and no callbacks are set, the method does nothing.
            if (callbacks != null) {
                // An activity that is not a BaseActivity throws ClassCastException here.
                BaseActivity baseActivity = (BaseActivity) callbacks;
                // When the rationale flag is false, a dialog is shown whose OK button forwards to
                // onLocationPermissionDialogClick; when it is true, both permissions are requested
                // directly and the answer comes back under REQUEST_LOCATION_PERMISSION.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(baseActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    String message = String.format("%s needs location permission to fetch your current location.",
                            AppPrefs.getParentName(baseActivity));
                    DialogInterface.OnClickListener listener =
                            (dialogInterface, which) -> baseActivity.onLocationPermissionDialogClick(dialogInterface, which);
                    AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                    // Not cancelable, so the OK button and its listener are the only way out.
                    builder.setCancelable(false);
                    builder.setMessage(message);
                    builder.setPositiveButton("OK", listener);
                    AlertDialog dialog = builder.show();
                    // The message view is looked up only after show(), so the typeface is applied
                    // then; the null check covers a dialog layout that lacks that view.
                    String typefacePath = baseActivity.getString(R.string.typeface_regular);
                    Typeface typeface = Typeface.createFromAsset(baseActivity.getAssets(), typefacePath);
                    TextView messageView = dialog.findViewById(android.R.id.message);
                    if (messageView != null) {
                        messageView.setTypeface(typeface);
                    }
                } else {
                    ActivityCompat.requestPermissions(baseActivity,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION}, BaseActivity.REQUEST_LOCATION_PERMISSION);
                }
            }
        } else {
            // configure the request fields directly
            this.locationRequest = new LocationRequest();

            // The derived fastest interval is 10000 / 6.0 = 1666.67, truncated to 1666 ms, but the
            // lines below overwrite it with 2000 ms; the request ends with a 10 s interval and a 2
            // s fastest interval.
            LocationRequest.checkInterval(10000L);
            this.locationRequest.interval = 10000L;
            if (!this.locationRequest.explicitFastestInterval) {
                this.locationRequest.fastestInterval = (long) (10000L / 6.0);
            }

            LocationRequest.checkInterval(2000L);
            this.locationRequest.explicitFastestInterval = true;
            this.locationRequest.fastestInterval = 2000L;

            // A single update ends the request after the first fix, which fits onLocationChanged
            // disconnecting when no address is wanted.
            this.locationRequest.numUpdates = 1;
            this.locationRequest.priority = 100;

            ArrayList<LocationRequest> requestList = new ArrayList<>();
            if (this.locationRequest != null) {
                requestList.add(this.locationRequest);
            }

            LocationSettingsRequest settingsRequest = new LocationSettingsRequest(requestList, false, false, null);
            // The settings check is queued on the shared client; its pending result decides below
            // when SettingsResultCallback runs.
            BasePendingResult result = apiClient.enqueue(new CheckLocationSettingsCall(apiClient, settingsRequest));
            SettingsResultCallback resultCallback = new SettingsResultCallback(this);

            // deliver the settings result to the callback, now or once it is ready
            synchronized (result.syncToken) {
                // Holding syncToken keeps the readiness test and the callback hand-off together,
                // so a result that completes in between is not lost; an already consumed result
                // throws IllegalStateException.
                Preconditions.checkState(!result.consumed, "Result has already been consumed.");
                Preconditions.checkState(true, "Cannot set callbacks if then() has been called.");
                boolean canceled;
                // Re-locking the same token is reentrant in Java; a canceled check never reaches
                // SettingsResultCallback.
                synchronized (result.syncToken) {
                    canceled = result.canceled;
                }
                if (!canceled) {
                    // When the result is already done, the callback and result are posted as a
                    // pair to the result's handler, so onResult runs on that handler's thread
                    // rather than inline.
                    if (result.isReady()) {
                        Handler handler = result.handler;
                        Result settingsResult = result.get();
                        Preconditions.checkNotNull(resultCallback);
                        handler.sendMessage(handler.obtainMessage(1, new Pair(resultCallback, settingsResult)));
                    } else {
                        // When the result is not done yet, the callback is stored on the pending
                        // result for delivery once it completes.
                        result.resultCallback = resultCallback;
                    }
                }
            }
        }
    }

    /**
     * Serves as the positive-button listener of the GPS dialog in SettingsResultCallback; both
     * arguments are ignored, and the settings screen opens only if a screen listener is set.
     */
    public void openLocationSettings(DialogInterface dialogInterface, int i) {
        Intent requestIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (screenListener != null) {
            screenListener.startSettingsIntent(requestIntent);
        }
    }


    /**
     * <p>
     * This method initialises the components, builds the location API client if needed and
     * connects it, or checks the location settings if it is already connected
     */
    public final void initialize(LocationCallback callbacks) {
        // The cast comes before the type check, so a non-Activity throws ClassCastException, and
        // on the error path below activity has already been replaced.
        this.activity = (Activity) callbacks;
        // The same object must also be a ScreenChangeListener, and then it serves as location
        // callback, screen listener and activity.
        if (callbacks instanceof ScreenChangeListener) {
            this.callbacks = callbacks;
            this.screenListener = (ScreenChangeListener) callbacks;
        } else {
            throw new IllegalArgumentException("This Activity must implement LocationCallbacks and ScreenChangeLister to request Location");
        }
        // The client is built once per process and reused by later calls, even from another
        // activity.
        if (apiClient == null) {
            // build the GoogleApiClient for the location API with this provider as listener
            HashSet requiredScopes = new HashSet<>();
            AbstractCollection allScopes = new HashSet<>();
            ArrayMap optionalApiSettings = new ArrayMap<>();
            ArrayMap apis = new ArrayMap<>();
            GoogleApiAvailability apiAvailability = GoogleApiAvailability.INSTANCE;
            Api.AbstractClientBuilder<SignInClient, SignInOptions> signInClientBuilder = SignIn.CLIENT_BUILDER;
            ArrayList<GoogleApiClient.ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
            ArrayList<GoogleApiClient.OnConnectionFailedListener> failedListeners = new ArrayList<>();
            Looper mainLooper = activity.getMainLooper();
            String packageName = activity.getPackageName();
            String className = activity.getClass().getName();
            Preconditions.checkNotNull(this, "Listener must not be null");
            connectionCallbacks.add(this);
            Preconditions.checkNotNull(this, "Listener must not be null");
            failedListeners.add(this);
            Api locationApi = LocationServices.API;
            Preconditions.checkNotNull(locationApi, "Api must not be null");
            apis.put(locationApi, null);
            Preconditions.checkNotNull(locationApi.clientBuilder, "Base client builder must not be null");
            // Scopes stay empty, so required and all scopes are equal and the scope check below
            // passes.
            List emptyScopes = Collections.emptyList();
            allScopes.addAll(emptyScopes);
            requiredScopes.addAll(emptyScopes);
            Preconditions.checkArgument(!apis.isEmpty(), "must call addApi() to add at least one API");
            SignInOptions defaultSignInOptions = SignInOptions.DEFAULT;
            SignInOptions signInOptions = apis.containsKey(SignIn.API)
                    ? (SignInOptions) apis.get(SignIn.API) : defaultSignInOptions;
            ClientSettings clientSettings = new ClientSettings(null, requiredScopes, optionalApiSettings, 0, null,
                    packageName, className, signInOptions);
            Map optionalApis = clientSettings.optionalApiSettings;
            ArrayMap apiOptionalFlags = new ArrayMap<>();
            ArrayMap clients = new ArrayMap<>();
            ArrayList<ClientCallbacks> clientCallbacks = new ArrayList<>();
            Iterator iterator = apis.keySet().iterator();
            Api signInApi = null;
            // With one API in the map, the loop runs once and builds the location client with its
            // ClientCallbacks; a second API that needs sign-in would throw IllegalStateException.
            while (iterator.hasNext()) {
                Api api = (Api) iterator.next();
                Object apiOptions = apis.get(api);
                boolean optional = optionalApis.get(api) != null;
                apiOptionalFlags.put(api, optional);
                ClientCallbacks clientCallback = new ClientCallbacks(api, optional);
                clientCallbacks.add(clientCallback);
                Api.AbstractClientBuilder clientBuilder = api.clientBuilder;
                Preconditions.checkNotNull(clientBuilder);
                Api.Client client = clientBuilder.buildClient(activity, mainLooper, clientSettings, apiOptions,
                        clientCallback, clientCallback);
                clients.put(api.clientKey, client);
                if (client.requiresSignIn()) {
                    if (signInApi != null) {
                        throw new IllegalStateException(api.name + " cannot be used with " + signInApi.name);
                    }
                    signInApi = api;
                }
            }
            if (signInApi != null) {
                Preconditions.checkState(true,
                        "Must not set an account in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead",
                        signInApi.name);
                Preconditions.checkState(requiredScopes.equals(allScopes),
                        "Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.",
                        signInApi.name);
            }
            int mode = GoogleApiClientImpl.selectSignInMode(clients.values(), true);
            ReentrantLock lock = new ReentrantLock();
            GoogleApiClientImpl clientImpl = new GoogleApiClientImpl(activity, lock, mainLooper, clientSettings, apiAvailability, signInClientBuilder,
                    apiOptionalFlags, connectionCallbacks, failedListeners, clients, -1, mode, clientCallbacks);
            // Added to the global client set while holding that set's own lock.
            synchronized (GoogleApiClient.allClients) {
                GoogleApiClient.allClients.add(clientImpl);
            }
            apiClient = clientImpl;
        }
        // A connected client goes straight to the settings check, because onConnected will not
        // fire again; otherwise connect leads to onConnected, which runs the check.
        if (!apiClient.isConnected()) {
            apiClient.connect();
        } else {
            checkLocationSettings();
        }
    }
}
