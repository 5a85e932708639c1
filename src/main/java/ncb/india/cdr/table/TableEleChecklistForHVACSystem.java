/*
 * Maps HVAC inspection checklist models to and from one SQLite table. getContentValues turns every
 * model field into a named column for writes. getModel rebuilds a model from the cursor positions
 * listed in COLUMNS, so both must follow the model's field order. The single-row lookups sort
 * matches by _id descending and keep the first one. Inserts, full rewrites, signature stamps and
 * the status-filtered list all share one helper and one database handle field, which each call
 * opens and closes.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.EleChecklistForHVACSystem;

/**
 * Data access for tbl_ele_checklist_for_hv_ac_system. Rows are found by hv_id, which the schema
 * does not make unique. Each method opens the database itself and closes it before returning.
 */
public class TableEleChecklistForHVACSystem {
    /**
     * Every query and write in the class targets this name; if it differs from the table in the
     * schema, each call fails with an SQLite error.
     */
    private static final String TABLE_NAME = "tbl_ele_checklist_for_hv_ac_system";

    /**
     * Used only as the ORDER BY key and never read into a model or written. Example: rows with _id
     * 4 and 9 that share hv_id "H1" come back 9 first.
     */
    private static final String KEY_ROWID = "_id";
    /**
     * Separate from _id: this id is copied from the model on every insert and full rewrite, so it
     * holds whatever the caller set.
     */
    private static final String ID = "id";
    /**
     * Match key for updatedataAcc, updatedataSignature and select_all_where_hv_id.
     */
    private static final String HV_ID = "hv_id";
    private static final String PROJECT_ID = "project_id";
    private static final String SP_NUMBER = "sp_number";
    private static final String LOCATION = "location";
    private static final String DATE_OF_INSPECTION = "date_of_inspection";
    private static final String STORES = "stores";
    private static final String DOC_WORK_ORDER = "doc_work_order";
    private static final String DOC_SPECIFICTIONS = "doc_specifictions";
    private static final String DOC_APPROVED_DRAWINGS = "doc_approved_drawings";
    private static final String DOC_LIST_OF_APPROVED_MANUFACTURERS = "doc_list_of_approved_manufacturers";
    private static final String DOC_IS_BIS_CODES = "doc_is_bis_codes";
    private static final String DOC_BILL_OF_QUANTITY = "doc_bill_of_quantity";
    private static final String LAYOUT = "layout";
    private static final String INSPECTION_AT_DUCTING = "inspection_at_ducting";
    private static final String INSPECTION_PUMPS = "inspection_pumps";
    private static final String INSPECTION_COOLING_TOWER = "inspection_cooling_tower";
    private static final String INSPECTION_ELECTRIC_MOTOR = "inspection_electric_motor";
    private static final String INSPECTION_PIPES_AND_VALVES = "inspection_pipes_and_valves";
    private static final String INSPECTION_AIR_CIRCUIT_BREAKER = "inspection_air_circuit_breaker";
    private static final String PERFORMANCE_TEST_AT_MANUFACTURERS_SITE = "performance_test_at_manufacturers_site";
    private static final String ANY_SPECIFIC_OBSERVATION = "any_specific_observation";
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
    private static final String HV_STATUS = "hv_status";
    /**
     * select_all_where_inspection_id filters on this column to find the checklist saved under one
     * inspection record.
     */
    private static final String QUA_INSP_ID = "qua_insp_id";
    /**
     * Filter column for the list query and the only status column updatedataSignature changes;
     * hv_status keeps its stored value there.
     */
    private static final String ACTION_STATUS = "action_status";

