/*
 * Stores attendance records in the tbl_attendance SQLite table and turns its rows back into
 * Attendance objects. Every public data method opens a writable database through the helper, runs
 * one insert, update, query or delete, and closes the database before returning, so callers never
 * need to call open() or close() themselves. Every reader copies the same 18 columns, in one fixed
 * order, into the Attendance constructor. Rows whose attendance_status is "2" count as deleted:
 * update_delete sets that value and three of the six readers filter it out. action_status is set
 * to "0" by update_delete and to "1" by a separate update method.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.Attendance;

public class TableAttendance {
    /**
     * Autoincrement row key. It is never copied into an Attendance, but most queries here sort by
     * it descending, so a higher _id means a later insert and comes first.
     */
    private static final String KEY_ROWID = "_id";
    private static final String ID = "id";
    private static final String ATTENDANCE_ID = "attendance_id";
    private static final String USER_ID = "user_id";
    private static final String ATTENDANCE_LOGIN_TIME = "attendance_login_time";
    private static final String ATTENDANCE_LOGOUT_TIME = "attendance_logout_time";
    private static final String ATTENDANCE_DATE = "attendance_date";
    private static final String ATTENDANCE_LOGIN_LAT = "attendance_login_lat";
    private static final String ATTENDANCE_LOGIN_LONG = "attendance_login_long";
    private static final String ATTENDANCE_LOGOUT_LAT = "attendance_logout_lat";
    private static final String ATTENDANCE_LOGOUT_LONG = "attendance_logout_long";
    private static final String TOTAL_TIME = "total_time";
    private static final String ATTENDANCE_STATUS = "attendance_status";
    private static final String CREATED_DATE = "created_date";
    private static final String UPDATE_DATE = "update_date";
    private static final String ACTION_STATUS = "action_status";
    private static final String ATTENDANCE_LEAVE = "attendance_leave";
    private static final String ATTENDANCE_LEAVE_REASON = "attendance_leave_reason";
    private static final String ATTENDANCE_INPUT_TIME = "attendance_input_time";
    public static final String TABLE_NAME_TableAttendance = "tbl_attendance";
    /**
     * Schema for the table: every data column is declared text, so status codes and ids are stored
     * and compared as strings. Adding a column means changing this string, the ContentValues in
     * both write methods, every projection and the constructor arguments together.
     */
    public static final String TABLE_CREATE_TableAttendance =
            "create table " + TABLE_NAME_TableAttendance
                    + " (" + KEY_ROWID + " integer primary key autoincrement,"
                    + ID + " text,"
                    + ATTENDANCE_ID + " text,"
                    + USER_ID + " text,"
                    + ATTENDANCE_LOGIN_TIME + " text,"
                    + ATTENDANCE_LOGOUT_TIME + " text,"
                    + ATTENDANCE_DATE + " text,"
                    + ATTENDANCE_LOGIN_LAT + " text,"
                    + ATTENDANCE_LOGIN_LONG + " text,"
                    + ATTENDANCE_LOGOUT_LAT + " text,"
                    + ATTENDANCE_LOGOUT_LONG + " text,"
                    + TOTAL_TIME + " text,"
                    + ATTENDANCE_STATUS + " text,"
                    + CREATED_DATE + " text,"
                    + UPDATE_DATE + " text,"
                    + ACTION_STATUS + " text,"
                    + ATTENDANCE_LEAVE + " text,"
                    + ATTENDANCE_LEAVE_REASON + " text,"
                    + ATTENDANCE_INPUT_TIME + " text"
                    + ")";
    /**
     * One helper per instance, created in the constructor and asked for a database on each open().
     */
    private DatabaseHelper dbhelper;
    /**
     * Replaced on each open() and null until the first one. close() uses whatever open() last set,
     * so calling close() before any open() throws a NullPointerException.
     */
    private SQLiteDatabase db;

    public TableAttendance(Context c) {
        dbhelper = new DatabaseHelper(c);
    }

    /**
     * Returns this so calls can be chained. Every data method below calls it first.
     */
    public TableAttendance open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    /**
     * Adds one row with all 18 fields copied from the model. No check for an existing
     * attendance_id is made, so inserting the same record twice leaves two rows with that id.
     */
    public void insertData(Attendance attendance) {
        open();
        ContentValues content = new ContentValues();
        content.put(ID, attendance.id);
        content.put(ATTENDANCE_ID, attendance.attendance_id);
        content.put(USER_ID, attendance.user_id);
        content.put(ATTENDANCE_LOGIN_TIME, attendance.attendance_login_time);
        content.put(ATTENDANCE_LOGOUT_TIME, attendance.attendance_logout_time);
        content.put(ATTENDANCE_DATE, attendance.attendance_date);
        content.put(ATTENDANCE_LOGIN_LAT, attendance.attendance_login_lat);
        content.put(ATTENDANCE_LOGIN_LONG, attendance.attendance_login_long);
        content.put(ATTENDANCE_LOGOUT_LAT, attendance.attendance_logout_lat);
        content.put(ATTENDANCE_LOGOUT_LONG, attendance.attendance_logout_long);
        content.put(TOTAL_TIME, attendance.total_time);
        content.put(ATTENDANCE_STATUS, attendance.attendance_status);
        content.put(CREATED_DATE, attendance.created_date);
        content.put(UPDATE_DATE, attendance.update_date);
        content.put(ACTION_STATUS, attendance.action_status);
        content.put(ATTENDANCE_LEAVE, attendance.attendance_leave);
        content.put(ATTENDANCE_LEAVE_REASON, attendance.attendance_leave_reason);
        content.put(ATTENDANCE_INPUT_TIME, attendance.attendance_input_time);
        // insertOrThrow raises an SQLException to the caller on failure instead of returning -1.
        db.insertOrThrow(TABLE_NAME_TableAttendance, null, content);
        close();
    }

    /**
     * Overwrites every column, attendance_id included, of each row whose attendance_id equals the
     * model's. If no row matches, nothing changes and no row is added. If several match, they all
     * get the same values.
     */
    public void updatedataAcc(Attendance attendance) {
        open();
        ContentValues content = new ContentValues();
        content.put(ID, attendance.id);
        content.put(ATTENDANCE_ID, attendance.attendance_id);
        content.put(USER_ID, attendance.user_id);
        content.put(ATTENDANCE_LOGIN_TIME, attendance.attendance_login_time);
        content.put(ATTENDANCE_LOGOUT_TIME, attendance.attendance_logout_time);
        content.put(ATTENDANCE_DATE, attendance.attendance_date);
        content.put(ATTENDANCE_LOGIN_LAT, attendance.attendance_login_lat);
        content.put(ATTENDANCE_LOGIN_LONG, attendance.attendance_login_long);
        content.put(ATTENDANCE_LOGOUT_LAT, attendance.attendance_logout_lat);
        content.put(ATTENDANCE_LOGOUT_LONG, attendance.attendance_logout_long);
        content.put(TOTAL_TIME, attendance.total_time);
        content.put(ATTENDANCE_STATUS, attendance.attendance_status);
        content.put(CREATED_DATE, attendance.created_date);
        content.put(UPDATE_DATE, attendance.update_date);
        content.put(ACTION_STATUS, attendance.action_status);
        content.put(ATTENDANCE_LEAVE, attendance.attendance_leave);
        content.put(ATTENDANCE_LEAVE_REASON, attendance.attendance_leave_reason);
        content.put(ATTENDANCE_INPUT_TIME, attendance.attendance_input_time);
        db.update(TABLE_NAME_TableAttendance, content, ATTENDANCE_ID + "=?", new String[]{attendance.attendance_id});
        close();
    }

    /**
     * Returns every row not marked deleted, newest insert first, or an empty list when none
     * qualify.
     */
    public List<Attendance> select_all() {
        open();
        List<Attendance> list = new ArrayList<Attendance>();
        // distinct is true and _id is not in the projection, so rows with all 18 columns equal
        // come back once. The "!=" test also drops rows whose attendance_status is NULL, because a
        // comparison with NULL is never true in SQL.
        Cursor cursor = db.query(true, TABLE_NAME_TableAttendance, new String[]{
                        ID,
                        ATTENDANCE_ID,
                        USER_ID,
                        ATTENDANCE_LOGIN_TIME,
                        ATTENDANCE_LOGOUT_TIME,
                        ATTENDANCE_DATE,
                        ATTENDANCE_LOGIN_LAT,
                        ATTENDANCE_LOGIN_LONG,
                        ATTENDANCE_LOGOUT_LAT,
                        ATTENDANCE_LOGOUT_LONG,
                        TOTAL_TIME,
                        ATTENDANCE_STATUS,
                        CREATED_DATE,
                        UPDATE_DATE,
                        ACTION_STATUS,
                        ATTENDANCE_LEAVE,
                        ATTENDANCE_LEAVE_REASON,
                        ATTENDANCE_INPUT_TIME
                }, ATTENDANCE_STATUS + "!=?",
                new String[]{"2"}, null, null, KEY_ROWID + " DESC", null);
        // moveToFirst is false on an empty result, so the do-while body never runs and the empty
        // list is returned.
        if (cursor.moveToFirst()) {
            do {
                // The getString indexes 0 to 17 follow the projection order above, which must
                // match the Attendance constructor's parameter order. Reordering either side swaps
                // fields without any error.
                Attendance obj = new Attendance(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7), cursor.getString(8),
                        cursor.getString(9), cursor.getString(10), cursor.getString(11),
                        cursor.getString(12), cursor.getString(13), cursor.getString(14),
                        cursor.getString(15), cursor.getString(16), cursor.getString(17));
                list.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return list;
    }

    /**
     * Returns all rows whose action_status equals status, newest first. Deleted rows are included,
     * since attendance_status is not checked here.
     */
    public List<Attendance> select_all_where_action_status(String status) {
        open();
        List<Attendance> list = new ArrayList<Attendance>();
        // distinct is false here, so identical rows are all returned, unlike select_all.
        Cursor cursor = db.query(false, TABLE_NAME_TableAttendance, new String[]{
                        ID,
                        ATTENDANCE_ID,
                        USER_ID,
                        ATTENDANCE_LOGIN_TIME,
                        ATTENDANCE_LOGOUT_TIME,
                        ATTENDANCE_DATE,
                        ATTENDANCE_LOGIN_LAT,
                        ATTENDANCE_LOGIN_LONG,
                        ATTENDANCE_LOGOUT_LAT,
                        ATTENDANCE_LOGOUT_LONG,
                        TOTAL_TIME,
                        ATTENDANCE_STATUS,
                        CREATED_DATE,
                        UPDATE_DATE,
                        ACTION_STATUS,
                        ATTENDANCE_LEAVE,
                        ATTENDANCE_LEAVE_REASON,
                        ATTENDANCE_INPUT_TIME
                }, ACTION_STATUS + "=?",
                new String[]{status}, null, null, KEY_ROWID + " DESC", null);
        if (cursor.moveToFirst()) {
            do {
                Attendance obj = new Attendance(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7), cursor.getString(8),
                        cursor.getString(9), cursor.getString(10), cursor.getString(11),
                        cursor.getString(12), cursor.getString(13), cursor.getString(14),
                        cursor.getString(15), cursor.getString(16), cursor.getString(17));
                list.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return list;
    }

    /**
     * Returns one row for the given attendance_id, or null if none matches; deleted rows are not
     * filtered out.
     */
    public Attendance select_all_where_attendance_id(String id) {
        open();
        Attendance obj = null;
        Cursor cursor = db.query(true, TABLE_NAME_TableAttendance, new String[]{
                        ID,
                        ATTENDANCE_ID,
                        USER_ID,
                        ATTENDANCE_LOGIN_TIME,
                        ATTENDANCE_LOGOUT_TIME,
                        ATTENDANCE_DATE,
                        ATTENDANCE_LOGIN_LAT,
                        ATTENDANCE_LOGIN_LONG,
                        ATTENDANCE_LOGOUT_LAT,
                        ATTENDANCE_LOGOUT_LONG,
                        TOTAL_TIME,
                        ATTENDANCE_STATUS,
                        CREATED_DATE,
                        UPDATE_DATE,
                        ACTION_STATUS,
                        ATTENDANCE_LEAVE,
                        ATTENDANCE_LEAVE_REASON,
                        ATTENDANCE_INPUT_TIME
                }, ATTENDANCE_ID + "=?",
                new String[]{id}, null, null, KEY_ROWID + " DESC", null);
        // Each pass overwrites obj and the cursor is sorted by _id descending, so with several
        // matches the result is the last one visited, the oldest. For matching rows with _id 9 and
        // 5, the loop builds 9, then 5, and returns 5.
        if (cursor.moveToFirst()) {
            do {
                obj = new Attendance(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7), cursor.getString(8),
                        cursor.getString(9), cursor.getString(10), cursor.getString(11),
                        cursor.getString(12), cursor.getString(13), cursor.getString(14),
                        cursor.getString(15), cursor.getString(16), cursor.getString(17));
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return obj;
    }

    /**
     * Returns the most recently inserted row whatever its status, deleted rows included, or null
     * when the table is empty.
     */
    public Attendance select_last_attendance() {
        open();
        Attendance obj = null;
        // The limit "1" with _id descending leaves at most one row, so the loop below runs at most
        // once.
        Cursor cursor = db.query(true, TABLE_NAME_TableAttendance, new String[]{
                        ID,
                        ATTENDANCE_ID,
                        USER_ID,
                        ATTENDANCE_LOGIN_TIME,
                        ATTENDANCE_LOGOUT_TIME,
                        ATTENDANCE_DATE,
                        ATTENDANCE_LOGIN_LAT,
                        ATTENDANCE_LOGIN_LONG,
                        ATTENDANCE_LOGOUT_LAT,
                        ATTENDANCE_LOGOUT_LONG,
                        TOTAL_TIME,
                        ATTENDANCE_STATUS,
                        CREATED_DATE,
                        UPDATE_DATE,
                        ACTION_STATUS,
                        ATTENDANCE_LEAVE,
                        ATTENDANCE_LEAVE_REASON,
                        ATTENDANCE_INPUT_TIME
                }, null,
                null, null, null, KEY_ROWID + " DESC", "1");
        if (cursor.moveToFirst()) {
            do {
                obj = new Attendance(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7), cursor.getString(8),
                        cursor.getString(9), cursor.getString(10), cursor.getString(11),
                        cursor.getString(12), cursor.getString(13), cursor.getString(14),
                        cursor.getString(15), cursor.getString(16), cursor.getString(17));
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return obj;
    }

    /**
     * Finds a non-deleted row whose attendance_date text equals date exactly, so the caller's date
     * string must use the stored format. Returns null if none matches.
     */
    public Attendance select_all_where_attendance_date(String date) {
        open();
        Attendance obj = null;
        Cursor cursor = db.query(true, TABLE_NAME_TableAttendance, new String[]{
                        ID,
                        ATTENDANCE_ID,
                        USER_ID,
                        ATTENDANCE_LOGIN_TIME,
                        ATTENDANCE_LOGOUT_TIME,
                        ATTENDANCE_DATE,
                        ATTENDANCE_LOGIN_LAT,
                        ATTENDANCE_LOGIN_LONG,
                        ATTENDANCE_LOGOUT_LAT,
                        ATTENDANCE_LOGOUT_LONG,
                        TOTAL_TIME,
                        ATTENDANCE_STATUS,
                        CREATED_DATE,
                        UPDATE_DATE,
                        ACTION_STATUS,
                        ATTENDANCE_LEAVE,
                        ATTENDANCE_LEAVE_REASON,
                        ATTENDANCE_INPUT_TIME
                }, ATTENDANCE_DATE + "=? AND " + ATTENDANCE_STATUS + "!=?",
                new String[]{date, "2"}, null, null, KEY_ROWID + " DESC", null);
        // As in select_all_where_attendance_id, the overwrite in this loop with _id descending
        // leaves the oldest matching row in obj when a date has several.
        if (cursor.moveToFirst()) {
            do {
                obj = new Attendance(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7), cursor.getString(8),
                        cursor.getString(9), cursor.getString(10), cursor.getString(11),
                        cursor.getString(12), cursor.getString(13), cursor.getString(14),
                        cursor.getString(15), cursor.getString(16), cursor.getString(17));
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return obj;
    }

    /**
     * Returns the non-deleted row with the greatest attendance_id, or null when there is none.
     */
    public Attendance select_attendance_type() {
        open();
        Attendance obj = null;
        // Sorting is on attendance_id, not _id, and that column is text, so order is by string
        // comparison. For example, "9" sorts above "10" and would be the row returned.
        Cursor cursor = db.query(true, TABLE_NAME_TableAttendance, new String[]{
                        ID,
                        ATTENDANCE_ID,
                        USER_ID,
                        ATTENDANCE_LOGIN_TIME,
                        ATTENDANCE_LOGOUT_TIME,
                        ATTENDANCE_DATE,
                        ATTENDANCE_LOGIN_LAT,
                        ATTENDANCE_LOGIN_LONG,
                        ATTENDANCE_LOGOUT_LAT,
                        ATTENDANCE_LOGOUT_LONG,
                        TOTAL_TIME,
                        ATTENDANCE_STATUS,
                        CREATED_DATE,
                        UPDATE_DATE,
                        ACTION_STATUS,
                        ATTENDANCE_LEAVE,
                        ATTENDANCE_LEAVE_REASON,
                        ATTENDANCE_INPUT_TIME
                }, ATTENDANCE_STATUS + "!=?",
                new String[]{"2"}, null, null, ATTENDANCE_ID + " DESC", "1");
        if (cursor.moveToFirst()) {
            do {
                obj = new Attendance(
                        cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7), cursor.getString(8),
                        cursor.getString(9), cursor.getString(10), cursor.getString(11),
                        cursor.getString(12), cursor.getString(13), cursor.getString(14),
                        cursor.getString(15), cursor.getString(16), cursor.getString(17));
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return obj;
    }

    // Marks the row as deleted (attendance_status "2") rather than removing it
    public void update_delete(String aId, String userId, String totalTime, String loginTime) {
        open();
        ContentValues content = new ContentValues();
        content.put(ATTENDANCE_ID, aId);
        // "2" is the value that select_all, select_all_where_attendance_date and
        // select_attendance_type exclude. The row drops out of those, but the id, last-row and
        // action_status lookups still return it.
        content.put(ATTENDANCE_STATUS, "2");
        // Setting action_status to "0" makes the row match select_all_where_action_status("0")
        // until update_action_status_where_attendance_id sets it to "1".
        content.put(ACTION_STATUS, "0");
        db.update(TABLE_NAME_TableAttendance, content, ATTENDANCE_ID + "=?", new String[]{aId});
        close();
    }

    /**
     * Sets action_status to "1" on every row with the given attendance_id and leaves all other
     * columns as they are; no match changes nothing.
     */
    public void update_action_status_where_attendance_id(String attendance_id) {
        open();
        ContentValues content = new ContentValues();
        content.put(ACTION_STATUS, "1");
        db.update(TABLE_NAME_TableAttendance, content, ATTENDANCE_ID + "=?", new String[]{attendance_id});
        close();
    }

    /**
     * Removes every row. With AUTOINCREMENT, SQLite continues _id numbering from the highest value
     * used instead of restarting at 1.
     */
    public void delete_all() {
        open();
        db.delete(TABLE_NAME_TableAttendance, null, null);
        close();
    }

}
