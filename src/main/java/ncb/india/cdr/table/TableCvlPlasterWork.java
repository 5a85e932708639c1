/*
 * Saves and reads plaster-work checklist rows in a local SQLite table, turning each CvlPlasterWork
 * into 45 text columns and back. Writes build their values in getContentValues, which fills every
 * column from the model by name. Reads project COLUMNS, and getModel rebuilds a model by cursor
 * position. Lookups match plaster_id, qua_insp_id or action_status and sort by _id descending, so
 * the row with the highest _id comes first. All methods share the one db field: open() sets it and
 * close() closes it, and each data method calls both itself.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.CvlPlasterWork;

/**
 * Data access for tbl_cvl_plaster_work. Rows are found by plaster_id, which the schema does not
 * make unique. Each method opens the database itself and closes it before returning.
 */
public class TableCvlPlasterWork {
    /**
     * Every query, insert and update in this class names this table, so this constant is the only
     * place to change it.
     */
    private static final String TABLE_NAME = "tbl_cvl_plaster_work";

    /**
     * Row id column, used only to order query results; it is in neither COLUMNS nor
     * getContentValues, so models never carry it and updates never change it.
     */
    private static final String KEY_ROWID = "_id";
    /**
     * Match key for updatedataAcc, updatedataSignature and select_all_where_plaster_id.
     */
    private static final String PLASTER_ID = "plaster_id";
    private static final String PROJECT_ID = "project_id";
    private static final String DATED = "dated";
    private static final String TIME = "time";
    private static final String SP_NO = "sp_no";
    private static final String LOCATION = "location";
    private static final String MORTAR_MIX_CHECKED = "mortar_mix_checked";
    private static final String MORTAR_MIX_OBSERVATION = "mortar_mix_observation";
    private static final String BULKAGE_CORRECTION_CHECKED = "bulkage_correction_checked";
    private static final String BULKAGE_CORRECTION_OBSERVATION = "bulkage_correction_observation";
    private static final String PREPARATORY_CHECKED = "preparatory_checked";
    private static final String PREPARATORY_OBSERVATION = "preparatory_observation";
    private static final String SURFACE_CHECKED = "surface_checked";
    private static final String SURFACE_OBSERVATION = "surface_observation";
    private static final String PLASTERING_CHECKED = "plastering_checked";
    private static final String PLASTERING_OBSERVATION = "plastering_observation";
    private static final String PLASTERING_INTERNAL_CHECKED = "plastering_internal_checked";
    private static final String PLASTERING_INTERNAL_OBSERVATION = "plastering_internal_observation";
    private static final String PLASTERING_EXTERNAL_CHECKED = "plastering_external_checked";
    private static final String PLASTERING_EXTERNAL_OBSERVATION = "plastering_external_observation";
    private static final String PLASTERING_CEILING_CHECKED = "plastering_ceiling_checked";
    private static final String PLASTERING_CEILING_OBSERAVTION = "plastering_ceiling_obseravtion";
    private static final String PLASTERING_IS_STARTED_CHECKED = "plastering_is_started_checked";
    private static final String PLASTERING_IS_STARTED_OBSERVATION = "plastering_is_started_observation";
    private static final String SURFACE_IS_FINISHED_CHECKED = "surface_is_finished_checked";
    private static final String SURFACE_IS_FINISHED_OBSERVATION = "surface_is_finished_observation";
    private static final String MORTAR_CHECKED = "mortar_checked";
    private static final String MORTAR_OBSERVATION = "mortar_observation";
    private static final String ADEQUATE_CHECKED = "adequate_checked";
    private static final String ADEQUATE_OBSERVATION = "adequate_observation";
    private static final String CREATED_DATE = "created_date";
    private static final String CREATED_BY = "created_by";
    private static final String UPDATED_BY = "updated_by";
    private static final String UPDATED_DATE = "updated_date";
    private static final String LOCATION_LAT = "location_lat";
    private static final String LOCATION_LONG = "location_long";
    private static final String CONTRACTOR = "contractor";
    private static final String CLIENT = "client";
    private static final String NCB = "ncb";
    private static final String REVIEWED_BY = "reviewed_by";
    private static final String APPROVED_BY = "approved_by";
    private static final String ISSUED_BY = "issued_by";
    private static final String PLASTER_STATUS = "plaster_status";
    /**
     * Key for select_all_where_inspection_id; getContentValues writes it, but updatedataSignature
     * leaves it as stored.
     */
    private static final String QUA_INSP_ID = "qua_insp_id";
    /**
     * Filter column of select_all_where_action_status and the last column updatedataSignature
     * sets.
     */
    private static final String ACTION_STATUS = "action_status";

