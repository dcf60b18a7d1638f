/*
 * Drives the home activity's list screens. Each test opens a screen by its title through
 * KonnectHost.open, then reads the RecyclerView inside R.id.container, or taps a row and checks
 * the Intent that comes out. setUp boots the app, signs in, grants both location permissions and
 * sets a GPS fix before launching home. Failure paths come from changing the chapter id in
 * AppPrefs or setting BackendServer.withoutRows, then reading the latest toast. Several tests also
 * check that UiUtil.progressDialog is back to null afterwards.
 */
package konnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.ui.fragments.MembersFragment;
import app.ui.fragments.RosterFragment;
import app.ui.util.AppPrefs;
import app.ui.util.UiUtil;
import backend.BackendServer;
import host.KonnectHost;
import quadelin.konnect.network.models.roster.Member;
import quadelin.konnect.ui.gallery.GalleryImageActivity;
import quadelin.konnect.ui.home.KonnectActivity;
import quadelin.konnect.ui.roster.MemberActivity;
import rotary.dehradun.R;

/** Each list screen, opened from home, showing the backend stand-in's rows. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private Application app;
    private KonnectActivity home;

    @Before
    public void setUp() throws Exception {
        app = KonnectHost.boot();
        KonnectHost.signIn(app);
        KonnectHost.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        KonnectHost.gps();
        home = KonnectHost.launch();
    }

    /**
     * Looked up afresh on every call, because opening another screen replaces the fragment in
     * R.id.container and with it the list.
     */
    private RecyclerView rows() {
        return KonnectHost.list(home.findViewById(R.id.container));
    }

    private String row(int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so position
        // must be on screen. The expected strings show fields joined by " | " with a trailing
        // separator.
        return KonnectHost.text(rows().findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void bulletinOpensItsUrl() throws Exception {
        KonnectHost.open(home, "Bulletins");
        assertEquals(3, rows().getAdapter().getItemCount());
        assertEquals("Bulletin October 2026 | 01-10-2026 | ", row(1));

        // The Intent the tap started; a bulletin row opens its PDF URL with ACTION_VIEW instead of
        // an app screen.
        Intent view = KonnectHost.tap(home, 1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://portal.example/bulletins/october-2026.pdf", view.getDataString());
    }

    @Test
    public void pastLeadersOfTheChapter() throws Exception {
        KonnectHost.open(home, "Past leaders");
        assertEquals(3, rows().getAdapter().getItemCount());
        assertEquals("Year : 2023-24 | President : Rtn. Mohan Lal | Secretary : Rtn. Sunita Rao | ", row(0));
    }

    @Test
    public void chapterMemberOpensMemberActivity() throws Exception {
        KonnectHost.open(home, "Chapter members");
        assertEquals(13, rows().getAdapter().getItemCount());

        Intent intent = KonnectHost.tap(home, 1);
        assertEquals(MemberActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Bhavna", ((Member) intent.getParcelableExtra("EXTRA_DATA")).getFirstname());
    }

    @Test
    public void eventsOfTheMember() throws Exception {
        KonnectHost.open(home, "Events");
        assertEquals(6, rows().getAdapter().getItemCount());
        assertEquals("Weekly meeting | Date : 03-01-2027 | Time : 10:00 | Venue : Hotel Madhuban | ", row(0));
    }

    @Test
    public void membersComeInPagesOfTwentyWithDistance() throws Exception {
        KonnectHost.open(home, "Members");
        MembersFragment fragment = (MembersFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(20, rows().getAdapter().getItemCount());
        // The row ends with the member's distance, which the server works out from the first
        // business address and formats to one decimal.
        assertTrue(row(0).endsWith("| 1.5 km | "));

        // Scrolling far past the end should make the fragment ask for page 2. The 26 members
        // arrive as 20 and then 6, after which hasMore is expected to be false.
        rows().scrollBy(0, 100000);
        KonnectHost.awaitLoaded();
        assertEquals(26, rows().getAdapter().getItemCount());
        assertFalse(fragment.hasMore);

        // A further scroll, with hasMore false, must request nothing. pageIndex stays at 3, and no
        // progress dialog or toast is left behind.
        rows().scrollBy(0, 100000);
        KonnectHost.awaitLoaded();
        assertEquals(3, fragment.pageIndex);
        assertNull(UiUtil.progressDialog);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void membersWithoutLocationPermissionAsksNothing() throws Exception {
        // Only the fine permission is taken back after setUp granted both, and this happens before
        // the screen opens, so the screen shows the toast and loads nothing.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        KonnectHost.open(home, "Members");

        assertEquals("Allow location permission to use this feature.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows().getAdapter().getItemCount());
        assertNull(UiUtil.progressDialog);
    }

    @Test
    public void rosterSearchFiltersByTheShownName() throws Exception {
        KonnectHost.open(home, "Roster");
        RosterFragment fragment = (RosterFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(13, rows().getAdapter().getItemCount());
        // The search card starts hidden; each click on the search item toggles it, and the second
        // click later in this test hides it again.
        assertEquals(View.GONE, fragment.binding.cardView.getVisibility());

        shadowOf(home).clickMenuItem(R.id.action_search);
        assertEquals(View.VISIBLE, fragment.binding.cardView.getVisibility());

        // Lower-case "rtn. bhavna" must match the shown "Rtn. Bhavna Rawat", so the filter ignores
        // case and includes the title prefix. idle() lets the filtered result reach the adapter.
        fragment.binding.searchInput.setText("rtn. bhavna");
        KonnectHost.idle();
        assertEquals(1, rows().getAdapter().getItemCount());
        assertTrue(row(0).startsWith("Rtn. Bhavna Rawat | "));

        // Position 0 of the filtered list must open Bhavna, not the first member of the full
        // roster, so taps follow the filtered rows.
        Intent intent = KonnectHost.tap(home, 0);
        assertEquals("Bhavna", ((Member) intent.getParcelableExtra("EXTRA_DATA")).getFirstname());

        // Clearing the text brings back all 13 rows.
        fragment.binding.searchInput.setText("");
        KonnectHost.idle();
        assertEquals(13, rows().getAdapter().getItemCount());

        shadowOf(home).clickMenuItem(R.id.action_search);
        assertEquals(View.GONE, fragment.binding.cardView.getVisibility());
    }

    @Test
    public void albumOpensItsPictures() throws Exception {
        KonnectHost.open(home, "Gallery");
        assertEquals(2, rows().getAdapter().getItemCount());

        Intent intent = KonnectHost.tap(home, 1);
        assertEquals(GalleryImageActivity.class.getName(), intent.getComponent().getClassName());
        // An album tap passes the album's id and name as extras to the pictures screen.
        assertEquals("42", intent.getStringExtra("EXTRA_ID"));
        assertEquals("Blood donation camp", intent.getStringExtra("EXTRA_NAME"));
    }

    @Test
    public void boardInATwoColumnGrid() throws Exception {
        KonnectHost.open(home, "Board");
        RecyclerView grid = rows();
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // With spacing s, the two columns share the gap between them, s/2 on each side, and rows
        // after the first get s on top. Child 1 (right column, first row) gets (s/2,0,0,0); child
        // 2 (left column, second row) gets (0,s,s/2,0).
        int spacing = app.getResources().getDimensionPixelSize(R.dimen.margin_8dp);
        Rect second = new Rect(), third = new Rect();
        grid.getItemDecorationAt(0).getItemOffsets(second, grid.getChildAt(1), grid, new RecyclerView.State());
        grid.getItemDecorationAt(0).getItemOffsets(third, grid.getChildAt(2), grid, new RecyclerView.State());
        assertEquals(new Rect(spacing / 2, 0, 0, 0), second);
        assertEquals(new Rect(0, spacing, spacing / 2, 0), third);
    }

    @Test
    public void anEmptyAnswerSaysNoneFound() throws Exception {
        // Signs the user into chapter "3" before opening, a chapter whose member list is expected
        // to come back empty.
        AppPrefs.setChapterId(app, "3");
        KonnectHost.open(home, "Chapter members");
        assertEquals(app.getString(R.string.no_member_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedRequestSaysSo() throws Exception {
        // An empty chapter id reaches the server as a missing chapterid, so required() throws and
        // the server answers 400. The screen must then show err_occurred and drop its progress
        // dialog.
        AppPrefs.setChapterId(app, "");
        KonnectHost.open(home, "Past leaders");
        assertEquals(app.getString(R.string.err_occurred), ShadowToast.getTextOfLatestToast());
        assertNull(UiUtil.progressDialog);
    }

    @Test
    public void aSuccessWithoutRowsSaysNoneFound() throws Exception {
        // Every success now comes without ReturnData, and each screen must toast its own "none
        // found" string, paired with its title in the map.
        BackendServer.withoutRows = true;
        Map<String, Integer> screens = Map.of("Members", R.string.no_member_found, "Roster", R.string.no_member_found,
                "Chapter members", R.string.no_member_found, "Board", R.string.no_data, "Events", R.string.no_events_found,
                "Bulletins", R.string.no_bulletin_found, "Past leaders", R.string.no_past_leaders_found,
                "Gallery", R.string.no_albums_found);
        for (Map.Entry<String, Integer> screen : screens.entrySet()) {
            // Cleared so the assert reads this screen's toast and not one left by the previous
            // screen.
            ShadowToast.reset();
            KonnectHost.open(home, screen.getKey());
            assertEquals(screen.getKey(), app.getString(screen.getValue()), ShadowToast.getTextOfLatestToast());
            // Goes back so the next screen is opened from home.
            home.onBackPressed();
        }
    }
}
