/*
 * Holds a list of forms in tbl_forms, each a form_id, form_name and form_table, and maps rows to
 * Forms objects. Each data method opens a writable database through the helper, runs a single
 * statement and closes it again. Updates are matched by form_id. Reads return either the whole
 * list, newest first, or a single form for one id.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.Forms;

public class TableForms {
    private static final String KEY_ROWID = "_id";
    private static final String FORM_ID = "form_id";
    private static final String FORM_NAME = "form_name";
    private static final String FORM_TABLE = "form_table";
    public static final String TABLE_NAME_TableForms = "tbl_forms";
    public static final String TABLE_CREATE_TableForms =
            "create table " + TABLE_NAME_TableForms
                    + " (" + KEY_ROWID + " integer primary key autoincrement,"
                    + FORM_ID + " text,"
                    + FORM_NAME + " text,"
                    + FORM_TABLE + " text"
                    + ")";
    private DatabaseHelper dbhelper;
    private SQLiteDatabase db;

    public TableForms(Context c) {
        dbhelper = new DatabaseHelper(c);
    }

    public TableForms open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    /**
     * Adds a row without checking whether form_id already exists, so repeated inserts create
     * duplicate form_id rows.
     */
    public void insertData(Forms form) {
        open();
        ContentValues content = new ContentValues();
        content.put(FORM_ID, form.form_id);
        content.put(FORM_NAME, form.form_name);
        content.put(FORM_TABLE, form.form_table);

        db.insertOrThrow(TABLE_NAME_TableForms, null, content);
        close();
    }

    /**
     * Overwrites all three columns of every row with this form_id. With no match it neither
     * inserts nor reports anything, since the row count from update is discarded.
     */
    public void updatedataAcc(Forms form) {
        open();
        ContentValues content = new ContentValues();
        content.put(FORM_ID, form.form_id);
        content.put(FORM_NAME, form.form_name);
        content.put(FORM_TABLE, form.form_table);

        db.update(TABLE_NAME_TableForms, content, FORM_ID + "=?", new String[]{form.form_id});
        close();
    }

    public List<Forms> select_all() {
        open();
        List<Forms> list = new ArrayList<Forms>();
        // distinct is true and _id is not projected, so identical form rows appear once. Order is
        // by _id descending, newest insert first.
        Cursor cursor = db.query(true, TABLE_NAME_TableForms, new String[]{
                        FORM_ID,
                        FORM_NAME,
                        FORM_TABLE
                }, null,
                null, null, null, KEY_ROWID + " DESC", null);
        if (cursor.moveToFirst()) {
            do {
                Forms obj = new Forms(cursor.getString(0), cursor.getString(1), cursor.getString(2));
                list.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return list;
    }

    public Forms select_all_where_from_id(String id) {
        open();
        Forms obj = null;
        Cursor cursor = db.query(true, TABLE_NAME_TableForms, new String[]{
                        FORM_ID,
                        FORM_NAME,
                        FORM_TABLE
                }, FORM_ID + "=?",
                new String[]{id}, null, null, KEY_ROWID + " DESC", null);
        // With _id descending and obj overwritten on each pass, several rows for one form_id yield
        // the oldest. No match yields null.
        if (cursor.moveToFirst()) {
            do {
                obj = new Forms(cursor.getString(0), cursor.getString(1), cursor.getString(2));
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return obj;
    }

    public void delete_all() {
        open();
        db.delete(TABLE_NAME_TableForms, null, null);
        close();
    }

}
