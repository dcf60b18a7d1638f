/*
 * Robolectric tests that opening the roster or events screen makes KonnectHost run exactly one
 * job, which writes to the device calendar. The checks cover a local calendar holding yearly
 * events, events with a fixed two-hour length, and one reminder per event. They also check that
 * nothing is written when calendar permission is missing. Each test boots the host, signs in,
 * grants calendar access and launches home, then reads the calendar provider's tables back as
 * strings.
 */
package konnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import host.KonnectHost;
import quadelin.konnect.ui.home.KonnectActivity;

/** The roster's birthdays and anniversaries, and the events, copied into the device calendar. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    private Application app;
    private KonnectActivity home;

    @Before
    public void setUp() throws Exception {
        app = KonnectHost.boot();
        KonnectHost.signIn(app);
        // Access is granted before launch so the screens find it when opened; the last test
        // revokes it again.
        KonnectHost.grant(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        home = KonnectHost.launch();
    }

    /** Rows of a calendar table, each as its columns joined. */
    private List<String> rows(String table, String... columns) {
        List<String> rows = new ArrayList<>();
        // Rows are ordered by _id, so index 0 is the first row inserted. Each row joins the
        // requested columns with "|", so title, rrule and calendar_id give "…|FREQ=YEARLY|1", and
        // a null column appears as "null".
        try (Cursor cursor = app.getContentResolver().query(Uri.parse("content://com.android.calendar/" + table),
                columns, null, null, "_id")) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < columns.length; i++) row.append(i > 0 ? "|" : "").append(cursor.getString(i));
                rows.add(row.toString());
            }
        }
        return rows;
    }

    @Test
    public void rosterWritesBirthdaysAndAnniversariesOnce() throws Exception {
        KonnectHost.open(home, "Roster");
        assertEquals(1, KonnectHost.runJobs());

        assertEquals(List.of("Club Calendar|LOCAL"), rows("calendars", "name", "account_type"));
        List<String> events = rows("events", "title", "rrule", "calendar_id");
        // Fifteen events and fifteen reminders mean exactly one reminder per event.
        assertEquals(15, events.size());
        assertEquals("Rtn. Anil Sharma's birthday|FREQ=YEARLY|1", events.get(0));
        assertTrue(events.contains("Rtn. Bhavna Rawat's anniversary|FREQ=YEARLY|1"));
        assertEquals(15, rows("reminders", "event_id").size());

        // Opening the roster again runs another job, yet the rows and the reminder count must
        // match the first pass, so a rerun adds no duplicates.
        home.onBackPressed();
        KonnectHost.open(home, "Roster");
        assertEquals(1, KonnectHost.runJobs());
        assertEquals(events, rows("events", "title", "rrule", "calendar_id"));
        assertEquals(15, rows("reminders", "event_id").size());
    }

    @Test
    public void aMemberWithoutFirstNameKeepsTheRest() throws Exception {
        // Removing the first member's first name must change only that title, and the event count
        // stays at 15.
        BackendServer.data.getAsJsonArray("members").get(0).getAsJsonObject().remove("firstname");
        KonnectHost.open(home, "Roster");
        assertEquals(1, KonnectHost.runJobs());

        List<String> events = rows("events", "title");
        assertEquals(15, events.size());
        assertEquals("Rtn. Sharma's birthday", events.get(0));
    }

    @Test
    public void eventsWriteTwoHourEvents() throws Exception {
        KonnectHost.open(home, "Events");
        assertEquals(1, KonnectHost.runJobs());

        // "dtend - dtstart" is sent as a projection expression, so the third column is the event
        // length in milliseconds; 7200000 ms is two hours.
        List<String> events = rows("events", "title", "description", "dtend - dtstart");
        assertEquals(6, events.size());
        assertEquals("Weekly meeting|Hotel Madhuban|7200000", events.get(0));
        // Only the first reminder is checked: it belongs to event id 1 and has the minutes value
        // shown.
        assertEquals(List.of("1|1020"), rows("reminders", "event_id", "minutes").subList(0, 1));
    }

    @Test
    public void withoutCalendarPermissionNothingIsWritten() throws Exception {
        // Calendar access is revoked after launch but before either screen opens, so no job runs
        // and the events table stays empty.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        KonnectHost.open(home, "Roster");
        KonnectHost.open(home, "Events");

        assertEquals(0, KonnectHost.runJobs());
        assertEquals(0, rows("events", "title").size());
    }
}
