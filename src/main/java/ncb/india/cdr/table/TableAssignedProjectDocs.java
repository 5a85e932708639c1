/*
 * Stores AssignedProjectDocs records in tbl_assigned_project_docs, which is created from
 * TABLE_CREATE_TableAssignedProjectDocs through DatabaseHelper. Each data method opens a writable
 * database, runs its one query or change and closes it again, so callers never call open()
 * themselves. A single document is found or updated by PROJECT_DOC_ID, while the per-project list
 * and delete match on PROJECT_ID; the schema makes neither column unique. Reads order rows by _id
 * descending, so the most recently inserted rows come first.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.AssignedProjectDocs;

public class TableAssignedProjectDocs {

    private static final String KEY_ROWID = "_id";
    private static final String PROJECT_DOC_ID = "PROJECT_DOC_ID";
    private static final String PROJECT_ID = "PROJECT_ID";
    private static final String PROJECT_DOC_NAME = "PROJECT_DOC_NAME";
    private static final String PROJECT_DOC_PATH = "PROJECT_DOC_PATH";
    private static final String ADDED_BY = "ADDED_BY";
    private static final String ADDED_DATE = "ADDED_DATE";

    public static final String TABLE_CREATE_TableAssignedProjectDocs = "create table tbl_assigned_project_docs (_id integer primary key autoincrement,PROJECT_DOC_ID text," +
            "PROJECT_ID text," +
            "PROJECT_DOC_NAME text," +
            "PROJECT_DOC_PATH text," +
            "ADDED_BY text," +
            "ADDED_DATE text)";

    public static final String TABLE_NAME_TableAssignedProjectDocs = "tbl_assigned_project_docs";
    private DatabaseHelper dbhelper;
    /**
     * Holds whatever open() last returned. close() needs a prior open(), since db is only assigned
     * there.
     */
    private SQLiteDatabase db;

    public TableAssignedProjectDocs(Context ctx) {
        this.dbhelper = new DatabaseHelper(ctx);
    }

    public TableAssignedProjectDocs open() {
        this.db = this.dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        this.db.close();
    }

    public void insertData(AssignedProjectDocs obj) {
        open();
        ContentValues values = new ContentValues();
        values.put(PROJECT_DOC_ID, obj.project_doc_id);
        values.put(PROJECT_ID, obj.project_id);
        values.put(PROJECT_DOC_NAME, obj.project_doc_name);
        values.put(PROJECT_DOC_PATH, obj.project_doc_path);
        values.put(ADDED_BY, obj.added_by);
        values.put(ADDED_DATE, obj.added_date);
        // insertOrThrow raises an SQLException on failure. A repeated PROJECT_DOC_ID is accepted
        // and adds another row.
        this.db.insertOrThrow(TABLE_NAME_TableAssignedProjectDocs, null, values);
        close();
    }

    public void updatedataAcc(AssignedProjectDocs obj) {
        open();
        ContentValues values = new ContentValues();
        values.put(PROJECT_DOC_ID, obj.project_doc_id);
        values.put(PROJECT_ID, obj.project_id);
        values.put(PROJECT_DOC_NAME, obj.project_doc_name);
        values.put(PROJECT_DOC_PATH, obj.project_doc_path);
        values.put(ADDED_BY, obj.added_by);
        values.put(ADDED_DATE, obj.added_date);

        // Matches on PROJECT_DOC_ID, so every row with that id gets all the new values, PROJECT_ID
        // included. With no match, nothing is updated or inserted.
        String whereClause = PROJECT_DOC_ID + "=?";
        String[] whereArgs = new String[]{obj.project_doc_id};

        this.db.update(TABLE_NAME_TableAssignedProjectDocs, values, whereClause, whereArgs);
        close();
    }

    public List<AssignedProjectDocs> select_all() {
        open();
        List<AssignedProjectDocs> list = new ArrayList<>();

        // Newest first. getString indices 0 to 5 follow the projection order and are passed to the
        // constructor in that order.
        Cursor cursor = this.db.query(false, TABLE_NAME_TableAssignedProjectDocs,
                new String[]{PROJECT_DOC_ID, PROJECT_ID, PROJECT_DOC_NAME, PROJECT_DOC_PATH, ADDED_BY, ADDED_DATE},
                null, null, null, null, KEY_ROWID + " DESC", null);

        if (cursor.moveToFirst()) {
            do {
                list.add(new AssignedProjectDocs(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5)
                ));
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return list;
    }

    public List<AssignedProjectDocs> select_all_where_project_id(String project_id) {
        open();

        List<AssignedProjectDocs> list = new ArrayList<>();
        // distinct=true drops rows that are identical in all six columns. An unknown project_id
        // gives an empty list, not null.
        Cursor cursor = this.db.query(true, TABLE_NAME_TableAssignedProjectDocs,
                new String[]{PROJECT_DOC_ID, PROJECT_ID, PROJECT_DOC_NAME, PROJECT_DOC_PATH, ADDED_BY, ADDED_DATE},
                PROJECT_ID + "=?",
                new String[]{project_id},
                null, null, KEY_ROWID + " DESC", null);
        if (cursor.moveToFirst()) {
            do {
                list.add(new AssignedProjectDocs(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5)
                ));
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return list;
    }

    public AssignedProjectDocs select_all_where_project_doc_id(String project_doc_id) {
        open();

        AssignedProjectDocs found = null;
        Cursor cursor = this.db.query(true, TABLE_NAME_TableAssignedProjectDocs,
                new String[]{PROJECT_DOC_ID, PROJECT_ID, PROJECT_DOC_NAME, PROJECT_DOC_PATH, ADDED_BY, ADDED_DATE},
                PROJECT_DOC_ID + "=?",
                new String[]{project_doc_id},
                null, null, KEY_ROWID + " DESC", null);
        // Later matches overwrite found, so under _id DESC the oldest matching row wins: rows with
        // _id 9 and 4 for one doc id return the _id 4 values. With no match, null is returned.
        if (cursor.moveToFirst()) {
            do {
                found = new AssignedProjectDocs(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5)
                );
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return found;
    }


    // Removes every document belonging to the given project
    public void update_delete(String project_id) {
        open();
        this.db.delete(TABLE_NAME_TableAssignedProjectDocs, PROJECT_ID + "=?", new String[]{project_id});
        close();
    }

    public void delete_all() {
        open();
        // A null where clause deletes every row in the table.
        this.db.delete(TABLE_NAME_TableAssignedProjectDocs, null, null);
        close();
    }
}
