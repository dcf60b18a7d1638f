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
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

import e.a.b.p.m_2;
import e.b.a.b.e.j.f_2;
import e.b.a.b.e.j.i.g0;
import e.b.a.b.e.j.i.y1;
import e.b.a.b.h.f.h0;
import e.b.a.b.h.f.u;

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

public enum LocationProvider implements
        e.b.a.b.e.j.c_2.a, e.b.a.b.e.j.c_2.b, e.b.a.b.i.b {
    @SuppressWarnings("unused")
    locationProvider;

    public Activity activity;
    public LocationCallback callbacks;
    public ScreenChangeListener screenListener;
    public LocationRequest locationRequest;
    public static e.b.a.b.e.j.c_2 apiClient;
    public boolean fetchAddress = false;

    public static void startLocationUpdates(LocationProvider locationProvider) {
        if ((ContextCompat.checkSelfPermission(locationProvider.activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(locationProvider.activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) && apiClient.i()) {

            if (locationProvider.callbacks != null) {
                // callbacks are expected to be a BaseActivity
                BaseActivity baseActivity = (BaseActivity) locationProvider.callbacks;
            }
            m_2.j(Looper.myLooper(), "Calling thread must be a prepared Looper thread.");
            apiClient.g(new h0(apiClient, locationProvider.locationRequest, locationProvider));
        }
    }

    @Override
    public void c(Location location) {
        if (callbacks != null) {
            callbacks.onLocationChanged(location);
        }

        if (fetchAddress && !Geocoder.isPresent()) {
            UiUtil.showToast(activity, activity.getString(R.string.geocoder_not_available));
            return;
        }
        if (!fetchAddress) {
            apiClient.e();
            return;
        }


        // Hand the address lookup over to the screen listener
        if (location != null) {
            AddressResultReceiver addressReceiver = new AddressResultReceiver(new Handler(Looper.getMainLooper()),callbacks);
            Intent intent = new Intent(activity, FetchAddressIntentService.class);
            intent.putExtra("EXTRA_RECEIVER", addressReceiver);
            intent.putExtra("EXTRA_LOCATION_LATITUDE", location.getLatitude());
            intent.putExtra("EXTRA_LOCATION_LONGITUDE", location.getLongitude());
            if (screenListener != null) {
                screenListener.startAddressService(intent);
            }
        }
    }

    @Override
    public void d(ConnectionResult connectionResult) {
        DebugLog.logDebug("LocationProvider", "failed");
    }

    @Override
    public void f(int i) {
        DebugLog.logDebug("LocationProvider", "suspended");
    }


    @Override
    public void i(Bundle bundle) {
        checkLocationSettings();
    }

    public final void checkLocationSettings() {
        DebugLog.logDebug("BaseActivity", "Connected");
        ArrayList<String> requestCodes = new ArrayList<>();
        requestCodes.add(Manifest.permission.ACCESS_FINE_LOCATION);
        requestCodes.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!AppUtils.hasPermissions(activity, requestCodes)) {
            if (callbacks != null) {
                BaseActivity baseActivity = (BaseActivity) callbacks;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(baseActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    String message = String.format("%s needs location permission to fetch your current location.",
                            AppPrefs.getParentName(baseActivity));
                    DialogInterface.OnClickListener listener =
                            (dialogInterface, which) -> baseActivity.onLocationPermissionDialogClick(dialogInterface, which);
                    AlertDialog.Builder builder = new AlertDialog.Builder(baseActivity);
                    builder.setCancelable(false);
                    builder.setMessage(message);
                    builder.setPositiveButton("OK", listener);
                    AlertDialog dialog = builder.show();
                    String typefacePath = baseActivity.getString(R.string.typeface_regular);
                    Typeface typeface = Typeface.createFromAsset(baseActivity.getAssets(), typefacePath);
                    TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
                    if (messageView != null) {
                        messageView.setTypeface(typeface);
                    }
                } else {
                    ActivityCompat.requestPermissions(baseActivity,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                }
            }
        } else {
            // configure the request fields directly
            this.locationRequest = new LocationRequest();

            LocationRequest.b0(10000L);
            this.locationRequest.l = 10000L;
            if (!this.locationRequest.n) {
                this.locationRequest.m = (long) (10000L / 6.0);
            }

            LocationRequest.b0(2000L);
            this.locationRequest.n = true;
            this.locationRequest.m = 2000L;

            this.locationRequest.p = 1;
            this.locationRequest.k = 100;

            ArrayList<LocationRequest> requestList = new ArrayList<>();
            if (this.locationRequest != null) {
                requestList.add(this.locationRequest);
            }

            LocationSettingsRequest settingsRequest = new LocationSettingsRequest(requestList, false, false, null);
            BasePendingResult result = apiClient.f(new u(apiClient, settingsRequest));
            SettingsResultCallback resultCallback = new SettingsResultCallback(this);

            // deliver the settings result to the callback, now or once it is ready
            synchronized (result.a_5) {
                m_2.l(!result.j, "Result has already been consumed.");
                m_2.l(true, "Cannot set callbacks if then() has been called.");
                boolean canceled;
                synchronized (result.a_5) {
                    canceled = result.k;
                }
                if (!canceled) {
                    if (result.e()) {
                        Handler handler = result.b;
                        f_2 settingsResult = result.j();
                        m_2.i(resultCallback);
                        handler.sendMessage(handler.obtainMessage(1, new Pair(resultCallback, settingsResult)));
                    } else {
                        result.f = resultCallback;
                    }
                }
            }
        }
    }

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
        this.activity = (Activity) callbacks;
        if (callbacks instanceof ScreenChangeListener) {
            this.callbacks = callbacks;
            this.screenListener = (ScreenChangeListener) callbacks;
        } else {
            throw new IllegalArgumentException("This Activity must implement LocationCallbacks and ScreenChangeLister to request Location");
        }
        if (apiClient == null) {
            // build the GoogleApiClient for the location API with this provider as listener
            HashSet requiredScopes = new HashSet<>();
            AbstractCollection allScopes = new HashSet<>();
            ArrayMap optionalApiSettings = new ArrayMap<>();
            ArrayMap apis = new ArrayMap<>();
            e.b.a.b.e.c_2 apiAvailability = e.b.a.b.e.c_2.d_4;
            e.b.a.b.e.j.a.a_2<e.b.a.b.l.b.a, e.b.a.b.l.a> signInClientBuilder = e.b.a.b.l.d_2.c;
            ArrayList<e.b.a.b.e.j.c_2.a> connectionCallbacks = new ArrayList<>();
            ArrayList<e.b.a.b.e.j.c_2.b> failedListeners = new ArrayList<>();
            Looper mainLooper = activity.getMainLooper();
            String packageName = activity.getPackageName();
            String className = activity.getClass().getName();
            m_2.j(this, "Listener must not be null");
            connectionCallbacks.add(this);
            m_2.j(this, "Listener must not be null");
            failedListeners.add(this);
            e.b.a.b.e.j.a locationApi = e.b.a.b.i.c_2.a;
            m_2.j(locationApi, "Api must not be null");
            apis.put(locationApi, null);
            m_2.j(locationApi.a, "Base client builder must not be null");
            List emptyScopes = Collections.emptyList();
            allScopes.addAll(emptyScopes);
            requiredScopes.addAll(emptyScopes);
            m_2.b(!apis.isEmpty(), "must call addApi() to add at least one API");
            e.b.a.b.l.a defaultSignInOptions = e.b.a.b.l.a.k;
            e.b.a.b.l.a signInOptions = apis.containsKey(e.b.a.b.l.d_2.e_4)
                    ? (e.b.a.b.l.a) apis.get(e.b.a.b.l.d_2.e_4) : defaultSignInOptions;
            e.b.a.b.e.m.c_2 clientSettings = new e.b.a.b.e.m.c_2(null, requiredScopes, optionalApiSettings, 0, null,
                    packageName, className, signInOptions);
            Map optionalApis = clientSettings.d;
            ArrayMap apiOptionalFlags = new ArrayMap<>();
            ArrayMap clients = new ArrayMap<>();
            ArrayList<y1> clientCallbacks = new ArrayList<>();
            Iterator iterator = apis.keySet().iterator();
            e.b.a.b.e.j.a signInApi = null;
            while (iterator.hasNext()) {
                e.b.a.b.e.j.a api = (e.b.a.b.e.j.a) iterator.next();
                Object apiOptions = apis.get(api);
                boolean optional = optionalApis.get(api) != null;
                apiOptionalFlags.put(api, optional);
                y1 clientCallback = new y1(api, optional);
                clientCallbacks.add(clientCallback);
                e.b.a.b.e.j.a.a_2 clientBuilder = api.a;
                m_2.i(clientBuilder);
                e.b.a.b.e.j.a.f_2 client = clientBuilder.a(activity, mainLooper, clientSettings, apiOptions,
                        clientCallback, clientCallback);
                clients.put(api.b, client);
                if (client.j()) {
                    if (signInApi != null) {
                        throw new IllegalStateException(api.c + " cannot be used with " + signInApi.c);
                    }
                    signInApi = api;
                }
            }
            if (signInApi != null) {
                m_2.m(true,
                        "Must not set an account in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead",
                        signInApi.c);
                m_2.m(requiredScopes.equals(allScopes),
                        "Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.",
                        signInApi.c);
            }
            int mode = g0.l(clients.values(), true);
            ReentrantLock lock = new ReentrantLock();
            g0 clientImpl = new g0(activity, lock, mainLooper, clientSettings, apiAvailability, signInClientBuilder,
                    apiOptionalFlags, connectionCallbacks, failedListeners, clients, -1, mode, clientCallbacks);
            synchronized (e.b.a.b.e.j.c_2.a) {
                e.b.a.b.e.j.c_2.a.add(clientImpl);
            }
            apiClient = clientImpl;
        }
        if (!apiClient.i()) {
            apiClient.c();
        } else {
            checkLocationSettings();
        }
    }
}
