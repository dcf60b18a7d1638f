/*
 * Robolectric tests that each form loads the chapter's members, posts what the user picked and
 * typed, then shows the success toast and finishes. A refused post must show the generic error and
 * leave the form open. Posted bodies are read back from BackendServer.data, where the JSON field
 * names show how each request setter is serialized.
 */
package konnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.util.AppPrefs;
import backend.BackendServer;
import host.KonnectHost;
import quadelin.konnect.ui.gratitude.AddGratitudeActivity;
import quadelin.konnect.ui.home.KonnectActivity;
import quadelin.konnect.ui.referral.AddReferralActivity;
import rotary.dehradun.R;

/** Giving gratitude and adding a referral, posted to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    private Application app;
    private KonnectActivity home;

    @Before
    public void setUp() throws Exception {
        app = KonnectHost.boot();
        KonnectHost.signIn(app);
        home = KonnectHost.launch();
    }

    @Test
    public void gratitudeIsPosted() throws Exception {
        AddGratitudeActivity form = KonnectHost.start(KonnectHost.open(home, "Give gratitude"));
        // Thirteen members must be in the spinner by the time start returns.
        assertEquals(13, form.binding.spinner.getCount());

        // Index 2 must post member id 103, which ties spinner order to member ids; index 1 in the
        // referral test gives 102.
        form.binding.spinner.setSelection(2);
        // The amount goes in nameInput and the description in phoneInput, matching how
        // addGratitude reads the binding.
        form.binding.nameInput.setText("500");
        form.binding.phoneInput.setText("For the venue");
        form.binding.button.performClick();
        // awaitLoaded waits for the post to finish before the backend's data is read.
        KonnectHost.awaitLoaded();

        JsonObject posted = BackendServer.data.getAsJsonArray("gratitudes").get(0).getAsJsonObject();
        assertEquals(KonnectHost.MOBILE, posted.get("Gratitudeby").getAsString());
        assertEquals("103", posted.get("Gratitudeto").getAsString());
        assertEquals("500", posted.get("Amount").getAsString());
        assertEquals("For the venue", posted.get("Description").getAsString());
        assertEquals(app.getString(R.string.gratitude_added), ShadowToast.getTextOfLatestToast());
        // isFinishing is true only if onPosted took its success branch and called finish.
        assertTrue(form.isFinishing());
    }

    @Test
    public void referralIsPosted() throws Exception {
        AddReferralActivity form = KonnectHost.start(KonnectHost.open(home, "Add referral"));
        assertEquals(13, form.binding.spinner.getCount());

        form.binding.spinner.setSelection(1);
        form.binding.nameInput.setText("Ravi Kumar");
        form.binding.phoneInput.setText("5550199999");
        // The description goes in the email field, matching how addReferral reads the binding.
        form.binding.emailInput.setText("Needs an architect");
        form.binding.button.performClick();
        KonnectHost.awaitLoaded();

        JsonObject posted = BackendServer.data.getAsJsonArray("referrals").get(0).getAsJsonObject();
        assertEquals(KonnectHost.MOBILE, posted.get("Referredby").getAsString());
        assertEquals("102", posted.get("Referredto").getAsString());
        assertEquals("Ravi Kumar", posted.get("ReferredName").getAsString());
        assertEquals("5550199999", posted.get("ReferredMobile").getAsString());
        assertEquals("Needs an architect", posted.get("Description").getAsString());
        assertEquals(app.getString(R.string.referral_added), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void aRefusedPostSaysSoAndTheFormStays() throws Exception {
        // Before the form opens, the stored mobile is replaced with a number the backend does not
        // accept.
        AppPrefs.setMobile(app, "5550000000");
        AddGratitudeActivity form = KonnectHost.start(KonnectHost.open(home, "Give gratitude"));
        form.binding.nameInput.setText("500");
        // No selection is made, so the spinner's first member is sent, and the refusal comes from
        // the sender number.
        form.binding.button.performClick();
        KonnectHost.awaitLoaded();

        assertEquals(0, BackendServer.data.getAsJsonArray("gratitudes").size());
        assertEquals(app.getString(R.string.err_occurred), ShadowToast.getTextOfLatestToast());
        // The form staying open shows onPosted took its failure branch.
        assertFalse(form.isFinishing());
    }
}
