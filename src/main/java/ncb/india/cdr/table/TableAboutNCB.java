/*
 * Stores AboutNCB records in the SQLite table tbl_about_ncb, whose schema is
 * TABLE_CREATE_TableAboutNCB and whose database comes from DatabaseHelper. Every data method opens
 * a writable database itself and closes it before returning, so callers need no open or close
 * calls around them. Lookups, updates and deletes match on information_id, which the schema does
 * not make unique. Reads return the newest rows first by the autoincrement _id.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.AboutNCB;

public class TableAboutNCB {

    private static final String KEY_ROWID = "_id";
    private static final String INFORMATION_ID = "information_id";
    private static final String INFORMATION_DESCRIPTION = "information_description";
    private static final String INFORMATION_STATUS = "information_status";
    private static final String INFORMATIOND_UPDATED_DATE = "informationd_updated_date";
    private static final String INFORMATION_CREATED_DATE = "information_created_date";
    public static final String TABLE_CREATE_TableAboutNCB = "create table tbl_about_ncb (_id integer primary key autoincrement,information_id text," +
            "information_description text," +
            "information_status text," +
            "information_created_date text," +
            "informationd_updated_date text)";
    public static final String TABLE_NAME_TableAboutNCB = "tbl_about_ncb";
    /**
     * Holds whatever open() last returned. close() needs a prior open(), since db is only assigned
     * there.
     */
    private DatabaseHelper dbhelper;
    private SQLiteDatabase db;

    public TableAboutNCB(Context ctx) {
        this.dbhelper = new DatabaseHelper(ctx);
    }

    public TableAboutNCB open() {
        this.db = this.dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        this.db.close();
    }

    public void insertData(AboutNCB obj) {
        open();
        ContentValues values = new ContentValues();
        values.put(INFORMATION_ID, obj.information_id);
        values.put(INFORMATION_DESCRIPTION, obj.information_description);
        values.put(INFORMATION_STATUS, obj.information_status);
        values.put(INFORMATION_CREATED_DATE, obj.information_created_date);
        values.put(INFORMATIOND_UPDATED_DATE, obj.informationd_updated_date);
        // insertOrThrow raises an SQLException instead of returning -1 when the insert fails.
        // Inserting the same information_id twice adds a second row.
        this.db.insertOrThrow(TABLE_NAME_TableAboutNCB, null, values);
        close();
    }

    public void updatedataAcc(AboutNCB obj) {
        open();
        ContentValues values = new ContentValues();
        values.put(INFORMATION_ID, obj.information_id);
        values.put(INFORMATION_DESCRIPTION, obj.information_description);
        values.put(INFORMATION_STATUS, obj.information_status);
        values.put(INFORMATION_CREATED_DATE, obj.information_created_date);
        values.put(INFORMATIOND_UPDATED_DATE, obj.informationd_updated_date);

        String whereClause = INFORMATION_ID + "=?";
        String[] whereArgs = new String[]{obj.information_id};

        // Rewrites every row whose information_id matches. With no match, nothing changes and no
        // row is inserted.
        this.db.update(TABLE_NAME_TableAboutNCB, values, whereClause, whereArgs);
        close();
    }

    public List<AboutNCB> select_all() {
        open();
        List<AboutNCB> list = new ArrayList<>();

        // Rows come back newest first (_id DESC). Cursor indices follow the projection order, so
        // the created date is index 3 and the updated date is index 4.
        Cursor cursor = this.db.query(false, TABLE_NAME_TableAboutNCB,
                new String[]{INFORMATION_ID, INFORMATION_DESCRIPTION, INFORMATION_STATUS, INFORMATION_CREATED_DATE, INFORMATIOND_UPDATED_DATE},
                null, null, null, null, KEY_ROWID + " DESC", null);

        if (cursor.moveToFirst()) {
            do {
                list.add(new AboutNCB(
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

    public AboutNCB select_all_where_information_id(String information_id) {
        open();

        AboutNCB found = null;
        // distinct=true collapses rows that are identical in all five columns.
        Cursor cursor = this.db.query(true, TABLE_NAME_TableAboutNCB,
                new String[]{INFORMATION_ID, INFORMATION_DESCRIPTION, INFORMATION_STATUS, INFORMATION_CREATED_DATE, INFORMATIOND_UPDATED_DATE},
                INFORMATION_ID + "=?",
                new String[]{information_id},
                null, null, KEY_ROWID + " DESC", null);
        // Each match overwrites found, so under _id DESC the oldest match is the one kept: rows
        // with _id 7 and 3 give the _id 3 data. With no match, null is returned.
        if (cursor.moveToFirst()) {
            do {
                found = new AboutNCB(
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
        return found;
    }

    /**
     * Deletes by information_id, which removes every row carrying that id.
     */
    public void update_delete(String information_id) {
        open();
        this.db.delete(TABLE_NAME_TableAboutNCB, INFORMATION_ID + "=?", new String[]{information_id});
        close();
    }

    public void delete_all() {
        open();
        this.db.delete(TABLE_NAME_TableAboutNCB, null, null);
        close();
    }
}
