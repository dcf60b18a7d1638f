/*
 * Mirrors club members' birthdays and anniversaries into a device calendar as yearly events. A job
 * first gets the id of a local calendar account, creating that calendar through the calendar
 * provider when it is missing, then walks the member list passed as JSON in the work intent. For
 * each date it keeps a member-to-event mapping in app-local SQLite tables, so later runs update
 * the same provider event instead of adding another one. Lookup runs in a fixed order: the stored
 * mapping, then a provider search by title, then insertion of a new event with a reminder.
 * READ_CALENDAR is checked before any work, and WRITE_CALENDAR gates event and reminder inserts.
 */
package quadelin.konnect.ui.services;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;
import androidx.core.content.ContextCompat;

import app.database.CalendarDatabaseHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import quadelin.konnect.network.models.roster.Member;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Work runs on the background thread that JobIntentService provides, so the provider and database
 * calls below do not run on the caller's thread.
 */
public class CalendarIntentService extends JobIntentService {

    /**
     * Callers put a JSON array of members under the EXTRA_DATA key of the intent before
     * enqueueing. JobIntentService expects the same job id, here 1000, on every enqueue for a
     * given service class.
     */
    public static void enqueue(Context context, Intent work) {
        enqueueWork(context, CalendarIntentService.class, 1000, work);
    }

    @Override
    public void onHandleWork(Intent intent) {

        // The anonymous TypeToken subclass keeps the generic type ArrayList<Member> at runtime,
        // which Gson needs to build Member objects rather than untyped maps.
        Type listType = new TypeToken<ArrayList<Member>>() {
        }.getType();
        ArrayList<Member> datas = new Gson().fromJson(intent.getExtras().getString("EXTRA_DATA"), listType);

        // queryCalendarId returns -2 when READ_CALENDAR is not granted, -1 when no matching
        // calendar exists, and otherwise the provider id. In the -2 case the job ends with nothing
        // written.
        long calendarId = queryCalendarId();
        if (calendarId == -2) {
            return;
        }
        if (calendarId == -1) {
            // These values define the calendar that queryCalendarId later finds by account name
            // and account type, so both must stay equal to the selection arguments used there.
            ContentValues values = new ContentValues();

            values.put(
                    CalendarContract.Calendars.ACCOUNT_NAME,
                    "Club Calendar");
            values.put(
                    CalendarContract.Calendars.ACCOUNT_TYPE,
                    "LOCAL");
            values.put(
                    CalendarContract.Calendars.NAME,
                    "Club Calendar");
            values.put(
                    CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                    "Club Calendar");
            values.put(
                    CalendarContract.Calendars.CALENDAR_COLOR,
                    0xFFFEBD11);
            values.put(
                    CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                    CalendarContract.Calendars.CAL_ACCESS_OWNER);
            values.put(
                    CalendarContract.Calendars.OWNER_ACCOUNT,
                    "owner@calendar.example");
            values.put(
                    CalendarContract.Calendars.CALENDAR_TIME_ZONE,
                    TimeZone.getDefault().getID());
            values.put(
                    CalendarContract.Calendars.SYNC_EVENTS,
                    1);

            // The provider accepts inserts into Calendars only from a sync adapter, so the URI
            // carries the account name, the account type and CALLER_IS_SYNCADAPTER=true as query
            // parameters.
            Uri.Builder builder = CalendarContract.Calendars
                    .CONTENT_URI.buildUpon();

            builder.appendQueryParameter(
                    CalendarContract.Calendars.ACCOUNT_NAME,
                    "Club Calendar");
            builder.appendQueryParameter(
                    CalendarContract.Calendars.ACCOUNT_TYPE,
                    "LOCAL");
            builder.appendQueryParameter(
                    android.provider.CalendarContract.CALLER_IS_SYNCADAPTER,
                    "true");

            Uri uri = getContentResolver()
                    .insert(builder.build(), values);
            // A null URI means the provider rejected the insert, and then no member is synced in
            // this run.
            boolean created = uri != null;
            if (created) {
                // The id is not parsed from the returned URI; the calendar is queried again by
                // account, so one lookup path supplies the id.
                calendarId = queryCalendarId();
                syncMembers(calendarId, datas);
            }
        } else {
            syncMembers(calendarId, datas);
        }
    }


