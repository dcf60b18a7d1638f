// The Android host stand-in: what a phone does around the app, done under Robolectric. A fresh process
// (the app's static state cleared), the backend stand-in started, the content providers a device has
// (Picasso's, the calendar), the permissions a user allows, a GPS fix, the launcher intent, the job
// scheduler running enqueued work, and the screen drawn to a PNG.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.network.ApiClient;
import app.database.CalendarDatabaseHelper;
import app.location.LocationProvider;
import app.ui.util.AppPrefs;
import app.ui.util.UiUtil;
import backend.BackendServer;
import calendar.CalendarProvider;
import quadelin.konnect.ui.home.KonnectActivity;

public class KonnectHost {

    /** The signed-in member of the backend's data, and the chapter's place. */
    public static final String MOBILE = "5550100001";
    public static final String CHAPTER = "1";
    public static final double LATITUDE = 30.3245, LONGITUDE = 78.0414;

    /** A fresh process on a device with its providers, and the backend with fresh data. */
    public static Application boot() throws Exception {
        AppPrefs.instance = null;
        ApiClient.requestQueue = null;
        LocationProvider.apiClient = null;
        LocationProvider.locationProvider.fetchAddress = false;
        CalendarDatabaseHelper.instance = null;
        UiUtil.progressDialog = null;
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        JobQueue.work.clear();
        DeviceGeocoder.present = true;
        DeviceGeocoder.places.clear();
        BackendServer.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
        return RuntimeEnvironment.getApplication();
    }

    /** What signing in leaves: the member's chapter and mobile. */
    public static void signIn(Context context) {
        AppPrefs.setChapterId(context, CHAPTER);
        AppPrefs.setMobile(context, MOBILE);
    }

    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** GPS on, with a fix at the chapter's place, which the geocoder knows. */
    public static void gps() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LATITUDE);
        location.setLongitude(LONGITUDE);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        DeviceGeocoder.addPlace(LATITUDE, LONGITUDE, "Clock Tower, Rajpur Road, Dehradun 248001");
    }

    /** Starts the activity an intent names, as the system would, and shows it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        awaitLoaded();
        return activity;
    }

    /** Starts the app as the launcher does. */
    public static <T extends Activity> T launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Chooses a screen of the home list by its name; gives the intent of the activity it asked for, if any. */
    public static Intent open(KonnectActivity home, String name) throws InterruptedException {
        ListView screens = home.screensView;
        for (int i = 0; i < screens.getCount(); i++) {
            if (screens.getItemAtPosition(i).toString().equalsIgnoreCase(name)) {
                // This passes the list itself as the clicked view and the position as the id. A
                // tap on a device passes the row's view and the adapter's item id.
                screens.performItemClick(screens, i, i);
                return started();
            }
        }
        throw new IllegalArgumentException("No screen named " + name);
    }

    /** Taps a row of the screen's list; gives the intent of the activity it asked for, if any. */
    public static Intent tap(Activity screen, int row) throws InterruptedException {
        RecyclerView list = list(screen.getWindow().getDecorView());
        list.scrollToPosition(row);
        idle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return started();
    }

    private static Intent started() throws InterruptedException {
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        awaitLoaded();
        return next;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, the clock going on, until the condition holds or ten seconds pass; says whether it held. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) shadowOf(looper).idle();
            }
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** Lets the app's threads finish what they started (the images): a second, the clock going on. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Waits for a screen's request to be answered: its progress dialog gone. */
    public static void awaitLoaded() throws InterruptedException {
        await(() -> UiUtil.progressDialog == null);
        idle();
    }

    /** The first list on a screen. */
    public static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the work the app enqueued with the job scheduler; gives how many ran. */
    public static int runJobs() throws Exception {
        int count = 0;
        while (!JobQueue.work.isEmpty()) {
            Object[] work = JobQueue.work.remove(0);
            Class<? extends JobIntentService> type = Class.forName(((JobInfo) work[0]).getService().getClassName())
                    .asSubclass(JobIntentService.class);
            JobIntentService service = Robolectric.buildService(type).create().get();
            Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            handle.setAccessible(true);
            // This runs onHandleWork on the calling thread, without onStartJob. On a device,
            // JobIntentService runs it on a background thread.
            handle.invoke(service, ((JobWorkItem) work[1]).getIntent());
            service.onDestroy();
            count++;
        }
        return count;
    }

    /** Starts the services the app asked for (the address lookup), as the system would. */
    @SuppressWarnings("unchecked")
    public static void runServices() throws Exception {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<?> type = Class.forName(next.getComponent().getClassName());
            Robolectric.buildService((Class<android.app.Service>) type, next).create().startCommand(0, 1);
        }
    }

    /** Draws what the activity shows into a PNG. */
    public static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The visible texts of a view, each followed by " | ". */
    public static String text(View view) {
        if (view instanceof TextView) return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + " | " : "";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
