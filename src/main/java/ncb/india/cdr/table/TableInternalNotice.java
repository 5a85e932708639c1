/*
 * Stores and reads internal notices as InternalNotice models, with each column held as a string.
 * Each row carries the notice fields (notice_by, notice_for, notice_title, notice_desc) alongside
 * project details such as project_title, costs and project_status. Writes pass through
 * getContentValues and reads through getModel, so COLUMNS, getModel and the InternalNotice
 * constructor must list the same 30 columns in the same order. Both reading methods sort by _id
 * descending, putting the latest insert first.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.InternalNotice;

/**
 * Data access for tbl_internal_notice. Rows are found by the notice's id column (not _id), which
 * the schema does not make unique. Each method opens the database itself and closes it before
 * returning.
 */
public class TableInternalNotice {
    /**
     * Every statement targets this table, so the value must match the table in the database that
     * DatabaseHelper opens.
     */
    private static final String TABLE_NAME = "tbl_internal_notice";

    /**
     * Only sorts results; _id is neither selected nor written here, so the table supplies its
     * value.
     */
    private static final String KEY_ROWID = "_id";
    private static final String NOTICE_BY_FNAME = "notice_by_fname";
    private static final String NOTICE_BY_LNAME = "notice_by_lname";
    private static final String PROJECT_ID = "project_id";
    private static final String PROJECT_TITLE = "project_title";
    private static final String SPONSORED_PROJECT_NUMBER = "sponsored_project_number";
    private static final String CLIENT_ID = "client_id";
    private static final String AGENCY_NAME = "agency_name";
    private static final String PROJECT_BRANCH = "project_branch";
    private static final String UNIT_ID = "unit_id";
    private static final String START_DATE = "start_date";
    private static final String PROJECT_DURATION = "project_duration";
    private static final String PROJECT_TYPE = "project_type";
    private static final String ESTIMATED_COST = "estimated_cost";
    private static final String CONTRACTUAL_COST = "contractual_cost";
    private static final String ABNORMALLY_LOW_RATE = "abnormally_low_rate";
    private static final String MIN_INSPECTION_NEEDED = "min_inspection_needed";
    private static final String PROJECT_STATUS = "project_status";
    private static final String CLIENT_DESIGNATION_PERSON_NAME = "client_designation_person_name";
    private static final String COMPLETE_STATUS = "complete_status";
    private static final String ADDED_BY = "added_by";
    private static final String ADDED_DATE_TIME = "added_date_time";
    private static final String UPDATED_DATE_TIME = "updated_date_time";
    /**
     * The notice's id, stored as given. updatedataAcc and select_all_where_id match on it, and it
     * sits at position 22 in COLUMNS.
     */
    private static final String ID = "id";
    private static final String NOTICE_BY = "notice_by";
    private static final String NOTICE_BY_TYPE = "notice_by_type";
    private static final String NOTICE_FOR = "notice_for";
    private static final String NOTICE_TITLE = "notice_title";
    private static final String NOTICE_DESC = "notice_desc";
    private static final String USER_TYPE = "user_type";
    private static final String SYNC_DATE_TIME = "sync_date_time";

    /**
     * Fixes the cursor positions getModel reads: notice_by_fname is 0, id is 22 and sync_date_time
     * is 29. A new column must be added here, in getContentValues, and at the same position in
     * getModel and the constructor.
     */
    private static final String[] COLUMNS = {
            NOTICE_BY_FNAME, NOTICE_BY_LNAME, PROJECT_ID, PROJECT_TITLE, SPONSORED_PROJECT_NUMBER, CLIENT_ID,
            AGENCY_NAME, PROJECT_BRANCH, UNIT_ID, START_DATE, PROJECT_DURATION, PROJECT_TYPE, ESTIMATED_COST,
            CONTRACTUAL_COST, ABNORMALLY_LOW_RATE, MIN_INSPECTION_NEEDED, PROJECT_STATUS,
            CLIENT_DESIGNATION_PERSON_NAME, COMPLETE_STATUS, ADDED_BY, ADDED_DATE_TIME, UPDATED_DATE_TIME,
            ID, NOTICE_BY, NOTICE_BY_TYPE, NOTICE_FOR, NOTICE_TITLE, NOTICE_DESC, USER_TYPE, SYNC_DATE_TIME
    };

    private DatabaseHelper dbhelper;
    /**
     * Set by open() and released by close(); it is null until the first open(), so close() alone
     * throws NullPointerException.
     */
    private SQLiteDatabase db;

