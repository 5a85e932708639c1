/*
 * Stores inspection attendance records in a local SQLite table and reads them back as
 * InspectionsAttendance objects. Every data method runs the same cycle. open() fetches a writable
 * database from DatabaseHelper into the shared db field, one insert, update, delete or query runs,
 * and close() shuts that handle before the method returns, so no connection is held between calls.
 * Writes copy model fields into ContentValues by column name. Reads project the same 19 columns in
 * a fixed order and rebuild models from cursor indexes 0 to 18. Records are found by project and
 * date, by inspection_attendance_id, or by action_status, and lists are requested in descending
 * _id order.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.InspectionsAttendance;

/**
 * All methods share the db field, so each call assumes that no other call on the same instance is
 * running between its open() and close().
 */
public class TableOtherInspectionsAttendance {
    /**
     * Created once in the constructor and asked for a writable database on every open().
     */
    private DatabaseHelper dbhelper;
    /**
     * Set by open() and read by close(). It stays null until the first open(), so close() has
     * nothing to act on before then.
     */
    private SQLiteDatabase db;
    // Table name
    public static final String TABLE_NAME_TableInspectionsAttendance = "tbl_other_inspection_attendance";

    // Table Columns names
    private static final String KEY_ROWID = "_id";
    /**
     * Each column name here appears in the create statement, in every ContentValues and in every
     * projection. Changing a name changes all of them at once, but it does not change a table that
     * already exists.
     */
    private static final String ID = "id";
    private static final String PROJECT_ID = "project_id";
    /**
     * updatedataAcc, the single-record select and the action-status update all match on
     * inspection_attendance_id. The schema gives it no unique constraint, so several rows can
     * share one value and those methods then act on all of them.
     */
    private static final String INSPECTION_ATTENDANCE_ID = "inspection_attendance_id";
    private static final String USER_ID = "user_id";
    private static final String ATTENDANCE_LOGIN_TIME = "attendance_login_time";
    private static final String ATTENDANCE_LOGOUT_TIME = "attendance_logout_time";
    private static final String ATTENDANCE_DATE = "attendance_date";
    private static final String ATTENDANCE_LOGIN_LAT = "attendance_login_lat";
    private static final String ATTENDANCE_LOGIN_LONG = "attendance_login_long";
    private static final String ATTENDANCE_LOGOUT_LAT = "attendance_logout_lat";
    private static final String ATTENDANCE_LOGOUT_LONG = "attendance_logout_long";
    private static final String ATTENDANCE_TAKEN_BY = "attendance_taken_by";
    private static final String ATTENDANCE_TAKEN_BY_TYPE = "attendance_taken_by_type";
    private static final String ATTENDANCE_STATUS = "attendance_status";
    private static final String CREATED_DATE = "created_date";
    /**
     * updated_date is filled from the model's update_date field, whose name differs from the
     * column's.
     */
    private static final String UPDATED_DATE = "updated_date";

    /**
     * update_action_status_where_inspection_attendace_id sets this column to the string "1", and
     * select_all_where_action_status filters on it.
     */
    private static final String ACTION_STATUS = "action_status";
    private static final String TAKEN_USER_NAME = "taken_user_name";
    private static final String NAME = "name";


    // SQL statement to create table
    public static final String TABLE_CREATE_TableInspectionsAttendance =
            "create table " + TABLE_NAME_TableInspectionsAttendance
                    + " ("
                    + KEY_ROWID + " integer primary key autoincrement,"
                    + ID + " text,"
                    + PROJECT_ID + " text,"
                    + INSPECTION_ATTENDANCE_ID + " text,"
                    + USER_ID + " text,"
                    + ATTENDANCE_LOGIN_TIME + " text,"
                    + ATTENDANCE_LOGOUT_TIME + " text,"
                    + ATTENDANCE_DATE + " text,"
                    + ATTENDANCE_LOGIN_LAT + " text,"
                    + ATTENDANCE_LOGIN_LONG + " text,"
                    + ATTENDANCE_LOGOUT_LAT + " text,"
                    + ATTENDANCE_LOGOUT_LONG + " text,"
                    + ATTENDANCE_TAKEN_BY + " text,"
                    + ATTENDANCE_TAKEN_BY_TYPE + " text,"
                    + ATTENDANCE_STATUS + " text,"
                    + CREATED_DATE + " text,"
                    + UPDATED_DATE + " text,"
                    + ACTION_STATUS + " text,"
                    + TAKEN_USER_NAME + " text,"
                    + NAME + " text"
                    + ")";

