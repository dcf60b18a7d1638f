/*
 * Checks two app utilities under Robolectric. AppPrefs must store the token in shared preferences
 * in a form that does not contain the plain value, yet read it back unchanged.
 * UiUtil.showAlertDialog must build a dialog that cannot be cancelled, shows the given message in
 * the bundled font, and has an OK button that closes it.
 */
package konnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.util.AppPrefs;
import app.ui.util.UiUtil;
import host.KonnectHost;
import quadelin.konnect.ui.home.KonnectActivity;

@RunWith(RobolectricTestRunner.class)
public class PrefsAndDialogTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before each test; app is the Application that the preference reads and writes below
        // go through.
        app = KonnectHost.boot();
    }

    @Test
    public void tokenIsKeptEncrypted() {
        AppPrefs.setToken(app, "member-token-42");

        // Reads the raw string straight from the "quadelin.konnect" preferences under PREFS_TOKEN,
        // bypassing AppPrefs, so the asserts see what is actually stored: present, without the
        // plain token, yet turned back into it by getToken.
        String stored = app.getSharedPreferences("quadelin.konnect", Context.MODE_PRIVATE).getString("PREFS_TOKEN", null);
        assertNotNull(stored);
        assertFalse(stored.contains("member-token-42"));
        assertEquals("member-token-42", AppPrefs.getToken(app));
    }

    @Test
    public void alertDialogShowsTheMessageInTheAppFontWithAnOkThatDismisses() throws Exception {
        KonnectActivity home = KonnectHost.launch();
        UiUtil.showAlertDialog(home, "Your membership is renewed.", false);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Your membership is renewed.", message.getText().toString());
        // Robolectric's shadow typeface keeps the font path it was created from, which lets the
        // test prove the message uses the font asset and not a default face.
        assertEquals("fonts/DejaVuSans.ttf", shadowOf(message.getTypeface()).getFontDescription().getFamilyName());
        assertFalse(shadowOf(dialog).isCancelable());

        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
        // The button's dismiss is sent as a looper message, so the looper is run before isShowing
        // is read.
        KonnectHost.idle();
        assertFalse(dialog.isShowing());
    }
}
