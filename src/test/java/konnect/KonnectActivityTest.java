/*
 * Robolectric tests for the home activity. They cover its list of screen titles, and showing a
 * fragment over home and returning with back. They also cover the splash check, which saves a
 * newer image and skips one whose version is already stored.
 */
package konnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.ui.util.AppPrefs;
import app.ui.util.AppUtils;
import host.KonnectHost;
import quadelin.konnect.ui.home.KonnectActivity;
import rotary.dehradun.R;
import ui.team.TeamFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KonnectActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = KonnectHost.boot();
        KonnectHost.signIn(app);
    }

    @Test
    public void launcherStartsHomeWithItsScreens() throws Exception {
        KonnectActivity home = KonnectHost.launch();

        // Ten rows, one per SCREENS entry, with the first and last titles in array order.
        assertEquals(10, home.screensView.getCount());
        assertEquals("Bulletins", home.screensView.getItemAtPosition(0));
        assertEquals("Add referral", home.screensView.getItemAtPosition(9));
        assertEquals(View.VISIBLE, home.home.getVisibility());
    }

    @Test
    public void aScreenShowsOverHomeAndBackReturns() throws Exception {
        KonnectActivity home = KonnectHost.launch();
        KonnectHost.open(home, "Board");

        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TeamFragment);
        assertEquals(View.GONE, home.home.getVisibility());
        assertEquals("Board", home.getTitle());

        home.onBackPressed();
        // idle lets the back stack pop run, so the listener can restore the home view before the
        // checks.
        KonnectHost.idle();
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.container));
        assertEquals(View.VISIBLE, home.home.getVisibility());
    }

    @Test
    public void newerSplashIsSavedAndShown() throws Exception {
        KonnectActivity home = KonnectHost.launch();

        assertTrue(KonnectHost.await(() -> home.splashView.getDrawable() != null));
        // The served splash has version 2. After the download the stored version matches it and
        // the file is not empty.
        assertEquals(2, AppPrefs.getSplashVersion(app));
        assertTrue(AppUtils.getSplashFile(app).length() > 0);
    }

    @Test
    public void splashOfTheSameVersionIsLeftAlone() throws Exception {
        // With version 2 stored before launch, onSplashLoaded returns early. No file is written,
        // and with no saved file the splash view stays empty.
        AppPrefs.setSplashVersion(app, 2);
        KonnectActivity home = KonnectHost.launch();
        // settle lets the splash request finish, so the empty result is not just a timing effect.
        KonnectHost.settle();

        assertFalse(AppUtils.getSplashFile(app).exists());
        assertNull(home.splashView.getDrawable());
    }
}