    /**
     * Projection for every query. Its order fixes the cursor index of each column, and getModel
     * passes index i as constructor argument i. Adding, removing or reordering an entry therefore
     * means changing getModel and the model constructor together. There are 37 entries, indices 0
     * to 36, and _id is not among them.
     */
    private static final String[] COLUMNS = {
            ID, HV_ID, PROJECT_ID, SP_NUMBER, LOCATION, DATE_OF_INSPECTION, STORES, DOC_WORK_ORDER,
            DOC_SPECIFICTIONS, DOC_APPROVED_DRAWINGS, DOC_LIST_OF_APPROVED_MANUFACTURERS, DOC_IS_BIS_CODES,
            DOC_BILL_OF_QUANTITY, LAYOUT, INSPECTION_AT_DUCTING, INSPECTION_PUMPS, INSPECTION_COOLING_TOWER,
            INSPECTION_ELECTRIC_MOTOR, INSPECTION_PIPES_AND_VALVES, INSPECTION_AIR_CIRCUIT_BREAKER,
            PERFORMANCE_TEST_AT_MANUFACTURERS_SITE, ANY_SPECIFIC_OBSERVATION, CREATED_DATE, UPDATED_DATE,
            CREATED_BY, UPDATED_BY, LOCATION_LAT, LOCATION_LONG, CONTRACTOR, CLIENT, NCB, REVIEWED_BY,
            APPROVED_BY, ISSUED_BY, HV_STATUS, QUA_INSP_ID, ACTION_STATUS
    };

    /**
     * Kept for the object's lifetime; open asks it for a writable handle each time.
     */
    private DatabaseHelper dbhelper;
    /**
     * Null until the first open. Each data method replaces it through open and closes it before
     * returning, so calls on one instance must not overlap. Calling close before any open throws
     * NullPointerException.
     */
    private SQLiteDatabase db;

    public TableEleChecklistForHVACSystem(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    /**
     * Returns this so a caller can chain calls; the data methods below call it themselves.
     */
    public TableEleChecklistForHVACSystem open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes whichever handle the most recent open stored.
     */
    public void close() {
        db.close();
    }

    /**
     * Inserts one row built from every model field. insertOrThrow raises SQLException on a failure
     * such as a constraint violation, rather than returning -1 as insert does, so the caller sees
     * the error.
     */
    public void insertData(EleChecklistForHVACSystem model) {
        open();
        db.insertOrThrow(TABLE_NAME, null, getContentValues(model));
        close();
    }

    /**
     * Rewrites every column of the rows with this hv_id. Nothing is inserted when none match.
     */
    public void updatedataAcc(EleChecklistForHVACSystem model) {
        // The value map includes hv_id itself, so matched rows keep their key. Every other column,
        // including created_date and created_by, takes the model's value, and a null field stores
        // NULL. If several rows share the hv_id, all of them are overwritten the same way.
        open();
        db.update(TABLE_NAME, getContentValues(model), HV_ID + "=?",
                new String[]{model.hv_id});
        close();
    }

    /**
     * Stores the signature ids and the place and time of signing on the row with this hv_id.
     */
    public void updatedataSignature(String hv_id, String updated_date, String updated_by,
                                    String location_lat, String location_long, String contractor,
                                    String client, String ncb, String reviewed_by, String approved_by,
                                    String issued_by, String action_status) {
        // Only these eleven columns change; the checklist answers, hv_status and the creation
        // fields stay as stored. Every row with the hv_id is stamped. With rows _id 4 and 9 under
        // "H1", both get the signature, while select_all_where_hv_id returns only 9.
        open();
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
        // The affected-row count is dropped, so an hv_id with no rows passes without any signal.
        db.update(TABLE_NAME, values, HV_ID + "=?", new String[]{hv_id});
        close();
    }

    /**
     * Returns the newest row with this hv_id, or null when there is none.
     */
    public EleChecklistForHVACSystem select_all_where_hv_id(String hv_id) {
        open();
        EleChecklistForHVACSystem model = null;
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, HV_ID + "=?", new String[]{hv_id},
                null, null, KEY_ROWID + " DESC");
        // moveToFirst is false on an empty result, which leaves model null. Otherwise only the
        // first row, the highest _id, is read.
        if (cursor.moveToFirst()) {
            model = getModel(cursor);
        }
        // The row is already copied into the model, so the cursor can close first and then the
        // database; the cursor could not be read after that.
        cursor.close();
        close();
        return model;
    }