    /**
     * For each member, handles the birthday and then the anniversary independently. Each block has
     * its own try, so an unparsable date or a provider error for one date is printed, and the loop
     * moves on to the other date and the next member.
     */
    public final void syncMembers(long calendarId, ArrayList<Member> memberList) {
        for (int counter = 0; counter < memberList.size(); counter++) {
            Member member = memberList.get(counter);

            String date_of_birth = member.getDob();
            String date_of_marriage = member.getDom();
            String title = member.getTitle();
            String name = member.toString();
            String memberId = member.getMemberId();

            // Builds the display name as the title, a space, then member.toString(). trim removes
            // the leading space when the title is empty, so an untitled member gets just the name.
            StringBuilder appendedTitle = new StringBuilder();
            if (!TextUtils.isEmpty(title)) {
                appendedTitle.append(title);
            }
            appendedTitle.append(" ").append(name);

            name = appendedTitle.toString().trim();

            // A member with no birth date gets no birthday event, and its mapping row is left
            // untouched.
            if (!TextUtils.isEmpty(date_of_birth)) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                try {
                    Calendar calendar = Calendar.getInstance();
                    // The stored birth date is expected to hold only day and month. The current
                    // year is appended so the pattern dd-MM-yyyy can parse it, which puts the
                    // first occurrence in this year; the yearly rule repeats it from there.
                    Date date = dateFormat.parse(date_of_birth + "-" + calendar.get(Calendar.YEAR));
                    calendar.setTimeZone(TimeZone.getDefault());
                    calendar.setTime(date);
                    // Parsing in the default zone gives local midnight, and startOffset moves the
                    // start 23,400,000 ms later.
                    long startDate = calendar.getTimeInMillis() + startOffset;

                    // findEventId searches for this exact title, so if the format changes, events
                    // created under the old title are no longer found by title.
                    String titleName = String.format("%s's birthday", name);
                    SQLiteDatabase database =
                            CalendarDatabaseHelper.getInstance(getApplicationContext()).getReadableDatabase();
                    String query =
                            String.format("SELECT * FROM %s " +
                                            "WHERE %s = ?",
                                    "TABLE_CALENDAR_DATA",
                                    "MemberId");

                    // TABLE_CALENDAR_DATA maps a member id to the provider id of that member's
                    // birthday event, and only the first matching row is used.
                    Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(memberId)});

                    // check if event exists in the database
                    if (cursor != null && cursor.moveToFirst()) {
                        // The EventId column is read as text; updateBirthday parses it to a long
                        // to build the event URI.
                        String eventId = cursor.getString(cursor.getColumnIndex("EventId"));
                        cursor.close();

                        // update the birthday event
                        updateBirthday(eventId, name, startDate);
                    } else {
                        if (cursor != null) cursor.close();

                        // When no mapping row is stored, an event that already exists in the
                        // provider with the same title is reused rather than duplicated.
                        String eventID = findEventId(titleName);
                        // event found
                        if (eventID != null) {
                            // insert into database
                            ContentValues databaseInsertContentValues = new ContentValues();
                            databaseInsertContentValues.put("MemberId", memberId);
                            databaseInsertContentValues.put("EventId", eventID);
                            database = CalendarDatabaseHelper.getInstance(getApplicationContext()).getWritableDatabase();
                            // Records the reused event, so later runs take the mapping path and
                            // skip the title search.
                            database.insert("TABLE_CALENDAR_DATA",
                                    null, databaseInsertContentValues);

                            // update the birthday event
                            updateBirthday(eventID, name, startDate);
                        } else {
                            // event not found
                            ContentValues event = new ContentValues();
                            // Recurring events in the calendar provider take DURATION rather than
                            // DTEND. PT1H gives a one-hour event, and FREQ=YEARLY repeats it every
                            // year.
                            event.put(CalendarContract.Events.DTSTART, startDate);
                            event.put(CalendarContract.Events.DURATION, "PT1H");
                            event.put(CalendarContract.Events.RRULE, "FREQ=YEARLY");
                            event.put(CalendarContract.Events.TITLE, titleName);
                            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                            // The calendar's zone was set to the device default just before, so
                            // the event zone equals TimeZone.getDefault().
                            event.put(CalendarContract.Events.EVENT_TIMEZONE, calendar.getTimeZone().getID());
                            event.put(CalendarContract.Events.DESCRIPTION, "Birthday");
                            event.put(CalendarContract.Events.ACCESS_LEVEL,
                                    CalendarContract.Events.ACCESS_PRIVATE);
                            // busy event
                            event.put(CalendarContract.Events.AVAILABILITY,
                                    CalendarContract.Events.AVAILABILITY_BUSY);

                            // calendar permission check
                            if (ContextCompat.checkSelfPermission
                                    (CalendarIntentService.this, Manifest.permission.WRITE_CALENDAR) ==
                                    PackageManager.PERMISSION_GRANTED) {
                                // The provider returns the URI of the new row. Its last path
                                // segment is the numeric event id, which is used both for the
                                // reminder and for the mapping row.
                                Uri eventUri = getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
                                if (eventUri != null) {
                                    long eventId = Long.parseLong(eventUri.getLastPathSegment());
                                    // A reminder is added only on this new-event path; reused and
                                    // updated events get none, so repeated runs do not stack
                                    // reminders.
                                    addReminder(eventId);

                                    // insert into database
                                    ContentValues databaseInsertContentValues = new ContentValues();
                                    databaseInsertContentValues.put("MemberId", memberId);
                                    databaseInsertContentValues.put("EventId",
                                            String.valueOf(eventId));
                                    database = CalendarDatabaseHelper.getInstance(getApplicationContext()).getWritableDatabase();
                                    // Without this row, the next run would fall back to the title
                                    // search for this member.
                                    database.insert("TABLE_CALENDAR_DATA",
                                            null, databaseInsertContentValues);
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Anniversary handling repeats the birthday steps against TABLE_ANNIVERSARY_DATA with
            // its own title and description, so a member can own two separate yearly events.
            if (!TextUtils.isEmpty(date_of_marriage)) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                try {
                    Calendar calendar = Calendar.getInstance();
                    // Uses the same day-month plus current-year parsing and the same startOffset
                    // as the birthday block.
                    Date date = dateFormat.parse(date_of_marriage + "-" + calendar.get(Calendar.YEAR));
                    calendar.setTimeZone(TimeZone.getDefault());
                    calendar.setTime(date);
                    long startDate = calendar.getTimeInMillis() + startOffset;

                    // This title is used both for the provider title search and for a new event.
                    // updateAnniversary rebuilds the same string from name with the same format.
                    String titleName = String.format("%s's anniversary", name);

                    SQLiteDatabase database =
                            CalendarDatabaseHelper.getInstance(getApplicationContext()).getReadableDatabase();
                    String query =
                            String.format("SELECT * FROM %s " +
                                            "WHERE %s = ?",
                                    "TABLE_ANNIVERSARY_DATA",
                                    "MemberId");
                    Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(memberId)});

                    // check if event exists in the database
                    if (cursor != null && cursor.moveToFirst()) {
                        String eventId = cursor.getString(cursor.getColumnIndex
                                ("EventId"));
                        cursor.close();
                        // update the anniversary event
                        updateAnniversary(eventId, name, startDate);
                    } else {
                        if (cursor != null) cursor.close();
                        // As with birthdays, a matching title links an existing provider event to
                        // this member before any new event is inserted.
                        String eventID = findEventId(titleName);
                        // event found
                        if (eventID != null) {
                            // insert into database
                            ContentValues databaseInsertContentValues = new ContentValues();
                            databaseInsertContentValues.put("MemberId", memberId);
                            databaseInsertContentValues.put("EventId", eventID);
                            database = CalendarDatabaseHelper.getInstance(getApplicationContext()).getWritableDatabase();
                            database.insert("TABLE_ANNIVERSARY_DATA",
                                    null, databaseInsertContentValues);

                            // update the anniversary event
                            updateAnniversary(eventID, name, startDate);
                        } else {
                            // event not found
                            ContentValues event = new ContentValues();
                            event.put(CalendarContract.Events.DTSTART, startDate);
                            event.put(CalendarContract.Events.DURATION, "PT1H");
                            event.put(CalendarContract.Events.RRULE, "FREQ=YEARLY");
                            event.put(CalendarContract.Events.TITLE, titleName);
                            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                            event.put(CalendarContract.Events.EVENT_TIMEZONE, calendar.getTimeZone().getID());
                            event.put(CalendarContract.Events.DESCRIPTION, "Anniversary");
                            event.put(CalendarContract.Events.ACCESS_LEVEL,
                                    CalendarContract.Events.ACCESS_PRIVATE);
                            // busy event
                            event.put(CalendarContract.Events.AVAILABILITY,
                                    CalendarContract.Events.AVAILABILITY_BUSY);

                            // calendar permission check
                            if (ContextCompat.checkSelfPermission
                                    (CalendarIntentService.this, Manifest.permission.WRITE_CALENDAR) ==
                                    PackageManager.PERMISSION_GRANTED) {
                                Uri eventUri = getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
                                if (eventUri != null) {
                                    // The id is extracted as in the birthday path and stored as
                                    // text in the EventId column.
                                    long eventId = Long.parseLong(eventUri.getLastPathSegment());
                                    addReminder(eventId);

                                    // insert into database
                                    ContentValues databaseInsertContentValues = new ContentValues();
                                    databaseInsertContentValues.put("MemberId", memberId);
                                    databaseInsertContentValues.put("EventId",
                                            String.valueOf(eventId));
                                    database = CalendarDatabaseHelper.getInstance(getApplicationContext()).getWritableDatabase();
                                    database.insert("TABLE_ANNIVERSARY_DATA",
                                            null, databaseInsertContentValues);
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Matches the calendar by the same account name and account type that onHandleWork uses when
     * it creates the calendar.
     */
    public final long queryCalendarId() {
        final String[] EVENT_PROJECTION = new String[]{
                CalendarContract.Calendars._ID,
        };
        String[] selectionArgs = new String[]{
                "Club Calendar",
                "LOCAL"
        };

        // The permission is checked before the query, so a missing permission is reported as -2,
        // distinct from -1 for not found.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_CALENDAR) !=
                PackageManager.PERMISSION_GRANTED) {
            return -2;
        }
        Cursor cursor = getContentResolver().query(
                CalendarContract.Calendars.CONTENT_URI,
                EVENT_PROJECTION,
                CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + " = ? ",
                selectionArgs,
                null);
        // Returns the _ID of the first matching calendar, which is column 0 of the projection. The
        // cursor is closed on both the found and the not-found path.
        if (cursor != null && cursor.moveToFirst()) {
            long calendarId = cursor.getLong(0);
            cursor.close();
            return calendarId;
        }
        if (cursor != null) cursor.close();
        return -1;
    }

    /**
     * MINUTES is counted before the event start, so the alert fires 30 minutes ahead. Without
     * WRITE_CALENDAR the method returns without inserting anything.
     */
    public final void addReminder(long eventId) {
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        reminder.put(CalendarContract.Reminders.MINUTES, 30);
        // calendar permission check
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_CALENDAR) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    /**
     * Searches every event visible through the provider, not only this calendar, for an exact
     * title match. It returns the first row's _ID as text, or null when READ_CALENDAR is missing,
     * nothing matches, or the cursor is null.
     */
    public final String findEventId(String title) {
        final String[] EVENT_PROJECTION = new String[]{
                CalendarContract.Events._ID,
                CalendarContract.Events.TITLE
        };
        // calendar permission check
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) !=
                PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Cursor cursor = getContentResolver().query(
                CalendarContract.Events.CONTENT_URI,
                EVENT_PROJECTION,
                CalendarContract.Events.TITLE + " = ? ",
                new String[]{title},
                null
        );
        if (cursor != null && cursor.moveToFirst()) {
            String eventId = cursor.getString(cursor.getColumnIndex(CalendarContract.Events._ID));
            cursor.close();
            return eventId;
        }
        if (cursor != null) cursor.close();
        return null;
    }

    /**
     * Rewrites start, duration, recurrence and title on an existing event and leaves the other
     * fields set at creation. When the update touches no row, the event is taken as gone and its
     * mapping row is deleted, so the next run falls back to the title search or creates a new
     * event.
     */
    public final void updateBirthday(String eventId, String name, long startDate) {
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.DTSTART, startDate);
        event.put(CalendarContract.Events.DURATION, "PT1H");
        event.put(CalendarContract.Events.RRULE, "FREQ=YEARLY");
        event.put(CalendarContract.Events.TITLE, String.format("%s's birthday", name));

        Uri updateUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI,
                Long.parseLong(eventId));
        // if number of rows updated < 1
        if (getContentResolver().update(updateUri, event, null, null) < 1) {
            // remove from database
            CalendarDatabaseHelper.getInstance(getApplicationContext())
                    .getWritableDatabase()
                    .delete(
                            "TABLE_CALENDAR_DATA",
                            String.format("%s = '%s'",
                                    "EventId",
                                    eventId),
                            null
                    );
        }
    }

    /**
     * Same steps as updateBirthday, but with the anniversary title and TABLE_ANNIVERSARY_DATA.
     */
    public final void updateAnniversary(String eventId, String name, long startDate) {
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.DTSTART, startDate);
        event.put(CalendarContract.Events.DURATION, "PT1H");
        event.put(CalendarContract.Events.RRULE, "FREQ=YEARLY");
        event.put(CalendarContract.Events.TITLE, String.format("%s's anniversary", name));

        Uri updateUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI,
                Long.parseLong(eventId));
        //if number of rows updated < 1
        if (getContentResolver().update(updateUri, event, null, null) < 1) {
            // remove from database
            CalendarDatabaseHelper.getInstance(getApplicationContext())
                    .getWritableDatabase()
                    .delete(
                            "TABLE_ANNIVERSARY_DATA",
                            String.format("%s = '%s'",
                                    "EventId",
                                    eventId),
                            null
                    );
        }
    }

    /**
     * 6*60*60*1000 + 30*60*1000 = 21,600,000 + 1,800,000 = 23,400,000 ms. The field is public and
     * not final, so it can be changed on an instance before syncMembers runs.
     */
    public long startOffset = 6 * 60 * 60 * 1000 + 30 * 60 * 1000; // 6 hours 30 minutes added to the start time

}