    /**
     * Projection for every query. getModel reads by position, so index 0 is plaster_id and index
     * 44 is action_status. Adding, removing or reordering a name here shifts every later index and
     * needs the same change in getModel.
     */
    private static final String[] COLUMNS = {
            PLASTER_ID, PROJECT_ID, DATED, TIME, SP_NO, LOCATION, MORTAR_MIX_CHECKED, MORTAR_MIX_OBSERVATION,
            BULKAGE_CORRECTION_CHECKED, BULKAGE_CORRECTION_OBSERVATION, PREPARATORY_CHECKED,
            PREPARATORY_OBSERVATION, SURFACE_CHECKED, SURFACE_OBSERVATION, PLASTERING_CHECKED,
            PLASTERING_OBSERVATION, PLASTERING_INTERNAL_CHECKED, PLASTERING_INTERNAL_OBSERVATION,
            PLASTERING_EXTERNAL_CHECKED, PLASTERING_EXTERNAL_OBSERVATION, PLASTERING_CEILING_CHECKED,
            PLASTERING_CEILING_OBSERAVTION, PLASTERING_IS_STARTED_CHECKED, PLASTERING_IS_STARTED_OBSERVATION,
            SURFACE_IS_FINISHED_CHECKED, SURFACE_IS_FINISHED_OBSERVATION, MORTAR_CHECKED, MORTAR_OBSERVATION,
            ADEQUATE_CHECKED, ADEQUATE_OBSERVATION, CREATED_DATE, CREATED_BY, UPDATED_BY, UPDATED_DATE,
            LOCATION_LAT, LOCATION_LONG, CONTRACTOR, CLIENT, NCB, REVIEWED_BY, APPROVED_BY, ISSUED_BY,
            PLASTER_STATUS, QUA_INSP_ID, ACTION_STATUS
    };

    /**
     * Built once in the constructor; open() asks it for a database handle on every call.
     */
    private DatabaseHelper dbhelper;
    /**
     * Handle shared by all methods. It is null until the first open(), so calling close() before
     * any open() throws NullPointerException.
     */
    private SQLiteDatabase db;