    /**
     * Returns the newest checklist saved under this inspection record (qua_insp_id), or null.
     */
    public EleChecklistForHVACSystem select_all_where_inspection_id(String qua_insp_id) {
        open();
        EleChecklistForHVACSystem model = null;
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, QUA_INSP_ID + "=?", new String[]{qua_insp_id},
                null, null, KEY_ROWID + " DESC");
        // Follows the same newest-wins rule as the hv_id lookup: of two checklists under one
        // qua_insp_id, only the one with the higher _id is returned.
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
    public List<EleChecklistForHVACSystem> select_all_where_action_status(String action_status) {
        open();
        List<EleChecklistForHVACSystem> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, ACTION_STATUS + "=?", new String[]{action_status},
                null, null, KEY_ROWID + " DESC");
        // The do-while reads the row moveToFirst positioned before it advances, so no row is
        // skipped. An empty result skips the loop and returns an empty list.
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
     * Builds the full column map shared by insert and full rewrite. It covers every COLUMNS entry
     * but not _id, and stores NULL for any null field.
     */
    private ContentValues getContentValues(EleChecklistForHVACSystem model) {
        ContentValues values = new ContentValues();
        values.put(ID, model.id);
        values.put(HV_ID, model.hv_id);
        values.put(PROJECT_ID, model.project_id);
        values.put(SP_NUMBER, model.sp_number);
        values.put(LOCATION, model.location);
        values.put(DATE_OF_INSPECTION, model.date_of_inspection);
        values.put(STORES, model.stores);
        values.put(DOC_WORK_ORDER, model.doc_work_order);
        values.put(DOC_SPECIFICTIONS, model.doc_specifictions);
        values.put(DOC_APPROVED_DRAWINGS, model.doc_approved_drawings);
        values.put(DOC_LIST_OF_APPROVED_MANUFACTURERS, model.doc_list_of_approved_manufacturers);
        values.put(DOC_IS_BIS_CODES, model.doc_is_bis_codes);
        values.put(DOC_BILL_OF_QUANTITY, model.doc_bill_of_quantity);
        values.put(LAYOUT, model.layout);
        values.put(INSPECTION_AT_DUCTING, model.inspection_at_ducting);
        values.put(INSPECTION_PUMPS, model.inspection_pumps);
        values.put(INSPECTION_COOLING_TOWER, model.inspection_cooling_tower);
        values.put(INSPECTION_ELECTRIC_MOTOR, model.inspection_electric_motor);
        values.put(INSPECTION_PIPES_AND_VALVES, model.inspection_pipes_and_valves);
        values.put(INSPECTION_AIR_CIRCUIT_BREAKER, model.inspection_air_circuit_breaker);
        values.put(PERFORMANCE_TEST_AT_MANUFACTURERS_SITE, model.performance_test_at_manufacturers_site);
        values.put(ANY_SPECIFIC_OBSERVATION, model.any_specific_observation);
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
        values.put(HV_STATUS, model.hv_status);
        values.put(QUA_INSP_ID, model.qua_insp_id);
        values.put(ACTION_STATUS, model.action_status);
        return values;
    }

    /**
     * Cursor columns are in COLUMNS order, which is the constructor's order.
     */
    private EleChecklistForHVACSystem getModel(Cursor cursor) {
        // Each argument is cursor.getString(i) for COLUMNS entry i: index 1 is hv_id, index 34
        // hv_status and index 36 action_status. getString returns null for an SQL NULL, so empty
        // columns stay null in the model.
        return new EleChecklistForHVACSystem(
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
                cursor.getString(36));
    }
}
