/*
 * Converts inspection records between the model object and SQLite rows in both directions. Writes
 * build a ContentValues map with getContentValues, then insert a row or update the matching rows.
 * Reads query the COLUMNS projection and turn each cursor row back into a model with getModel. The
 * db field is the only mutable state; each public method sets it through open and releases it
 * through close, so callers never manage the connection. Adding a field means changing its
 * constant, COLUMNS, getContentValues and getModel together, because reads go by position and
 * writes go by name.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.EleElectricalQualityInspectionRecord;

/**
 * Electrical quality inspection record (form 24), the parent of the electrical checklists. Data
 * access for tbl_ele_electrical_quality_inspection_record. Rows are found by electrical_id, which
 * the schema does not make unique. Each method opens the database itself and closes it before
 * returning.
 */
public class TableEleElectricalQualityInspectionRecord {
    private static final String TABLE_NAME = "tbl_ele_electrical_quality_inspection_record";

    /**
     * Sorting on _id DESC is what makes the selects return the newest row first. The column is not
     * in COLUMNS or getContentValues, so its value is never read into the model or written from
     * it.
     */
    private static final String KEY_ROWID = "_id";
    private static final String ID = "id";
    private static final String ELECTRICAL_ID = "electrical_id";
    private static final String PROJECT_ID = "project_id";
    private static final String VISIT_NO = "visit_no";
    private static final String DATE_OF_VISIT = "date_of_visit";
    private static final String SP_NO = "sp_no";
    private static final String ACTIVITIES_IN_PROGRESS = "activities_in_progress";
    private static final String LIST_OF_ACTIVITIES_COLLECTION = "list_of_activities_collection";
    private static final String INSPECTION_OF_MATERIAL_OBSERVATION_IF = "inspection_of_material_observation_if";
    private static final String CONDUIT = "conduit";
    private static final String FRLS_FR_WIRE = "frls_fr_wire";
    private static final String SWITCHES_SOCKET = "switches_socket";
    private static final String CEILING_FAN = "ceiling_fan";
    private static final String EXHAUST_FAN = "exhaust_fan";
    private static final String FTL = "ftl";
    private static final String FTL_W = "ftl_w";
    private static final String LED = "led";
    private static final String SODIUM_LAMP = "sodium_lamp";
    private static final String CABLES = "cables";
    private static final String PANELS_FEEDER_PILLARS = "panels_feeder_pillars";
    private static final String DISTRIBUTION_BOARD = "distribution_board";
    private static final String MONO_BLOCK_PUMPS = "mono_block_pumps";
    private static final String EARTHING = "earthing";
    private static final String DETAILS_OF_SAMPLE_COLLECTED = "details_of_sample_collected";
    private static final String OBSERVATION_DURING_INSPECTION_SUGGESTED = "observation_during_inspection_suggested";
    private static final String CREATED_DATE = "created_date";
    private static final String UPDATED_DATE = "updated_date";
    private static final String CREATED_BY = "created_by";
    private static final String UPDATED_BY = "updated_by";
    private static final String LOCATION_LAT = "location_lat";
    private static final String LOCATION_LONG = "location_long";
    private static final String CONTRACTOR = "contractor";
    private static final String CLIENT = "client";
    private static final String NCB = "ncb";
    private static final String REVIEWED_BY = "reviewed_by";
    private static final String APPROVED_BY = "approved_by";
    private static final String ISSUED_BY = "issued_by";
    private static final String ELECTRICAL_STATUS = "electrical_status";
    private static final String INSPECTIONS = "inspections";
    private static final String ACTION_STATUS = "action_status";

    /**
     * This is the projection for every select, and its order matters because getModel reads cursor
     * columns by index. Index 0 is id (not _id), 1 is electrical_id and 39 is action_status.
     * Inserting an entry anywhere shifts every later index.
     */
    private static final String[] COLUMNS = {
            ID, ELECTRICAL_ID, PROJECT_ID, VISIT_NO, DATE_OF_VISIT, SP_NO, ACTIVITIES_IN_PROGRESS,
            LIST_OF_ACTIVITIES_COLLECTION, INSPECTION_OF_MATERIAL_OBSERVATION_IF, CONDUIT, FRLS_FR_WIRE,
            SWITCHES_SOCKET, CEILING_FAN, EXHAUST_FAN, FTL, FTL_W, LED, SODIUM_LAMP, CABLES,
            PANELS_FEEDER_PILLARS, DISTRIBUTION_BOARD, MONO_BLOCK_PUMPS, EARTHING,
            DETAILS_OF_SAMPLE_COLLECTED, OBSERVATION_DURING_INSPECTION_SUGGESTED, CREATED_DATE, UPDATED_DATE,
            CREATED_BY, UPDATED_BY, LOCATION_LAT, LOCATION_LONG, CONTRACTOR, CLIENT, NCB, REVIEWED_BY,
            APPROVED_BY, ISSUED_BY, ELECTRICAL_STATUS, INSPECTIONS, ACTION_STATUS
    };

    /**
     * Built once per instance; open asks it for a writable database on every call.
     */
    private DatabaseHelper dbhelper;
    /**
     * Stays null until the first open. Because close dereferences it, calling close on a fresh
     * instance throws NullPointerException.
     */
    private SQLiteDatabase db;