    public TableCvlPlasterWork(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    /**
     * Returns this so calls can be chained; a caller need not call it before the data methods,
     * which open the database themselves.
     */
    public TableCvlPlasterWork open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes the handle that open() last stored; the object stays usable because the next open()
     * fetches a handle again.
     */
    public void close() {
        db.close();
    }

    /**
     * getContentValues supplies all 45 columns, with null model fields stored as SQL NULL. If the
     * row is rejected, insertOrThrow throws SQLException and close() below is not reached.
     */
    public void insertData(CvlPlasterWork model) {
        open();
        db.insertOrThrow(TABLE_NAME, null, getContentValues(model));
        close();
    }

    /**
     * Rewrites every column of the rows with this plaster_id. Nothing is inserted when none match.
     */
    public void updatedataAcc(CvlPlasterWork model) {
        open();
        // Every column, including the checklist answers and signature fields, is overwritten, and
        // a null model field sets its column to NULL. The count that update returns is dropped, so
        // the caller cannot tell whether zero, one or several rows changed.
        db.update(TABLE_NAME, getContentValues(model), PLASTER_ID + "=?",
                new String[]{model.plaster_id});
        close();
    }

    /**
     * Stores the signature ids and the place and time of signing on the row with this plaster_id.
     */
    public void updatedataSignature(String plaster_id, String updated_date, String updated_by,
                                    String location_lat, String location_long, String contractor,
                                    String client, String ncb, String reviewed_by, String approved_by,
                                    String issued_by, String action_status) {
        open();
        // Only these eleven columns change; project_id, the checklist answers, the created_*
        // fields, plaster_status and qua_insp_id keep their stored values.
        ContentValues values = new ContentValues();
        values.put(UPDATED_DATE, updated_date);
        values.put(UPDATED_BY, updated_by);
        values.put(LOCATION_LAT, location_lat);
        values.put(LOCATION_LONG, location_long);
        values.put(CONTRACTOR, contractor);
        values.put(CLIENT, client);
        values.put(NCB, ncb);
        values.put(REVIEWED_BY, reviewed_by);
        values.put(APPROVED_BY, approved_by);
        values.put(ISSUED_BY, issued_by);
        values.put(ACTION_STATUS, action_status);
        // Every row that shares this plaster_id receives the same values; when none match, nothing
        // changes and no error is raised.
        db.update(TABLE_NAME, values, PLASTER_ID + "=?", new String[]{plaster_id});
        close();
    }

    /**
     * Returns the newest row with this plaster_id, or null when there is none.
     */
    public CvlPlasterWork select_all_where_plaster_id(String plaster_id) {
        open();
        CvlPlasterWork model = null;
        // Descending _id order puts the highest _id first: with matches at _id 3 and _id 7,
        // moveToFirst lands on 7 and row 3 is never read.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, PLASTER_ID + "=?", new String[]{plaster_id},
                null, null, KEY_ROWID + " DESC");
        // moveToFirst returns false on an empty result, which leaves model null.
        if (cursor.moveToFirst()) {
            model = getModel(cursor);
        }
        cursor.close();
        // Both closes run only if the query and getModel return normally; an exception from either
        // leaves the cursor and database open.
        close();
        return model;
    }

