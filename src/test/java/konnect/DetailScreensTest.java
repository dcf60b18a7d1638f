/*
 * Robolectric tests for the member detail screen opened from a roster row, and for an album screen
 * and the full-size picture it opens. Each test opens a screen from home through KonnectHost and
 * takes the intent that a tap produced. It then starts the target activity with that intent and
 * checks the views.
 */
package konnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import host.KonnectHost;
import quadelin.konnect.ui.gallery.GalleryImageActivity;
import quadelin.konnect.ui.gallery.ImageActivity;
import quadelin.konnect.ui.home.KonnectActivity;
import quadelin.konnect.ui.roster.MemberActivity;
import rotary.dehradun.R;

/** The screens that a roster row, an album and a picture open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailScreensTest {

    private KonnectActivity home;

    @Before
    public void setUp() throws Exception {
        Application app = KonnectHost.boot();
        KonnectHost.signIn(app);
        home = KonnectHost.launch();
    }

    /** The intent as another activity receives it on a phone: written to a parcel and read back. */
    private static Intent parcelled(Intent intent) {
        // Writing the intent to a Parcel and reading it back makes the Member extra go through its
        // Parcelable code, instead of the same object being handed over in memory.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Resetting the position to 0 makes createFromParcel read from the start; otherwise it
        // would begin after everything just written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static String text(MemberActivity activity, int id) {
        TextView view = activity.findViewById(id);
        // A hidden view reads as null, so asserting null checks that a missing field was hidden
        // rather than shown empty.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void memberShowsItsDetailsAndBusiness() throws Exception {
        KonnectHost.open(home, "Roster");
        // Row 4 of the roster list is tapped, and the resulting intent is parcelled before
        // MemberActivity receives it.
        MemberActivity member = KonnectHost.start(parcelled(KonnectHost.tap(home, 4)));

        assertEquals("Rtn. Eshan Joshi", text(member, R.id.tvName));
        assertEquals("Education", text(member, R.id.tvClassification));
        assertEquals("5550100005", text(member, R.id.tvContact));
        // This member has no position, so the position view must be hidden.
        assertEquals(null, text(member, R.id.tvPosition));
        assertEquals("Joshi Education | 15 Rajpur Road, Dehradun 248001 | ",
                KonnectHost.text(member.findViewById(R.id.ll_businesses)).replace("\n", " | "));
    }

    @Test
    public void albumShowsItsPicturesAndAPictureOpens() throws Exception {
        KonnectHost.open(home, "Gallery");
        GalleryImageActivity album = KonnectHost.start(KonnectHost.tap(home, 0));
        assertEquals("Installation night 2026", album.getTitle());
        // The album's list adapter must hold three pictures.
        assertEquals(3, KonnectHost.list(album.getWindow().getDecorView()).getAdapter().getItemCount());

        Intent picture = KonnectHost.tap(album, 1);
        // The second picture's tap must carry its full image URL in the "EXTRA_IMAGE_URL" extra.
        assertEquals("https://backend.example/images/picture801.png", picture.getStringExtra("EXTRA_IMAGE_URL"));
        ImageActivity image = KonnectHost.start(picture);
        ImageView view = image.findViewById(R.id.iv_image);
        // await polls until the image load sets a drawable, since the load completes
        // asynchronously.
        assertTrue(KonnectHost.await(() -> view.getDrawable() != null));
        assertNotNull(view.getDrawable());
    }
}
