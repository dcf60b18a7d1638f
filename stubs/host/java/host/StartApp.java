// The README's start: runs the app under Robolectric (the Android host here) with the backend stand-in,
// as a signed-in member whose phone allows the permissions and has a GPS fix. Properties:
//   screen  a name of the home list (default: home)
//   tap     row numbers to tap, one after another, each on the list of the screen it opened (e.g. 0,0)
//   input   texts for the screen's text fields in order, separated by |, then its button is pressed
// It writes target/screens/<screen>.png and prints what the screen, the calendar and the backend hold.
package host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import quadelin.konnect.ui.home.KonnectActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = KonnectHost.boot();
        KonnectHost.signIn(app);
        KonnectHost.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        KonnectHost.gps();
        KonnectActivity home = KonnectHost.launch();
        Activity screen = home;
        KonnectHost.await(() -> home.splashView.getDrawable() != null);

        String name = System.getProperty("screen", "home");
        if (!name.equals("home")) {
            screen = follow(screen, KonnectHost.open(home, name));
        }
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (tap.isEmpty()) continue;
            screen = follow(screen, KonnectHost.tap(screen, Integer.parseInt(tap.trim())));
        }
        String input = System.getProperty("input", "");
        if (!input.isEmpty()) {
            List<View> fields = new ArrayList<>();
            collect(screen.getWindow().getDecorView(), fields);
            String[] texts = input.split("\\|");
            int i = 0;
            for (View field : fields) {
                if (field instanceof EditText && i < texts.length) ((EditText) field).setText(texts[i++]);
            }
            for (View field : fields) {
                if (field instanceof Button) {
                    field.performClick();
                    break;
                }
            }
            KonnectHost.awaitLoaded();
        }
        Activity shown = screen;
        KonnectHost.await(() -> KonnectHost.list(shown.getWindow().getDecorView()) == null
                || KonnectHost.list(shown.getWindow().getDecorView()).getChildCount() > 0);
        KonnectHost.settle();

        File png = KonnectHost.screenshot(screen, new File("target/screens/"
                + (name + " " + System.getProperty("tap", "")).trim().replace(' ', '_').replace(',', '_') + ".png"));
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
        RecyclerView list = KonnectHost.list(screen.getWindow().getDecorView());
        if (list != null) {
            System.out.println("Rows: " + list.getAdapter().getItemCount());
            for (int i = 0; i < list.getChildCount(); i++) System.out.println("  " + KonnectHost.text(list.getChildAt(i)));
        }
        if (ShadowToast.getLatestToast() != null) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        KonnectHost.runServices();
        KonnectHost.await(() -> home.address != null);
        System.out.println("Location: " + home.location + ", address: " + home.address);
        System.out.println("Calendar jobs run: " + KonnectHost.runJobs());
        try (Cursor cursor = app.getContentResolver().query(Uri.parse("content://com.android.calendar/events"),
                new String[]{"_id", "title", "dtstart", "rrule"}, null, null, null)) {
            while (cursor.moveToNext()) {
                System.out.println("  calendar event " + cursor.getLong(0) + ": " + cursor.getString(1)
                        + " at " + new java.util.Date(cursor.getLong(2)) + (cursor.isNull(3) ? "" : " " + cursor.getString(3)));
            }
        }
        System.out.println("Backend gratitudes: " + BackendServer.data.get("gratitudes"));
        System.out.println("Backend referrals: " + BackendServer.data.get("referrals"));
        System.out.println("PNG: " + png.getAbsolutePath());
    }

    /** The activity an intent names, started; an intent naming none (a link) is printed and the screen stays. */
    private static Activity follow(Activity screen, Intent started) throws Exception {
        if (started == null) return screen;
        if (started.getComponent() != null) return KonnectHost.start(started);
        System.out.println("Opened: " + started.getAction() + " " + started.getDataString());
        return screen;
    }

    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), views);
        }
    }
}
