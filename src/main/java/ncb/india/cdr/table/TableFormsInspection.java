/*
 * Stores form inspection records in the SQLite table tbl_forms_inspection and reads them back as
 * FormsInspection objects. Every public operation calls open() to get a writable database from the
 * helper, runs one insert, update, delete or query, and then calls close(), so callers never hold
 * the connection between calls. Two text columns decide which rows the queries return: the list
 * queries skip rows whose inspection_status is "2", and select_all_where_action_status sees only
 * rows with inspection_status "1". updatedataSignature puts rows into that "1" state with
 * action_status "0", and update_synced or update_action_status_where_inspection_id later set
 * action_status to "1".
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.FormsInspection;

public class TableFormsInspection {


    public static final String TABLE_NAME_TableFormsInspection = "tbl_forms_inspection";
    /**
     * Every column except _id is text, so status values are compared as strings such as "1" and
     * "2". Because _id grows with each insert, ordering by _id DESC lists the most recently
     * inserted rows first.
     */
    public static final String TABLE_CREATE_TableFormsInspection = "create table " + TABLE_NAME_TableFormsInspection
            + " (_id integer primary key autoincrement,"
            + "inspection_id text,"
            + "project_id text,"
            + "form_id text,"
            + "table_id text,"
            + "created_timestamp text,"
            + "inspection_status text,"
            + "action_status text)";
    private static final String KEY_ROWID = "_id";
    private static final String INSPECTION_ID = "inspection_id";
    private static final String PROJECT_ID = "project_id";
    private static final String FORM_ID = "form_id";
    private static final String TABLE_ID = "table_id";
    private static final String CREATED_TIMESTAMP = "created_timestamp";
    private static final String INSPECTION_STATUS = "inspection_status";
    private static final String ACTION_STATUS = "action_status";
    /**
     * Assigned only in open(); close() dereferences it, so calling close() before any open()
     * throws NullPointerException.
     */
    private SQLiteDatabase db;
    private DatabaseHelper dbhelper;

    public TableFormsInspection(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    public TableFormsInspection open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    /**
     * Adds one row with all seven fields, and a null field is stored as SQL NULL. No check is made
     * for an existing inspection_id, so inserting the same record twice gives two rows with
     * different _id values. insertOrThrow raises SQLException on failure, which leaves the method
     * before close() runs.
     */
    public void insertData(FormsInspection formsInspection) {
        open();
        ContentValues initialValues = new ContentValues();
        initialValues.put(INSPECTION_ID, formsInspection.inspection_id);
        initialValues.put(PROJECT_ID, formsInspection.project_id);
        initialValues.put(FORM_ID, formsInspection.form_id);
        initialValues.put(TABLE_ID, formsInspection.table_id);
        initialValues.put(CREATED_TIMESTAMP, formsInspection.created_timestamp);
        initialValues.put(INSPECTION_STATUS, formsInspection.inspection_status);
        initialValues.put(ACTION_STATUS, formsInspection.action_status);
        db.insertOrThrow(TABLE_NAME_TableFormsInspection, null, initialValues);
        close();

    }

    /**
     * Overwrites every column of each row whose inspection_id equals the object's, so two rows
     * sharing that id both receive the same values. If no row matches, nothing is written and
     * nothing is inserted. A null inspection_id cannot serve as the bind argument, because
     * SQLiteDatabase rejects null bind values.
     */
    public void updatedataAcc(FormsInspection formsInspection) {
        open();
        ContentValues args = new ContentValues();
        args.put(INSPECTION_ID, formsInspection.inspection_id);
        args.put(PROJECT_ID, formsInspection.project_id);
        args.put(FORM_ID, formsInspection.form_id);
        args.put(TABLE_ID, formsInspection.table_id);
        args.put(CREATED_TIMESTAMP, formsInspection.created_timestamp);
        args.put(INSPECTION_STATUS, formsInspection.inspection_status);
        args.put(ACTION_STATUS, formsInspection.action_status);
        String where = "inspection_id=?";
        String[] whereArgs = {formsInspection.inspection_id};
        db.update(TABLE_NAME_TableFormsInspection, args, where, whereArgs);
        close();
    }

    /**
     * Changes only the two status columns of rows matching both form_id and table_id. After this
     * call those rows are returned by select_all_where_action_status("0").
     */
    public void updatedataSignature(String form_id, String table_id) {
        open();
        ContentValues args = new ContentValues();
        args.put(INSPECTION_STATUS, "1");
        args.put(ACTION_STATUS, "0");
        String where = "form_id=? AND table_id=?";
        String[] whereArgs = {form_id, table_id};
        db.update(TABLE_NAME_TableFormsInspection, args, where, whereArgs);
        close();
    }

    /**
     * Returns an empty list rather than null when nothing matches. A row with NULL
     * inspection_status is also left out, because NULL != '2' evaluates to NULL, not true.
     */
    public List<FormsInspection> select_all() {
        open();

        List<FormsInspection> list = new ArrayList<FormsInspection>();
        // The leading true makes the query DISTINCT over the seven selected columns. Since _id is
        // not among them, two rows equal in all seven columns collapse into one list entry.
        Cursor cursor = db.query(true, TABLE_NAME_TableFormsInspection, new String[]{INSPECTION_ID, PROJECT_ID, FORM_ID, TABLE_ID, CREATED_TIMESTAMP, INSPECTION_STATUS, ACTION_STATUS}, INSPECTION_STATUS + "!=?", new String[]{"2"}, null, null, "_id DESC", null);
        if (cursor.moveToFirst()) {
            do {
                // The getString indexes follow the projection order above, from 0 for
                // inspection_id through 6 for action_status, so both must change together.
                FormsInspection inspection = new FormsInspection(cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6));
                // Adding inspection to list
                list.add(inspection);
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return list;
    }

    /**
     * Both conditions must hold. For example, a row written by updatedataSignature holds "1" and
     * "0" and is returned for "0". After update_synced on its inspection_id it holds action_status
     * "1" and is returned only for "1".
     */
    public List<FormsInspection> select_all_where_action_status(String action_status) {
        open();

        List<FormsInspection> list = new ArrayList<FormsInspection>();
        Cursor cursor = db.query(true, TABLE_NAME_TableFormsInspection, new String[]{INSPECTION_ID, PROJECT_ID, FORM_ID, TABLE_ID, CREATED_TIMESTAMP, INSPECTION_STATUS, ACTION_STATUS}, INSPECTION_STATUS + "=? AND " + ACTION_STATUS + "=?", new String[]{"1", action_status}, null, null, "_id DESC", null);
        if (cursor.moveToFirst()) {
            do {
                FormsInspection inspection = new FormsInspection(cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6));

                // Adding inspection to list
                list.add(inspection);
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return list;
    }

    public FormsInspection select_all_where_inspection_id(String inspection_id) {
        open();
        FormsInspection inspection = null;
        // Rows come newest first, and the loop overwrites inspection each time, so the oldest match
        // wins. For example, with _id 3 and 7 sharing an id, the row with _id 3 is returned.
        // Returns null when nothing matches.
        Cursor cursor = db.query(true, TABLE_NAME_TableFormsInspection, new String[]{INSPECTION_ID, PROJECT_ID, FORM_ID, TABLE_ID, CREATED_TIMESTAMP, INSPECTION_STATUS, ACTION_STATUS}, INSPECTION_ID + "=?", new String[]{inspection_id}, null, null, "_id DESC", null);
        if (cursor.moveToFirst()) {
            do {
                inspection = new FormsInspection(cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6));
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return inspection;
    }

    /**
     * Same filter as select_all, narrowed to one project_id, so a NULL inspection_status again
     * excludes the row.
     */
    public List<FormsInspection> select_all_where_project_id(String project_id) {
        open();
        List<FormsInspection> list = new ArrayList<FormsInspection>();
        Cursor cursor = db.query(true, TABLE_NAME_TableFormsInspection, new String[]{INSPECTION_ID, PROJECT_ID, FORM_ID, TABLE_ID, CREATED_TIMESTAMP, INSPECTION_STATUS, ACTION_STATUS}, PROJECT_ID + "=? AND " + INSPECTION_STATUS + "!=?", new String[]{project_id, "2"}, null, null, "_id DESC", null);
        if (cursor.moveToFirst()) {
            do {
                FormsInspection inspection = new FormsInspection(cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6));

                // Adding inspection to list
                list.add(inspection);
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return list;
    }

    /**
     * Sets action_status to "1" on every row with this inspection_id and leaves inspection_status
     * as it is. A row whose inspection_status is not "1" therefore still stays out of
     * select_all_where_action_status.
     */
    public void update_synced(String inspection_id) {
        open();
        ContentValues values = new ContentValues();
        values.put("action_status", "1");
        db.update(TABLE_NAME_TableFormsInspection, values, INSPECTION_ID + "=?", new String[]{inspection_id});
        close();
    }

    /**
     * A null where clause removes every row. With AUTOINCREMENT, SQLite does not reuse old _id
     * values, so rows inserted later get ids above every deleted one.
     */
    public void delete_all() {
        open();
        db.delete(TABLE_NAME_TableFormsInspection, null, null);
        close();
    }

    /**
     * Makes the same change as update_synced: action_status becomes "1" on every row with the
     * given inspection_id.
     */
    public void update_action_status_where_inspection_id(String inspection_id) {
        open();
        ContentValues values = new ContentValues();
        values.put("action_status", "1");
        db.update(TABLE_NAME_TableFormsInspection, values, INSPECTION_ID + "=?", new String[]{inspection_id});
        close();
    }

}