    /**
     * Returns the newest checklist saved under this inspection record (qua_insp_id), or null.
     */
    public CvlPlasterWork select_all_where_inspection_id(String qua_insp_id) {
        open();
        CvlPlasterWork model = null;
        // Same highest-_id rule as the plaster_id lookup, keyed on qua_insp_id, so an inspection
        // linked to several plaster rows yields only the one with the highest _id.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, QUA_INSP_ID + "=?", new String[]{qua_insp_id},
                null, null, KEY_ROWID + " DESC");
        if (cursor.moveToFirst()) {
            model = getModel(cursor);
        }
        cursor.close();
        close();
        return model;
    }

    /**
     * Rows with this action_status, newest first; "0" marks rows not yet sent. Never null.
     */
    public List<CvlPlasterWork> select_all_where_action_status(String action_status) {
        open();
        // The list starts empty, so when nothing matches the caller gets an empty list.
        List<CvlPlasterWork> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, ACTION_STATUS + "=?", new String[]{action_status},
                null, null, KEY_ROWID + " DESC");
        // The do-while after moveToFirst reads each row exactly once, in descending _id order, and
        // is skipped when the cursor is empty.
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
     * Fields are matched to columns by name, so their order here does not matter, unlike in
     * getModel. _id is never put, so insert leaves it to the table definition and update leaves it
     * unchanged.
     */
    private ContentValues getContentValues(CvlPlasterWork model) {
        ContentValues values = new ContentValues();
        values.put(PLASTER_ID, model.plaster_id);
        values.put(PROJECT_ID, model.project_id);
        values.put(DATED, model.dated);
        values.put(TIME, model.time);
        values.put(SP_NO, model.sp_no);
        values.put(LOCATION, model.location);
        values.put(MORTAR_MIX_CHECKED, model.mortar_mix_checked);
        values.put(MORTAR_MIX_OBSERVATION, model.mortar_mix_observation);
        values.put(BULKAGE_CORRECTION_CHECKED, model.bulkage_correction_checked);
        values.put(BULKAGE_CORRECTION_OBSERVATION, model.bulkage_correction_observation);
        values.put(PREPARATORY_CHECKED, model.preparatory_checked);
        values.put(PREPARATORY_OBSERVATION, model.preparatory_observation);
        values.put(SURFACE_CHECKED, model.surface_checked);
        values.put(SURFACE_OBSERVATION, model.surface_observation);
        values.put(PLASTERING_CHECKED, model.plastering_checked);
        values.put(PLASTERING_OBSERVATION, model.plastering_observation);
        values.put(PLASTERING_INTERNAL_CHECKED, model.plastering_internal_checked);
        values.put(PLASTERING_INTERNAL_OBSERVATION, model.plastering_internal_observation);
        values.put(PLASTERING_EXTERNAL_CHECKED, model.plastering_external_checked);
        values.put(PLASTERING_EXTERNAL_OBSERVATION, model.plastering_external_observation);
        values.put(PLASTERING_CEILING_CHECKED, model.plastering_ceiling_checked);
        values.put(PLASTERING_CEILING_OBSERAVTION, model.plastering_ceiling_obseravtion);
        values.put(PLASTERING_IS_STARTED_CHECKED, model.plastering_is_started_checked);
        values.put(PLASTERING_IS_STARTED_OBSERVATION, model.plastering_is_started_observation);
        values.put(SURFACE_IS_FINISHED_CHECKED, model.surface_is_finished_checked);
        values.put(SURFACE_IS_FINISHED_OBSERVATION, model.surface_is_finished_observation);
        values.put(MORTAR_CHECKED, model.mortar_checked);
        values.put(MORTAR_OBSERVATION, model.mortar_observation);
        values.put(ADEQUATE_CHECKED, model.adequate_checked);
        values.put(ADEQUATE_OBSERVATION, model.adequate_observation);
        values.put(CREATED_DATE, model.created_date);
        values.put(CREATED_BY, model.created_by);
        values.put(UPDATED_BY, model.updated_by);
        values.put(UPDATED_DATE, model.updated_date);
        values.put(LOCATION_LAT, model.location_lat);
        values.put(LOCATION_LONG, model.location_long);
        values.put(CONTRACTOR, model.contractor);
        values.put(CLIENT, model.client);
        values.put(NCB, model.ncb);
        values.put(REVIEWED_BY, model.reviewed_by);
        values.put(APPROVED_BY, model.approved_by);
        values.put(ISSUED_BY, model.issued_by);
        values.put(PLASTER_STATUS, model.plaster_status);
        values.put(QUA_INSP_ID, model.qua_insp_id);
        values.put(ACTION_STATUS, model.action_status);
        return values;
    }

    /**
     * Cursor columns are in COLUMNS order, which is the constructor's order.
     */
    private CvlPlasterWork getModel(Cursor cursor) {
        // Every column is read with getString, so numbers come back as text and SQL NULL comes
        // back as null. Positions 0 to 44 must stay aligned with COLUMNS one to one.
        return new CvlPlasterWork(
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
                cursor.getString(29),
                cursor.getString(30),
                cursor.getString(31),
                cursor.getString(32),
                cursor.getString(33),
                cursor.getString(34),
                cursor.getString(35),
                cursor.getString(36),
                cursor.getString(37),
                cursor.getString(38),
                cursor.getString(39),
                cursor.getString(40),
                cursor.getString(41),
                cursor.getString(42),
                cursor.getString(43),
                cursor.getString(44));
    }
}