    public TableInternalNotice(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    public TableInternalNotice open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    /**
     * Adds one row with all 30 columns. insertOrThrow throws android.database.SQLException on a
     * constraint failure, and the caller receives it. Inserting the same id twice stores two rows.
     */
    public void insertData(InternalNotice model) {
        open();
        db.insertOrThrow(TABLE_NAME, null, getContentValues(model));
        close();
    }

    /**
     * Rewrites every column of the rows with this id. Nothing is inserted when none match.
     */
    public void updatedataAcc(InternalNotice model) {
        open();
        // Every matched row gets all 30 model values, so a null field in the model clears that
        // column to NULL.
        db.update(TABLE_NAME, getContentValues(model), ID + "=?", new String[]{model.id});
        close();
    }

    /**
     * Every row, newest first. Never null.
     */
    public List<InternalNotice> select_all() {
        open();
        List<InternalNotice> list = new ArrayList<>();
        // No selection is given, so every row in the table is read.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, null, null, null, null, KEY_ROWID + " DESC");
        if (cursor.moveToFirst()) {
            do {
                list.add(getModel(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return list;
    }

    /**
     * Looks a notice up by its id column. Returns the newest match, or null.
     */
    public InternalNotice select_all_where_id(String id) {
        open();
        InternalNotice model = null;
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, ID + "=?", new String[]{id},
                null, null, KEY_ROWID + " DESC");
        // Only the first cursor row, the latest insert with this id, is read; an empty cursor
        // leaves model null.
        if (cursor.moveToFirst()) {
            model = getModel(cursor);
        }
        cursor.close();
        close();
        return model;
    }

    /**
     * Fields are put by column name, so their order here does not affect writing. insertData and
     * updatedataAcc share it, so an update rewrites exactly the columns an insert sets.
     */
    private ContentValues getContentValues(InternalNotice model) {
        ContentValues values = new ContentValues();
        values.put(NOTICE_BY_FNAME, model.notice_by_fname);
        values.put(NOTICE_BY_LNAME, model.notice_by_lname);
        values.put(PROJECT_ID, model.project_id);
        values.put(PROJECT_TITLE, model.project_title);
        values.put(SPONSORED_PROJECT_NUMBER, model.sponsored_project_number);
        values.put(CLIENT_ID, model.client_id);
        values.put(AGENCY_NAME, model.agency_name);
        values.put(PROJECT_BRANCH, model.project_branch);
        values.put(UNIT_ID, model.unit_id);
        values.put(START_DATE, model.start_date);
        values.put(PROJECT_DURATION, model.project_duration);
        values.put(PROJECT_TYPE, model.project_type);
        values.put(ESTIMATED_COST, model.estimated_cost);
        values.put(CONTRACTUAL_COST, model.contractual_cost);
        values.put(ABNORMALLY_LOW_RATE, model.abnormally_low_rate);
        values.put(MIN_INSPECTION_NEEDED, model.min_inspection_needed);
        values.put(PROJECT_STATUS, model.project_status);
        values.put(CLIENT_DESIGNATION_PERSON_NAME, model.client_designation_person_name);
        values.put(COMPLETE_STATUS, model.complete_status);
        values.put(ADDED_BY, model.added_by);
        values.put(ADDED_DATE_TIME, model.added_date_time);
        values.put(UPDATED_DATE_TIME, model.updated_date_time);
        values.put(ID, model.id);
        values.put(NOTICE_BY, model.notice_by);
        values.put(NOTICE_BY_TYPE, model.notice_by_type);
        values.put(NOTICE_FOR, model.notice_for);
        values.put(NOTICE_TITLE, model.notice_title);
        values.put(NOTICE_DESC, model.notice_desc);
        values.put(USER_TYPE, model.user_type);
        values.put(SYNC_DATE_TIME, model.sync_date_time);
        return values;
    }

    /**
     * Cursor columns are in COLUMNS order, which is the constructor's order.
     */
    private InternalNotice getModel(Cursor cursor) {
        // Each getString(i) reads COLUMNS[i]; for example, position 22 becomes the id field and
        // position 27 becomes notice_desc. A NULL column yields a null string.
        return new InternalNotice(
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
                cursor.getString(19),
                cursor.getString(20),
                cursor.getString(21),
                cursor.getString(22),
                cursor.getString(23),
                cursor.getString(24),
                cursor.getString(25),
                cursor.getString(26),
                cursor.getString(27),
                cursor.getString(28),
                cursor.getString(29));
    }
}