    /**
     * Only builds the helper. No database is opened until a method calls open().
     */
    public TableOtherInspectionsAttendance(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    /**
     * Returns this so calls can be chained. Every data method below calls open() itself, so
     * callers need not call it first.
     */
    public TableOtherInspectionsAttendance open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes the handle from the most recent open(). If open() never ran, db is null and this
     * throws NullPointerException.
     */
    public void close() {
        db.close();
    }

    /**
     * Always adds a new row, even when a row with the same inspection_attendance_id already
     * exists, because the autoincrement _id is the only key. A null model field is stored as SQL
     * NULL.
     */
    public void insertData(InspectionsAttendance attendance) {
        open();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ID, attendance.id);
        contentValues.put(PROJECT_ID, attendance.project_id);
        contentValues.put(INSPECTION_ATTENDANCE_ID, attendance.inspection_attendance_id);
        contentValues.put(USER_ID, attendance.user_id);
        contentValues.put(ATTENDANCE_LOGIN_TIME, attendance.attendance_login_time);
        contentValues.put(ATTENDANCE_LOGOUT_TIME, attendance.attendance_logout_time);
        contentValues.put(ATTENDANCE_DATE, attendance.attendance_date);
        contentValues.put(ATTENDANCE_LOGIN_LAT, attendance.attendance_login_lat);
        contentValues.put(ATTENDANCE_LOGIN_LONG, attendance.attendance_login_long);
        contentValues.put(ATTENDANCE_LOGOUT_LAT, attendance.attendance_logout_lat);
        contentValues.put(ATTENDANCE_LOGOUT_LONG, attendance.attendance_logout_long);
        contentValues.put(ATTENDANCE_TAKEN_BY, attendance.attendance_taken_by);
        contentValues.put(ATTENDANCE_TAKEN_BY_TYPE, attendance.attendance_taken_by_type);
        contentValues.put(ATTENDANCE_STATUS, attendance.attendance_status);
        contentValues.put(CREATED_DATE, attendance.created_date);
        contentValues.put(UPDATED_DATE, attendance.update_date);
        contentValues.put(ACTION_STATUS, attendance.action_status);
        contentValues.put(TAKEN_USER_NAME, attendance.taken_user_name);
        contentValues.put(NAME, attendance.name);
        // insertOrThrow throws SQLException on failure, where plain insert would return -1.
        db.insertOrThrow(TABLE_NAME_TableInspectionsAttendance, null, contentValues);
        close();
    }

    /**
     * Overwrites all 19 data columns of every row whose inspection_attendance_id equals the
     * model's, including that id column itself with its own value. If no row matches, nothing is
     * written and no row is inserted; the row count that update returns is ignored.
     */
    public void updatedataAcc(InspectionsAttendance attendance) {
        open();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ID, attendance.id);
        contentValues.put(PROJECT_ID, attendance.project_id);
        contentValues.put(INSPECTION_ATTENDANCE_ID, attendance.inspection_attendance_id);
        contentValues.put(USER_ID, attendance.user_id);
        contentValues.put(ATTENDANCE_LOGIN_TIME, attendance.attendance_login_time);
        contentValues.put(ATTENDANCE_LOGOUT_TIME, attendance.attendance_logout_time);
        contentValues.put(ATTENDANCE_DATE, attendance.attendance_date);
        contentValues.put(ATTENDANCE_LOGIN_LAT, attendance.attendance_login_lat);
        contentValues.put(ATTENDANCE_LOGIN_LONG, attendance.attendance_login_long);
        contentValues.put(ATTENDANCE_LOGOUT_LAT, attendance.attendance_logout_lat);
        contentValues.put(ATTENDANCE_LOGOUT_LONG, attendance.attendance_logout_long);
        contentValues.put(ATTENDANCE_TAKEN_BY, attendance.attendance_taken_by);
        contentValues.put(ATTENDANCE_TAKEN_BY_TYPE, attendance.attendance_taken_by_type);
        contentValues.put(ATTENDANCE_STATUS, attendance.attendance_status);
        contentValues.put(CREATED_DATE, attendance.created_date);
        contentValues.put(UPDATED_DATE, attendance.update_date);
        contentValues.put(ACTION_STATUS, attendance.action_status);
        contentValues.put(TAKEN_USER_NAME, attendance.taken_user_name);
        contentValues.put(NAME, attendance.name);

