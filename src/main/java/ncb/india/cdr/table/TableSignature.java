/*
 * Keeps signature records in a local SQLite table and maps them to and from SignatureModel
 * objects; each record holds an id, name, designation, signature text and action status. Each
 * method opens a writable database through DatabaseHelper into the shared db field, runs one
 * statement and closes the database again, so nothing stays open between calls. signature_id is
 * the key for update, single lookup, delete and the action-status update.
 * select_all_where_action_status filters on the status that update writes.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.SignatureModel;

public class TableSignature {
    /**
     * Built once per instance and asked for a writable database on every open().
     */
    private DatabaseHelper dbhelper;
    /**
     * Replaced on each open(). It is null until then, so close() depends on a prior open().
     */
    private SQLiteDatabase db;
    // Table name
    public static final String TABLE_NAME_TableSignature = "tbl_signature";

    // Table Columns names
    private static final String KEY_ROWID = "_id";
    /**
     * signature_id has no unique constraint, so repeated inserts can create duplicates, and the
     * keyed methods then act on every copy.
     */
    private static final String SIGNATURE_ID = "signature_id";
    private static final String SIGNATURE_NAME = "signature_name";
    private static final String SIGNATURE_DESIGNATION = "signature_designation";
    private static final String SIGNATURE = "signature";

    private static final String ACTION_STATUS = "action_status";

    // SQL statement to create table
    public static final String TABLE_CREATE_TableSignature =
            "create table " + TABLE_NAME_TableSignature
                    + " ("
                    + KEY_ROWID + " integer primary key autoincrement,"
                    + SIGNATURE_ID + " text,"
                    + SIGNATURE_NAME + " text,"
                    + SIGNATURE_DESIGNATION + " text,"
                    + SIGNATURE + " text,"
                    + ACTION_STATUS + " text"
                    + ")";


    public TableSignature(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    public TableSignature open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes the handle from the last open(); throws NullPointerException if open() never ran.
     */
    public void close() {
        db.close();
    }

    /**
     * Adds a new row on every call. insertOrThrow throws SQLException on failure instead of
     * returning -1.
     */
    public void insertData(SignatureModel signature) {
        open();
        ContentValues contentValues = new ContentValues();
        contentValues.put(SIGNATURE_ID, signature.signature_id);
        contentValues.put(SIGNATURE_NAME, signature.signature_name);
        contentValues.put(SIGNATURE_DESIGNATION, signature.signature_designation);
        contentValues.put(SIGNATURE, signature.signature);
        contentValues.put(ACTION_STATUS, signature.action_status);

        db.insertOrThrow(TABLE_NAME_TableSignature, null, contentValues);
        close();
    }

    /**
     * Rewrites the five data columns of every row carrying the model's signature_id. It inserts
     * nothing when no row matches, and a null signature_id is rejected as a null bind argument.
     */
    public void updatedataAcc(SignatureModel signature) {
        open();
        ContentValues contentValues = new ContentValues();
        contentValues.put(SIGNATURE_ID, signature.signature_id);
        contentValues.put(SIGNATURE_NAME, signature.signature_name);
        contentValues.put(SIGNATURE_DESIGNATION, signature.signature_designation);
        contentValues.put(SIGNATURE, signature.signature);
        contentValues.put(ACTION_STATUS, signature.action_status);

        db.update(TABLE_NAME_TableSignature, contentValues,
                SIGNATURE_ID + "=?", new String[]{signature.signature_id});
        close();
    }

    /**
     * Reads all rows newest _id first. distinct is false, so identical rows all appear. An empty
     * table gives an empty list.
     */
    public List<SignatureModel> select_all() {
        open();
        List<SignatureModel> list = new ArrayList<>();
        Cursor cursor = db.query(false, TABLE_NAME_TableSignature,
                new String[]{
                        SIGNATURE_ID,
                        SIGNATURE_NAME,
                        SIGNATURE_DESIGNATION,
                        SIGNATURE,
                        ACTION_STATUS
                }, null, null, null, null, KEY_ROWID + " DESC", null);

        if (cursor.moveToFirst()) {
            do {
                list.add(new SignatureModel(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4)
                ));

            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return list;
    }

    /**
     * Returns null when nothing matches. With duplicates, the loop keeps the last row the cursor
     * yields; under descending _id order that is the earliest inserted copy.
     */
    public SignatureModel select_all_where_signature_id(String mSIGNATURE_ID) {
        open();
        SignatureModel signature = null;
        Cursor cursor = db.query(false, TABLE_NAME_TableSignature,
                new String[]{
                        SIGNATURE_ID,
                        SIGNATURE_NAME,
                        SIGNATURE_DESIGNATION,
                        SIGNATURE,
                        ACTION_STATUS
                }, SIGNATURE_ID + "=?", new String[]{
                        mSIGNATURE_ID
        }, null, null, KEY_ROWID + " DESC", null);

        if (cursor.moveToFirst()) {
            do {
                signature = new SignatureModel(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4)
                );

            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return signature;
    }

    /**
     * Exact text match on action_status, so "1" finds rows set by
     * update_action_status_where_signature_id. NULL statuses never match.
     */
    public List<SignatureModel> select_all_where_action_status(String mACTION_STATUS) {
        open();
        List<SignatureModel> list = new ArrayList<>();
        Cursor cursor = db.query(false, TABLE_NAME_TableSignature,
                new String[]{
                        SIGNATURE_ID,
                        SIGNATURE_NAME,
                        SIGNATURE_DESIGNATION,
                        SIGNATURE,
                        ACTION_STATUS
                }, ACTION_STATUS + "=?", new String[]{
                        mACTION_STATUS
        }, null, null, KEY_ROWID + " DESC", null);

        if (cursor.moveToFirst()) {
            do {
                list.add(new SignatureModel(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4)
                ));

            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return list;
    }

    /**
     * Removes every row with this signature_id, duplicates included.
     */
    public void delete_signature_id(String mSIGNATURE_ID) {
        open();
        db.delete(TABLE_NAME_TableSignature, SIGNATURE_ID + "=?", new String[]{mSIGNATURE_ID});
        close();
    }

    /**
     * Empties the table. AUTOINCREMENT still continues _id numbering above the previous maximum.
     */
    public void delete_all() {
        open();
        db.delete(TABLE_NAME_TableSignature, null, null);
        close();
    }

    /**
     * Sets only action_status, to the string "1", on each matching row. An unknown id changes
     * nothing.
     */
    public void update_action_status_where_signature_id(String mSIGNATURE_ID) {
        open();
        ContentValues cv = new ContentValues();
        cv.put(ACTION_STATUS, "1");
        db.update(TABLE_NAME_TableSignature, cv,
                SIGNATURE_ID + "=?",
                new String[]{mSIGNATURE_ID});
        close();
    }



}
