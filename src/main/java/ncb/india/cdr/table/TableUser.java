/*
 * Maps User objects to and from rows of tbl_user. insertData and updatedataAcc turn a User into
 * column values through getContentValues, and both select methods turn each cursor row back into a
 * User through getModel, which reads columns by position. Both helpers depend on COLUMNS, the
 * ContentValues keys and the User constructor listing the same 26 fields in the same order. Every
 * public data method wraps its single statement in open() and close(), so callers never hold the
 * connection between calls.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import ncb.india.cdr.model.User;

/**
 * Data access for tbl_user, the other members the user can pick. Each method opens the database
 * itself and closes it before returning.
 */
public class TableUser {
    private static final String TABLE_NAME = "tbl_user";

    /**
     * Column names, used as ContentValues keys for writes and, through COLUMNS, as the query
     * projection for reads.
     */
    private static final String USER_ID = "user_id";
    private static final String USER_FNAME = "user_fname";
    private static final String USER_LNAME = "user_lname";
    private static final String USER_NAME = "user_name";
    private static final String USER_PASSWORD = "user_password";
    private static final String USER_MOBILE_NO = "user_mobile_no";
    private static final String USER_EMAIL = "user_email";
    private static final String USER_GENDER = "user_gender";
    private static final String USER_DOB = "user_dob";
    private static final String COUNTRY_ID = "country_id";
    private static final String STATE_ID = "state_id";
    private static final String USER_CITY = "user_city";
    private static final String USER_ADDRESS = "user_address";
    private static final String USER_POSTAL_CODE = "user_postal_code";
    private static final String ROLE_ID = "role_id";
    private static final String DESIGNATION_ID = "designation_id";
    private static final String UNIT = "unit";
    private static final String USER_STATUS = "user_status";
    private static final String USER_CREATED_DATE = "user_created_date";
    private static final String USER_UPDATED_DATE = "user_updated_date";
    private static final String USER_PROFILE_IMG = "user_profile_img";
    private static final String USER_SIGNATURE_IMG = "user_signature_img";
    private static final String USER_SIGNATURE_PASSWORD = "user_signature_password";
    private static final String OTHER_STAFF_STATUS = "other_staff_status";
    private static final String ADDED_BY = "added_by";
    private static final String SYNC_DATE_TIME = "sync_date_time";

    /**
     * Order matters here: getModel reads index 0 as user_id through index 25 as sync_date_time.
     * Adding or moving a name shifts every later field unless getModel and the User constructor
     * change with it.
     */
    private static final String[] COLUMNS = {
            USER_ID, USER_FNAME, USER_LNAME, USER_NAME, USER_PASSWORD, USER_MOBILE_NO, USER_EMAIL,
            USER_GENDER, USER_DOB, COUNTRY_ID, STATE_ID, USER_CITY, USER_ADDRESS, USER_POSTAL_CODE,
            ROLE_ID, DESIGNATION_ID, UNIT, USER_STATUS, USER_CREATED_DATE, USER_UPDATED_DATE,
            USER_PROFILE_IMG, USER_SIGNATURE_IMG, USER_SIGNATURE_PASSWORD, OTHER_STAFF_STATUS, ADDED_BY,
            SYNC_DATE_TIME
    };

    private DatabaseHelper dbhelper;
    /**
     * Null until the first open(), and each open() replaces it. close() needs a prior open(), or
     * it throws NullPointerException.
     */
    private SQLiteDatabase db;

    public TableUser(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    public TableUser open() {
        // A writable connection is used even for the select methods, since the same open() serves
        // reads and writes.
        db = dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    /**
     * Users whose user_name contains the given text, in user_name order. Never null.
     */
    public ArrayList<User> select_all_where_username_like(String user_name) {
        open();
        ArrayList<User> list = new ArrayList<>();
        // The text is wrapped as %text%, so it matches anywhere in user_name: "ram" matches both
        // "ramesh" and "vikram". SQLite LIKE ignores ASCII case, and any % or _ inside the text
        // still acts as a wildcard. A null argument becomes the literal pattern %null%.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, USER_NAME + " LIKE ?", new String[]{"%" + user_name + "%"},
                null, null, USER_NAME);
        // An empty result skips the loop, so the method returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                list.add(getModel(cursor));
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database it reads from.
        cursor.close();
        close();
        return list;
    }

    public void insertData(User user) {
        open();
        // insertOrThrow throws android.database.SQLException when SQLite rejects the row, and that
        // exception reaches the caller.
        db.insertOrThrow(TABLE_NAME, null, getContentValues(user));
        close();
    }

    /**
     * Rewrites every column of the rows with this user_id. Nothing is inserted when none match.
     */
    public void updatedataAcc(User user) {
        open();
        // The returned count of changed rows is discarded, so callers cannot tell whether any row
        // matched. Null fields in the User overwrite stored values with NULL.
        db.update(TABLE_NAME, getContentValues(user), USER_ID + "=?", new String[]{user.user_id});
        close();
    }

    /**
     * The row with this user_id, or null.
     */
    public User select_all_where_user_id(String user_id) {
        open();
        User user = null;
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, USER_ID + "=?", new String[]{user_id},
                null, null, null);
        // If several rows share the id, only the first row the cursor returns is used.
        if (cursor.moveToFirst()) {
            user = getModel(cursor);
        }
        cursor.close();
        close();
        return user;
    }

    private ContentValues getContentValues(User user) {
        // Every field is put even when it is null, so insertData and updatedataAcc write all 26
        // columns each time.
        ContentValues values = new ContentValues();
        values.put(USER_ID, user.user_id);
        values.put(USER_FNAME, user.user_fname);
        values.put(USER_LNAME, user.user_lname);
        values.put(USER_NAME, user.user_name);
        values.put(USER_PASSWORD, user.user_password);
        values.put(USER_MOBILE_NO, user.user_mobile_no);
        values.put(USER_EMAIL, user.user_email);
        values.put(USER_GENDER, user.user_gender);
        values.put(USER_DOB, user.user_dob);
        values.put(COUNTRY_ID, user.country_id);
        values.put(STATE_ID, user.state_id);
        values.put(USER_CITY, user.user_city);
        values.put(USER_ADDRESS, user.user_address);
        values.put(USER_POSTAL_CODE, user.user_postal_code);
        values.put(ROLE_ID, user.role_id);
        values.put(DESIGNATION_ID, user.designation_id);
        values.put(UNIT, user.unit);
        values.put(USER_STATUS, user.user_status);
        values.put(USER_CREATED_DATE, user.user_created_date);
        values.put(USER_UPDATED_DATE, user.user_updated_date);
        values.put(USER_PROFILE_IMG, user.user_profile_img);
        values.put(USER_SIGNATURE_IMG, user.user_signature_img);
        values.put(USER_SIGNATURE_PASSWORD, user.user_signature_password);
        values.put(OTHER_STAFF_STATUS, user.other_staff_status);
        values.put(ADDED_BY, user.added_by);
        values.put(SYNC_DATE_TIME, user.sync_date_time);
        return values;
    }

    /** Cursor columns in COLUMNS order, which is the User constructor order. */
    private User getModel(Cursor cursor) {
        // A NULL column comes back as null from getString, so missing values stay null in the
        // User.
        return new User(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11),
                cursor.getString(12), cursor.getString(13), cursor.getString(14), cursor.getString(15),
                cursor.getString(16), cursor.getString(17), cursor.getString(18), cursor.getString(19),
                cursor.getString(20), cursor.getString(21), cursor.getString(22), cursor.getString(23),
                cursor.getString(24), cursor.getString(25));
    }
}