    /**
     * Only creates the helper; no database is opened until a data method runs.
     */
    public TableEleElectricalQualityInspectionRecord(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    /**
     * Returns this so that calls can be chained; each data method below already calls it first.
     */
    public TableEleElectricalQualityInspectionRecord open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    public void insertData(EleElectricalQualityInspectionRecord model) {
        open();
        // insertOrThrow raises android.database.SQLException when the row is rejected, instead of
        // returning -1 as insert does, so the failure reaches the caller.
        db.insertOrThrow(TABLE_NAME, null, getContentValues(model));
        close();
    }

    /**
     * Rewrites every column of the rows with this electrical_id. Nothing is inserted when none match.
     */
    public void updatedataAcc(EleElectricalQualityInspectionRecord model) {
        open();
        // Every row matching electrical_id receives the same values, including the id and
        // electrical_id columns. A null field in the model is written as NULL, so it clears the
        // stored value. The count that update returns is ignored, so an unknown id passes
        // silently.
        db.update(TABLE_NAME, getContentValues(model), ELECTRICAL_ID + "=?",
                new String[]{model.electrical_id});
        close();
    }

    /**
     * Stores the signature ids and the place and time of signing on the row with this electrical_id.
     */
    public void updatedataSignature(String electrical_id, String updated_date, String updated_by,
                                    String location_lat, String location_long, String contractor,
                                    String client, String ncb, String reviewed_by, String approved_by,
                                    String issued_by, String action_status) {
        open();
        // Only the eleven columns put here change. electrical_status, inspections and the
        // checklist content keep their stored values.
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
        // The new action_status decides which select_all_where_action_status call will find the
        // row afterwards. For example, setting anything other than "0" removes the row from the
        // unsent list.
        db.update(TABLE_NAME, values, ELECTRICAL_ID + "=?", new String[]{electrical_id});
        close();
    }

    /**
     * Returns the newest row with this electrical_id, or null when there is none.
     */
    public EleElectricalQualityInspectionRecord select_all_where_electrical_id(String electrical_id) {
        open();
        EleElectricalQualityInspectionRecord model = null;
        // When electrical_id repeats, the descending _id order puts the latest insert first, and
        // only that first row is read.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, ELECTRICAL_ID + "=?", new String[]{electrical_id},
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
    public List<EleElectricalQualityInspectionRecord> select_all_where_action_status(String action_status) {
        open();
        List<EleElectricalQualityInspectionRecord> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, ACTION_STATUS + "=?", new String[]{action_status},
                null, null, KEY_ROWID + " DESC");
        // moveToFirst is false on an empty result, so the method returns an empty list rather than
        // null. Otherwise rows are mapped in cursor order, which keeps the newest first.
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
     * Keys are matched by column name, so their order here does not matter. The same map serves
     * insertData and the full rewrite in updatedataAcc, which is why that update overwrites every
     * field.
     */
    private ContentValues getContentValues(EleElectricalQualityInspectionRecord model) {
        ContentValues values = new ContentValues();
        values.put(ID, model.id);
        values.put(ELECTRICAL_ID, model.electrical_id);
        values.put(PROJECT_ID, model.project_id);
        values.put(VISIT_NO, model.visit_no);
        values.put(DATE_OF_VISIT, model.date_of_visit);
        values.put(SP_NO, model.sp_no);
        values.put(ACTIVITIES_IN_PROGRESS, model.activities_in_progress);
        values.put(LIST_OF_ACTIVITIES_COLLECTION, model.list_of_activities_collection);
        values.put(INSPECTION_OF_MATERIAL_OBSERVATION_IF, model.inspection_of_material_observation_if);
        values.put(CONDUIT, model.conduit);
        values.put(FRLS_FR_WIRE, model.frls_fr_wire);
        values.put(SWITCHES_SOCKET, model.switches_socket);
        values.put(CEILING_FAN, model.ceiling_fan);
        values.put(EXHAUST_FAN, model.exhaust_fan);
        values.put(FTL, model.ftl);
        values.put(FTL_W, model.ftl_w);
        values.put(LED, model.led);
        values.put(SODIUM_LAMP, model.sodium_lamp);
        values.put(CABLES, model.cables);
        values.put(PANELS_FEEDER_PILLARS, model.panels_feeder_pillars);
        values.put(DISTRIBUTION_BOARD, model.distribution_board);
        values.put(MONO_BLOCK_PUMPS, model.mono_block_pumps);
        values.put(EARTHING, model.earthing);
        values.put(DETAILS_OF_SAMPLE_COLLECTED, model.details_of_sample_collected);
        values.put(OBSERVATION_DURING_INSPECTION_SUGGESTED, model.observation_during_inspection_suggested);
        values.put(CREATED_DATE, model.created_date);
        values.put(UPDATED_DATE, model.updated_date);
        values.put(CREATED_BY, model.created_by);
        values.put(UPDATED_BY, model.updated_by);
        values.put(LOCATION_LAT, model.location_lat);
        values.put(LOCATION_LONG, model.location_long);
        values.put(CONTRACTOR, model.contractor);
        values.put(CLIENT, model.client);
        values.put(NCB, model.ncb);
        values.put(REVIEWED_BY, model.reviewed_by);
        values.put(APPROVED_BY, model.approved_by);
        values.put(ISSUED_BY, model.issued_by);
        values.put(ELECTRICAL_STATUS, model.electrical_status);
        values.put(INSPECTIONS, model.inspections);
        values.put(ACTION_STATUS, model.action_status);
        return values;
    }

    /**
     * Cursor columns are in COLUMNS order, which is the constructor's order.
     */
    private EleElectricalQualityInspectionRecord getModel(Cursor cursor) {
        // getString returns null for a NULL column, so fields that were never set come back as
        // null. For example, a row saved with action_status "0" passes "0" at index 39, the last
        // constructor argument.
        return new EleElectricalQualityInspectionRecord(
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
                cursor.getString(39));
    }
}
