/*
 * Writes User rows to tbl_user_self and clears that table. insertData builds the full 26-column
 * ContentValues inline and inserts them, and delete_all removes every row; both open the database
 * first and close it last. Nothing here reads the table back or limits it to one row. A second
 * insertData adds another row unless delete_all ran before it or a table constraint rejects it.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ncb.india.cdr.model.User;

/**
 * Data access for tbl_user_self, the signed-in user's own record.
 */
public class TableUserSelf {
    private static final String TABLE_NAME = "tbl_user_self";

    /**
     * The same 26 names as in TableUser, each written by insertData.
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

    private DatabaseHelper dbhelper;
    /**
     * Null until open(); calling close() before any open() throws NullPointerException.
     */
    private SQLiteDatabase db;

    public TableUserSelf(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    public TableUserSelf open() {
        // A fresh writable connection per call; insertData and delete_all each open and close
        // their own.
        db = dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    public void insertData(User user) {
        open();
        // Every field is put, nulls included, so a missing value is stored as NULL rather than as
        // a column default.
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
        // Throws android.database.SQLException when SQLite rejects the row; the exception goes to
        // the caller.
        db.insertOrThrow(TABLE_NAME, null, values);
        close();
    }

    public void delete_all() {
        open();
        // A null where clause deletes every row, and the count of deleted rows is dropped.
        db.delete(TABLE_NAME, null, null);
        close();
    }
}
