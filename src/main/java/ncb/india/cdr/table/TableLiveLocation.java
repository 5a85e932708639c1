/*
 * Keeps location rows, holding latitude, longitude and a date-time as text, in the SQLite table
 * tbl_live_location and returns them as LiveLocation objects. Each public method gets a writable
 * database through the helper, runs one statement and closes it again. The read side filters on
 * action_status: select_all_where_action_status returns the rows with a given value, and
 * update_action_status_where_location_id sets it to "1" for one location_id. select_last_location
 * reads back only the most recently inserted row.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.LiveLocation;

public class TableLiveLocation {

    public static final String TABLE_NAME_TableLiveLocation = "tbl_live_location";
    /**
     * Latitude and longitude are stored as text, so any SQL comparison or ordering on them would
     * be by string, not by number.
     */
    public static final String TABLE_CREATE_TableLiveLocation = "create table " + TABLE_NAME_TableLiveLocation
            + " (_id integer primary key autoincrement,"
            + "id text,"
            + "location_id text,"
            + "user_id text,"
            + "location_lat text,"
            + "location_long text,"
            + "location_date_time text,"
            + "location_status text,"
            + "action_status text)";
    private static final String KEY_ROWID = "_id";
    private static final String ID = "id";
    private static final String LOCATION_ID = "location_id";
    private static final String USER_ID = "user_id";
    private static final String LOCATION_LAT = "location_lat";
    private static final String LOCATION_LONG = "location_long";
    private static final String LOCATION_DATE_TIME = "location_date_time";
    private static final String LOCATION_STATUS = "location_status";
    private static final String ACTION_STATUS = "action_status";
    /**
     * Assigned only in open(); calling close() before open() throws NullPointerException.
     */
    private SQLiteDatabase db;
    private DatabaseHelper dbhelper;

    public TableLiveLocation(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    public TableLiveLocation open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    /**
     * A duplicate location_id is not checked and produces a second row. insertOrThrow raises
     * SQLException on failure, which leaves the method before close().
     */
    public void insertData(LiveLocation liveLocation) {
        open();
        ContentValues initialValues = new ContentValues();
        initialValues.put(ID, liveLocation.id);
        initialValues.put(LOCATION_ID, liveLocation.location_id);
        initialValues.put(USER_ID, liveLocation.user_id);
        initialValues.put(LOCATION_LAT, liveLocation.location_lat);
        initialValues.put(LOCATION_LONG, liveLocation.location_long);
        initialValues.put(LOCATION_DATE_TIME, liveLocation.location_date_time);
        initialValues.put(LOCATION_STATUS, liveLocation.location_status);
        initialValues.put(ACTION_STATUS, liveLocation.action_status);
        db.insertOrThrow(TABLE_NAME_TableLiveLocation, null, initialValues);
        close();
    }

    /**
     * Rewrites all eight fields of every row whose location_id equals the object's, including the
     * separate id column. When no row matches, nothing is written.
     */
    public void updatedataAcc(LiveLocation liveLocation) {
        open();
        ContentValues args = new ContentValues();
        args.put(ID, liveLocation.id);
        args.put(LOCATION_ID, liveLocation.location_id);
        args.put(USER_ID, liveLocation.user_id);
        args.put(LOCATION_LAT, liveLocation.location_lat);
        args.put(LOCATION_LONG, liveLocation.location_long);
        args.put(LOCATION_DATE_TIME, liveLocation.location_date_time);
        args.put(LOCATION_STATUS, liveLocation.location_status);
        args.put(ACTION_STATUS, liveLocation.action_status);
        String where = LOCATION_ID + "=?";
        String[] whereArgs = {liveLocation.location_id};
        db.update(TABLE_NAME_TableLiveLocation, args, where, whereArgs);
        close();
    }

    /**
     * Afterwards the affected rows are returned by select_all_where_action_status("1") and by no
     * other action_status value.
     */
    public void update_action_status_where_location_id(String location_id) {
        open();
        ContentValues values = new ContentValues();
        values.put(ACTION_STATUS, "1");
        db.update(TABLE_NAME_TableLiveLocation, values, LOCATION_ID + "=?", new String[]{location_id});
        close();
    }

    public List<LiveLocation> select_all_where_action_status(String action_status) {
        open();
        List<LiveLocation> list = new ArrayList<LiveLocation>();
        // The leading false means the query is not DISTINCT, so identical rows each appear in the
        // list. An empty list, not null, is returned when no row has the given status.
        Cursor cursor = db.query(false, TABLE_NAME_TableLiveLocation, new String[]{ID, LOCATION_ID, USER_ID, LOCATION_LAT, LOCATION_LONG, LOCATION_DATE_TIME, LOCATION_STATUS, ACTION_STATUS}, ACTION_STATUS + "=?", new String[]{action_status}, null, null, "_id DESC", null);
        if (cursor.moveToFirst()) {
            do {
                LiveLocation location = new LiveLocation(cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7));
                // Adding location to list
                list.add(location);
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return list;
    }

    public LiveLocation select_last_location() {
        open();
        // Ordering by _id DESC with limit "1" yields the row with the highest _id, which is the
        // latest insert. updatedataAcc does not change _id, so an updated older row never becomes
        // the last one.
        Cursor cursor = db.query(false, TABLE_NAME_TableLiveLocation, new String[]{ID, LOCATION_ID, USER_ID, LOCATION_LAT, LOCATION_LONG, LOCATION_DATE_TIME, LOCATION_STATUS, ACTION_STATUS}, null, null, null, null, "_id DESC", "1");
        // Stays null when the table is empty, and callers receive null in that case.
        LiveLocation location = null;
        if (cursor.moveToFirst()) {
            location = new LiveLocation(cursor.getString(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7));
        }
        cursor.close();
        close();
        return location;
    }

    /**
     * Removes every row. Because of AUTOINCREMENT, later inserts still get _id values above the
     * deleted ones, so select_last_location keeps returning the newest insert.
     */
    public void delete_all() {
        open();
        db.delete(TABLE_NAME_TableLiveLocation, null, null);
        close();
    }

}
