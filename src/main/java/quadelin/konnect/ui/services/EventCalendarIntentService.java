/*
 * Copies club events into the same local device calendar used for member dates, as two-hour single
 * events with a reminder. A job finds or creates the calendar by account name and type and decodes
 * the event list passed as JSON in the work intent. For each event that has both a date and a
 * time, it either updates the provider event it already knows or inserts a new one.
 * TABLE_EVENT_CALENDAR_DATA maps the server's event id to the provider event id. When no mapping
 * exists, a provider event with the same title and start time is reused before anything is
 * inserted.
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

import quadelin.konnect.network.models.event.Event;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class EventCalendarIntentService extends JobIntentService {

    /**
     * Job id 1001 differs from the member service's 1000, because JobIntentService ties each id to
     * one service class.
     */
    public static void enqueue(Context context, Intent work) {
        enqueueWork(context, EventCalendarIntentService.class, 1001, work);
    }

    @Override
    public void onHandleWork(Intent intent) {

        Type listType = new TypeToken<ArrayList<Event>>() {
        }.getType();
        // Gson needs the TypeToken's captured type to build Event objects for the list.
        ArrayList<Event> datas = new Gson().fromJson(intent.getExtras().getString("EXTRA_DATA"), listType);

        // -2 means READ_CALENDAR is missing and the job ends; -1 means the calendar does not exist
        // yet and is created below.
        long calendarId = queryCalendarId();
        if (calendarId == -2) {
            return;
        }
        if (calendarId == -1) {
            // Uses the same calendar definition as CalendarIntentService, so both services write
            // to one calendar found by the same account name and type.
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

            // The provider accepts calendar inserts only from sync adapters, which is why the URI
            // carries the account and CALLER_IS_SYNCADAPTER query parameters.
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
            boolean created = uri != null;
            if (created) {
                // The id is queried again by account rather than parsed from the returned URI. If
                // the insert returns null, no event is synced.
                calendarId = queryCalendarId();
                syncEvents(calendarId, datas);
            }
        } else {
            syncEvents(calendarId, datas);
        }
    }


    /**
     * Events lacking a date or a time are skipped. Each remaining event is processed in its own
     * try, so a parse or provider error affects only that event.
     */
    public final void syncEvents(long calendarId, ArrayList<Event> eventList) {
        for (int counter = 0; counter < eventList.size(); counter++) {
            Event event = eventList.get(counter);

            String date = event.getDate();
            String time = event.getTime();
            String eventtitle = event.getEventtitle();
            String venue = event.getVenue();
            String eventsId = event.getEventsId();

            if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(time)) {
                // Date and time are joined with a space to fit the pattern dd-MM-yyyy HH:mm and
                // are parsed in the default zone. Unlike birthdays, no offset is added.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);
                try {
                    Calendar calendar = Calendar.getInstance();
                    Date date_time = dateFormat.parse(String.format("%s %s", date, time));
                    calendar.setTimeZone(TimeZone.getDefault());
                    calendar.setTime(date_time);
                    // The start time in epoch milliseconds is also the exact DTSTART value that
                    // findEventId matches.
                    long startDate = calendar.getTimeInMillis();

                    SQLiteDatabase database =
                            CalendarDatabaseHelper.getInstance(getApplicationContext()).getReadableDatabase();
                    String query =
                            String.format("SELECT * FROM %s " +
                                            "WHERE %s = ?",
                                    "TABLE_EVENT_CALENDAR_DATA",
                                    "Id");
                    // The Id column holds the server's event id, and the EventId column holds the
                    // provider's event id.
                    Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(eventsId)});

                    // check if event exists in the database
                    if (cursor != null && cursor.moveToFirst()) {
                        String eventId = cursor.getString(cursor.getColumnIndex
                                ("EventId"));
                        cursor.close();
                        // update the event
                        updateEvent(eventId, eventtitle, startDate);
                    } else {
                        if (cursor != null) cursor.close();
                        // find event
                        String eventid = findEventId(eventtitle, startDate);

                        // event found
                        if (eventid != null) {
                            // insert into database
                            ContentValues databaseInsertContentValues = new ContentValues();
                            databaseInsertContentValues.put("Id", eventsId);
                            databaseInsertContentValues.put("EventId", eventid);
                            database = CalendarDatabaseHelper.getInstance(getApplicationContext()).getWritableDatabase();
                            // Storing the reused id means later runs use the mapping and skip the
                            // provider search.
                            database.insert("TABLE_EVENT_CALENDAR_DATA",
                                    null, databaseInsertContentValues);

                            // update the event
                            updateEvent(eventid, eventtitle, startDate);
                        } else {
                            // event not found
                            ContentValues eventValues = new ContentValues();
                            eventValues.put(CalendarContract.Events.DTSTART, startDate);
                            // start + 2 * 60 * 60 * 1000 = start + 7,200,000 ms, a two-hour event.
                            // The event has no RRULE, so the provider takes DTEND instead of
                            // DURATION.
                            eventValues.put(CalendarContract.Events.DTEND, startDate + 2 * 60 * 60 * 1000);
                            eventValues.put(CalendarContract.Events.TITLE, eventtitle);
                            // The venue is stored as the event description.
                            eventValues.put(CalendarContract.Events.DESCRIPTION, venue);
                            eventValues.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                            eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, calendar.getTimeZone().getID());
                            eventValues.put(CalendarContract.Events.ACCESS_LEVEL,
                                    CalendarContract.Events.ACCESS_PRIVATE);
                            // busy event
                            eventValues.put(CalendarContract.Events.AVAILABILITY,
                                    CalendarContract.Events.AVAILABILITY_BUSY);

                            // calendar permission check
                            if (ContextCompat.checkSelfPermission
                                    (EventCalendarIntentService.this, Manifest.permission.WRITE_CALENDAR) ==
                                    PackageManager.PERMISSION_GRANTED) {
                                Uri eventUri = getContentResolver().insert(CalendarContract.Events.CONTENT_URI, eventValues);
                                if (eventUri != null) {
                                    // The last path segment of the returned row URI is the new
                                    // event id. The reminder is added only to newly inserted
                                    // events, not to reused ones.
                                    long eventId = Long.parseLong(eventUri.getLastPathSegment());
                                    addReminder(eventId);

                                    // insert into database
                                    ContentValues databaseInsertContentValues = new ContentValues();
                                    databaseInsertContentValues.put("Id", eventsId);
                                    databaseInsertContentValues.put("EventId",
                                            String.valueOf(eventId));
                                    database = CalendarDatabaseHelper.getInstance(getApplicationContext()).getWritableDatabase();
                                    database.insert("TABLE_EVENT_CALENDAR_DATA",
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
     * Works like the member service's lookup: -2 without READ_CALENDAR, -1 when no calendar has
     * this account name and type, and otherwise the _ID of the first match.
     */
    public final long queryCalendarId() {
        final String[] EVENT_PROJECTION = new String[]{
                CalendarContract.Calendars._ID,
        };
        String[] selectionArgs = new String[]{
                "Club Calendar",
                "LOCAL"
        };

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
        if (cursor != null && cursor.moveToFirst()) {
            long calendarId = cursor.getLong(0);
            cursor.close();
            return calendarId;
        }
        if (cursor != null) cursor.close();
        return -1;
    }


    /**
     * Returns, as text, the _ID of the first provider event whose title and DTSTART both equal the
     * arguments. It returns null when READ_CALENDAR is missing or nothing matches. The start is
     * passed as its decimal string because selection arguments are strings.
     */
    public final String findEventId(String title, long startDate) {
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
                CalendarContract.Events.TITLE + " = ? " + "and " + CalendarContract.Events.DTSTART + " = ? ",
                new String[]{title, Long.toString(startDate)},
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

    public final void addReminder(long eventId) {
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // 17 * 60 = 1020 minutes, so the alert fires 17 hours before the event starts.
        reminder.put(CalendarContract.Reminders.MINUTES, 17 * 60);
        // calendar permission check
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_CALENDAR) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    /**
     * Resets start, end and title from the latest server data, and leaves the description set at
     * insert unchanged. If the update touches no row, the provider event is taken as gone and its
     * mapping row is deleted, so the next run searches or inserts again.
     */
    public final void updateEvent(String eventId, String title, long startDate) {
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.DTSTART, startDate);
        event.put(CalendarContract.Events.DTEND, startDate + 2 * 60 * 60 * 1000);
        event.put(CalendarContract.Events.TITLE, title);

        Uri updateUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI,
                Long.valueOf(eventId));
        // if number of rows updated < 1
        if (getContentResolver().update(updateUri, event, null, null) < 1) {
            // remove from database
            CalendarDatabaseHelper.getInstance(getApplicationContext())
                    .getWritableDatabase()
                    .delete(
                            "TABLE_EVENT_CALENDAR_DATA",
                            String.format("%s = '%s'",
                                    "EventId",
                                    eventId),
                            null
                    );
        }
    }
}
