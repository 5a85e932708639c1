/*
 * Keeps image entries for attendance records in tbl_attendance_img, each identified by the pair of
 * attendance_id and attendance_type. Each data method opens a writable database through the
 * helper, runs one statement and closes it, so callers need not call open() or close(). Both
 * writes take all four fields from an AttendanceImg. The single reader returns entries filtered by
 * action_status, newest first.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.AttendanceImg;

public class TableAttendanceImage {
    private static final String KEY_ROWID = "_id";
    private static final String ATTENDANCE_ID = "attendance_id";
    private static final String ATTENDANCE_IMG = "attendance_img";
    private static final String ATTENDANCE_TYPE = "attendance_type";
    private static final String ACTION_STATUS = "action_status";
    public static final String TABLE_NAME_TableAttendanceImg = "tbl_attendance_img";
    public static final String TABLE_CREATE_TableAttendanceImg =
            "create table " + TABLE_NAME_TableAttendanceImg
                    + " (" + KEY_ROWID + " integer primary key autoincrement,"
                    + ATTENDANCE_ID + " text,"
                    + ATTENDANCE_IMG + " text,"
                    + ATTENDANCE_TYPE + " text,"
                    + ACTION_STATUS + " text"
                    + ")";
    private DatabaseHelper dbhelper;
    private SQLiteDatabase db;

    public TableAttendanceImage(Context c) {
        dbhelper = new DatabaseHelper(c);
    }

    public TableAttendanceImage open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    /**
     * Adds a row without checking the attendance_id and attendance_type pair. A repeated insert
     * leaves two rows, and updatedataAcc will then change both.
     */
    public void insertData(AttendanceImg image) {
        open();
        ContentValues content = new ContentValues();
        content.put(ATTENDANCE_ID, image.attendance_id);
        content.put(ATTENDANCE_IMG, image.attendance_img);
        content.put(ATTENDANCE_TYPE, image.attendance_type);
        content.put(ACTION_STATUS, image.action_status);

        db.insertOrThrow(TABLE_NAME_TableAttendanceImg, null, content);
        close();
    }

    /**
     * Rewrites all four columns of the rows matching both attendance_id and attendance_type, so
     * images of different types for one attendance are updated separately. No row is added when
     * nothing matches.
     */
    public void updatedataAcc(AttendanceImg image) {
        open();
        ContentValues content = new ContentValues();
        content.put(ATTENDANCE_ID, image.attendance_id);
        content.put(ATTENDANCE_IMG, image.attendance_img);
        content.put(ATTENDANCE_TYPE, image.attendance_type);
        content.put(ACTION_STATUS, image.action_status);

        db.update(TABLE_NAME_TableAttendanceImg, content, ATTENDANCE_ID + "=? AND " + ATTENDANCE_TYPE + "=?",
                new String[]{image.attendance_id, image.attendance_type});
        close();
    }

    public List<AttendanceImg> select_all_where_action_status(String status) {
        open();
        List<AttendanceImg> list = new ArrayList<AttendanceImg>();
        // distinct is false and _id only drives the ordering, so the list holds every matching
        // row, newest first. Indexes 0 to 3 in the constructor follow this projection order.
        Cursor cursor = db.query(false, TABLE_NAME_TableAttendanceImg, new String[]{
                        ATTENDANCE_ID,
                        ATTENDANCE_IMG,
                        ATTENDANCE_TYPE,
                        ACTION_STATUS
                }, ACTION_STATUS + "=?",
                new String[]{status}, null, null, KEY_ROWID + " DESC", null);
        if (cursor.moveToFirst()) {
            do {
                AttendanceImg obj = new AttendanceImg(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3));
                list.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return list;
    }
}
