/*
 * Creates and upgrades a SQLite database named rClubDirectory that holds three tables. Each table
 * has an autoincrement _ID key and two TEXT columns: member and event ids in the calendar and
 * anniversary tables, and an Id and an event id in the event calendar table. The public table and
 * column constants let callers query the same schema. A synchronized getInstance hands out one
 * shared helper. Any version change wipes all data, because onUpgrade drops every table and calls
 * onCreate again.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class CalendarDatabaseHelper extends SQLiteOpenHelper {
    public static final String TABLE_CALENDAR_DATA = "TABLE_CALENDAR_DATA";
    public static final String TABLE_ANNIVERSARY_DATA = "TABLE_ANNIVERSARY_DATA";
    public static final String TABLE_EVENT_CALENDAR_DATA = "TABLE_EVENT_CALENDAR_DATA";
    public static final String COL_MEMBER_ID = "MemberId";
    public static final String COL_EVENT_ID = "EventId";
    private static final String TASK_ID = "Id";
    private static final String DATABASE_NAME = "rClubDirectory";
    private static final int DATABASE_VERSION = 2;

    /**
     * Shared helper built by the first getInstance call; it is public and non-final, and the
     * public constructor can still create separate helpers.
     */
    public static CalendarDatabaseHelper instance = null;

    // Database creation sql statement
    private static final String CREATE_TABLE_CALENDAR_DATA = "CREATE TABLE " + TABLE_CALENDAR_DATA + " ("
            + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_MEMBER_ID + " TEXT, "
            + COL_EVENT_ID + " TEXT);";

    private static final String CREATE_TABLE_ANNIVERSARY_DATA = "CREATE TABLE " + TABLE_ANNIVERSARY_DATA + " ("
            + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_MEMBER_ID + " TEXT, "
            + COL_EVENT_ID + " TEXT);";

    private static final String CREATE_TABLE_EVENT_CALENDAR_DATA = "CREATE TABLE " + TABLE_EVENT_CALENDAR_DATA + " ("
            + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TASK_ID + " TEXT, "
            + COL_EVENT_ID + " TEXT);";

    public CalendarDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so that two threads cannot both see null and build two helpers; the Context
     * from the first call is kept and later arguments are ignored.
     */
    public static synchronized CalendarDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CalendarDatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE_CALENDAR_DATA);
        sqLiteDatabase.execSQL(CREATE_TABLE_ANNIVERSARY_DATA);
        sqLiteDatabase.execSQL(CREATE_TABLE_EVENT_CALENDAR_DATA);
    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // An upgrade from any older version to 2 discards every stored row, and onCreate then
        // rebuilds the three tables empty.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_CALENDAR_DATA);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_ANNIVERSARY_DATA);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENT_CALENDAR_DATA);
        onCreate(sqLiteDatabase);

    }
}