        // The key comes from the model. A null inspection_attendance_id becomes a null bind
        // argument, which SQLiteDatabase rejects with IllegalArgumentException.
        db.update(TABLE_NAME_TableInspectionsAttendance, contentValues,
                INSPECTION_ATTENDANCE_ID + "=?", new String[]{attendance.inspection_attendance_id});
        close();
    }

    /**
     * Returns every row whose project_id and attendance_date both equal the arguments as stored
     * text. For example, project "5" matches a stored "5" but not "05". The list is empty, never
     * null, when nothing matches, and a row with NULL in either column is never returned.
     */
    public List<InspectionsAttendance> select_all_where_project_id_date(String mPROJECT_ID, String mATTENDANCE_DATE) {
        open();
        List<InspectionsAttendance> list = new ArrayList<>();
        // distinct is true, so rows that are identical in all 19 projected columns collapse into
        // one. The _id column used for ordering is not itself projected.
        Cursor cursor = db.query(true, TABLE_NAME_TableInspectionsAttendance,
                new String[]{
                        ID,
                        PROJECT_ID,
                        INSPECTION_ATTENDANCE_ID,
                        USER_ID,
                        ATTENDANCE_LOGIN_TIME,
                        ATTENDANCE_LOGOUT_TIME,
                        ATTENDANCE_DATE,
                        ATTENDANCE_LOGIN_LAT,
                        ATTENDANCE_LOGIN_LONG,
                        ATTENDANCE_LOGOUT_LAT,
                        ATTENDANCE_LOGOUT_LONG,
                        ATTENDANCE_TAKEN_BY,
                        ATTENDANCE_TAKEN_BY_TYPE,
                        ATTENDANCE_STATUS,
                        CREATED_DATE,
                        UPDATED_DATE,
                        ACTION_STATUS,
                        TAKEN_USER_NAME,
                        NAME
                }, PROJECT_ID + "=? AND " + ATTENDANCE_DATE + "=?", new String[]{
                        mPROJECT_ID,
                        mATTENDANCE_DATE
        }, null, null, KEY_ROWID + " DESC", null);

        // moveToFirst returns false on an empty cursor, which skips the loop entirely. Cursor
        // indexes follow the projection order above, so index 0 is id, 2 is
        // inspection_attendance_id and 18 is name.
        if (cursor.moveToFirst()) {
            do {
                // The last constructor argument is a constant false that no column stores.
                list.add(new InspectionsAttendance(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7),
                        cursor.getString(8),
                        cursor.getString(9),
                        cursor.getString(10),
                        cursor.getString(11),
                        cursor.getString(12),
                        cursor.getString(13),
                        cursor.getString(14),
                        cursor.getString(15),
                        cursor.getString(16),
                        cursor.getString(17),
                        cursor.getString(18),
                        false));

            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database handle, so the returned list holds only plain
        // objects.
        cursor.close();
        close();
        return list;
    }
    /**
     * Returns null when no row matches. When several rows match, the loop overwrites attendance on
     * each step, so the method returns the last row the cursor yields. For example, if rows with
     * _id 7 and 3 come back in that order, the row with _id 3 is returned.
     */
    public InspectionsAttendance select_all_where_inspection_attendance_id(String mINSPECTION_ATTENDANCE_ID) {
        open();
        InspectionsAttendance attendance = null;
        Cursor cursor = db.query(true, TABLE_NAME_TableInspectionsAttendance,
                new String[]{
                        ID,
                        PROJECT_ID,
                        INSPECTION_ATTENDANCE_ID,
                        USER_ID,
                        ATTENDANCE_LOGIN_TIME,
                        ATTENDANCE_LOGOUT_TIME,
                        ATTENDANCE_DATE,
                        ATTENDANCE_LOGIN_LAT,
                        ATTENDANCE_LOGIN_LONG,
                        ATTENDANCE_LOGOUT_LAT,
                        ATTENDANCE_LOGOUT_LONG,
                        ATTENDANCE_TAKEN_BY,
                        ATTENDANCE_TAKEN_BY_TYPE,
                        ATTENDANCE_STATUS,
                        CREATED_DATE,
                        UPDATED_DATE,
                        ACTION_STATUS,
                        TAKEN_USER_NAME,
                        NAME
                }, INSPECTION_ATTENDANCE_ID + "=?", new String[]{
                mINSPECTION_ATTENDANCE_ID

        }, null, null, KEY_ROWID + " DESC", null);

        if (cursor.moveToFirst()) {
            do {
                // Replaces the earlier match instead of collecting it, so only one object survives
                // the loop.
                attendance = new InspectionsAttendance(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7),
                        cursor.getString(8),
                        cursor.getString(9),
                        cursor.getString(10),
                        cursor.getString(11),
                        cursor.getString(12),
                        cursor.getString(13),
                        cursor.getString(14),
                        cursor.getString(15),
                        cursor.getString(16),
                        cursor.getString(17),
                        cursor.getString(18),
                        false);

            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return attendance;
    }

    /**
     * Sets action_status to "1" on every row with this inspection_attendance_id and leaves every
     * other column alone. An id that matches nothing changes nothing.
     */
    public void update_action_status_where_inspection_attendace_id(String mINSPECTION_ATTENDANCE_ID) {
        open();

        ContentValues cv = new ContentValues();
        cv.put(ACTION_STATUS, "1");

        db.update(TABLE_NAME_TableInspectionsAttendance, cv,
                INSPECTION_ATTENDANCE_ID + "=?",
                new String[]{mINSPECTION_ATTENDANCE_ID});
        close();
    }

    /**
     * Deletes every row whose project_id equals the argument.
     */
    public void update_delete(String mPROJECT_ID) {
        // The "=?" comparison never matches NULL, so rows whose project_id is NULL survive this
        // delete.
        open();
        db.delete(TABLE_NAME_TableInspectionsAttendance,
                PROJECT_ID + "=?",
                new String[]{mPROJECT_ID});
        close();
    }

    /**
     * A null where clause deletes every row. AUTOINCREMENT keeps its counter, so rows inserted
     * afterwards still get _id values above the old maximum.
     */
    public void delete_all() {
        open();
        db.delete(TABLE_NAME_TableInspectionsAttendance,
                null,
                null);
        close();
    }


    /**
     * Compares action_status as text, so "1" matches the value written by the action-status update
     * but "01" does not. Rows with a NULL action_status are never returned. The result is ordered
     * newest _id first and is empty, not null, when nothing matches.
     */
    public List<InspectionsAttendance> select_all_where_action_status(String mACTION_STATUS) {
        open();
        List<InspectionsAttendance> list = new ArrayList<>();
        Cursor cursor = db.query(true, TABLE_NAME_TableInspectionsAttendance,
                new String[]{
                        ID,
                        PROJECT_ID,
                        INSPECTION_ATTENDANCE_ID,
                        USER_ID,
                        ATTENDANCE_LOGIN_TIME,
                        ATTENDANCE_LOGOUT_TIME,
                        ATTENDANCE_DATE,
                        ATTENDANCE_LOGIN_LAT,
                        ATTENDANCE_LOGIN_LONG,
                        ATTENDANCE_LOGOUT_LAT,
                        ATTENDANCE_LOGOUT_LONG,
                        ATTENDANCE_TAKEN_BY,
                        ATTENDANCE_TAKEN_BY_TYPE,
                        ATTENDANCE_STATUS,
                        CREATED_DATE,
                        UPDATED_DATE,
                        ACTION_STATUS,
                        TAKEN_USER_NAME,
                        NAME
                }, ACTION_STATUS + "=?", new String[]{
                        mACTION_STATUS
        }, null, null, KEY_ROWID + " DESC", null);

        // Uses the same index-to-argument mapping as the other two selects. All three projections
        // and constructor calls must change together when a column is added.
        if (cursor.moveToFirst()) {
            do {
                list.add(new InspectionsAttendance(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7),
                        cursor.getString(8),
                        cursor.getString(9),
                        cursor.getString(10),
                        cursor.getString(11),
                        cursor.getString(12),
                        cursor.getString(13),
                        cursor.getString(14),
                        cursor.getString(15),
                        cursor.getString(16),
                        cursor.getString(17),
                        cursor.getString(18),
                        false));

            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return list;
    }
}
