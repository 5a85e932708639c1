/*
 * Maps EleChecklistForPumps objects to and from rows of one SQLite table. It follows the same
 * layout as the passenger-lift table class: getContentValues feeds insertData and updatedataAcc,
 * getModel builds a model from the current cursor row for the three select methods, and each
 * select sorts by _id descending so the highest _id is read first. updatedataSignature touches
 * only the sign-off, location, updated_* and action_status columns. open() sets the shared db
 * field and close() closes it, so close() requires an earlier open().
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.EleChecklistForPumps;

/**
 * Data access for tbl_ele_checklist_for_pumps. Rows are found by pumps_id, which the schema does
 * not make unique. Each method opens the database itself and closes it before returning.
 */
public class TableEleChecklistForPumps {
    /**
     * The single table that every method here reads and writes.
     */
    private static final String TABLE_NAME = "tbl_ele_checklist_for_pumps";

    /**
     * Used only for ordering; it is not in COLUMNS, so getModel's index 0 is id and the model
     * never carries _id.
     */
    private static final String KEY_ROWID = "_id";
    private static final String ID = "id";
    /**
     * Filter for both update methods and for select_all_where_pumps_id; updatedataAcc also
     * rewrites it from model.pumps_id.
     */
    private static final String PUMPS_ID = "pumps_id";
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
    private static final String TYPE_OF_PUMP = "type_of_pump";
    private static final String APPLICATION = "application";
    private static final String HEAD = "head";
    private static final String DISCHARGE_CAPACITY = "discharge_capacity";
    private static final String EFFICIENCY = "efficiency";
    private static final String CASTING = "casting";
    private static final String BASE_FRAME_AND_FOUNDATION_BOLTS = "base_frame_and_foundation_bolts";
    private static final String MOTOR_RATING = "motor_rating";
    private static final String FIELD_TEST_OF_PUMPS_LEAKAGES = "field_test_of_pumps_leakages";
    private static final String FIELD_TEST_OF_PUMPS_VIBRATION = "field_test_of_pumps_vibration";
    private static final String PERFORMANCE_TEST_AT_MANUFACTURERS = "performance_test_at_manufacturers";
    private static final String CONNECTING_PIPELINE = "connecting_pipeline";
    private static final String VALVE_INSTALLED_IN_CONNECTING = "valve_installed_in_connecting";
    private static final String ANY_SPECIFIC_OBSERVATION = "any_specific_observation";
    private static final String CREATED_DATE = "created_date";
    private static final String UPDATED_DATE = "updated_date";
    private static final String CREATED_BY = "created_by";
    private static final String UPDATED_BY = "updated_by";
    /**
     * In this table location_lat and location_long sit before contractor in COLUMNS, unlike the
     * passenger-lift table where they follow issued_by, so each class's getModel indexes fit only
     * its own model.
     */
    private static final String LOCATION_LAT = "location_lat";
    private static final String LOCATION_LONG = "location_long";
    private static final String CONTRACTOR = "contractor";
    private static final String CLIENT = "client";
    private static final String NCB = "ncb";
    private static final String REVIEWED_BY = "reviewed_by";
    private static final String APPROVED_BY = "approved_by";
    private static final String ISSUED_BY = "issued_by";
    /**
     * Written only by insertData and updatedataAcc; updatedataSignature leaves it as stored.
     */
    private static final String PUMPS_STATUS = "pumps_status";
    private static final String QUA_INSP_ID = "qua_insp_id";
    private static final String ACTION_STATUS = "action_status";

    /**
     * Position here is the cursor index getModel reads: 0 is id, 1 is pumps_id, 32 is
     * location_lat, 40 is pumps_status, 42 is action_status. The 43 names must change together
     * with getContentValues and getModel.
     */
    private static final String[] COLUMNS = {
            ID, PUMPS_ID, PROJECT_ID, SP_NUMBER, LOCATION, DATE_OF_INSPECTION, STORES, DOC_WORK_ORDER,
            DOC_SPECIFICTIONS, DOC_APPROVED_DRAWINGS, DOC_LIST_OF_APPROVED_MANUFACTURERS, DOC_IS_BIS_CODES,
            DOC_BILL_OF_QUANTITY, LAYOUT, TYPE_OF_PUMP, APPLICATION, HEAD, DISCHARGE_CAPACITY, EFFICIENCY,
            CASTING, BASE_FRAME_AND_FOUNDATION_BOLTS, MOTOR_RATING, FIELD_TEST_OF_PUMPS_LEAKAGES,
            FIELD_TEST_OF_PUMPS_VIBRATION, PERFORMANCE_TEST_AT_MANUFACTURERS, CONNECTING_PIPELINE,
            VALVE_INSTALLED_IN_CONNECTING, ANY_SPECIFIC_OBSERVATION, CREATED_DATE, UPDATED_DATE, CREATED_BY,
            UPDATED_BY, LOCATION_LAT, LOCATION_LONG, CONTRACTOR, CLIENT, NCB, REVIEWED_BY, APPROVED_BY,
            ISSUED_BY, PUMPS_STATUS, QUA_INSP_ID, ACTION_STATUS
    };

    private DatabaseHelper dbhelper;
    /**
     * Null until the first open(); after close() it still refers to the closed connection.
     */
    private SQLiteDatabase db;

    public TableEleChecklistForPumps(Context context) {
        // Building the helper opens no database; each method opens one itself.
        dbhelper = new DatabaseHelper(context);
    }

    public TableEleChecklistForPumps open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        // Throws NullPointerException when open() has never run, because db is still null.
        db.close();
    }

    public void insertData(EleChecklistForPumps model) {
        open();
        // A failed insert throws SQLException out of insertOrThrow to the caller. _id is not among
        // the values, so the table definition supplies it.
        db.insertOrThrow(TABLE_NAME, null, getContentValues(model));
        close();
    }

    /**
     * Rewrites every column of the rows with this pumps_id. Nothing is inserted when none match.
     */
    public void updatedataAcc(EleChecklistForPumps model) {
        open();
        // The changed-row count is discarded. Null model fields become NULL in the table, and
        // every row sharing the pumps_id receives the same values.
        db.update(TABLE_NAME, getContentValues(model), PUMPS_ID + "=?",
                new String[]{model.pumps_id});
        close();
    }

    /**
     * Stores the signature ids and the place and time of signing on the row with this pumps_id.
     */
    public void updatedataSignature(String pumps_id, String updated_date, String updated_by,
                                    String location_lat, String location_long, String contractor,
                                    String client, String ncb, String reviewed_by, String approved_by,
                                    String issued_by, String action_status) {
        open();
        // Only eleven columns are written; the pump checklist answers, created_date, created_by,
        // pumps_status and qua_insp_id are not touched.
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
        // All rows matching pumps_id are updated, including older ones the select methods never
        // return.
        db.update(TABLE_NAME, values, PUMPS_ID + "=?", new String[]{pumps_id});
        close();
    }

    /**
     * Returns the newest row with this pumps_id, or null when there is none.
     */
    public EleChecklistForPumps select_all_where_pumps_id(String pumps_id) {
        open();
        EleChecklistForPumps model = null;
        // With rows of _id 4 and 9 sharing a pumps_id, descending order puts 9 first, and only
        // that row is read.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, PUMPS_ID + "=?", new String[]{pumps_id},
                null, null, KEY_ROWID + " DESC");
        // An empty result makes moveToFirst false, so null is returned.
        if (cursor.moveToFirst()) {
            model = getModel(cursor);
        }
        cursor.close();
        close();
        return model;
    }

    /**
     * Returns the newest checklist saved under this inspection record (qua_insp_id), or null.
     */
    public EleChecklistForPumps select_all_where_inspection_id(String qua_insp_id) {
        open();
        EleChecklistForPumps model = null;
        // Filters on qua_insp_id; when one inspection has several pump checklists, only the one
        // with the highest _id comes back.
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
    public List<EleChecklistForPumps> select_all_where_action_status(String action_status) {
        open();
        // Created before querying, so no match yields an empty list, not null.
        List<EleChecklistForPumps> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, ACTION_STATUS + "=?", new String[]{action_status},
                null, null, KEY_ROWID + " DESC");
        // Each row is visited once in _id-descending order; the do block is skipped when
        // moveToFirst finds nothing.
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
     * Put order is irrelevant because ContentValues is keyed by name. All 43 columns are put on
     * every call, so a full update overwrites id and created_* too.
     */
    private ContentValues getContentValues(EleChecklistForPumps model) {
        ContentValues values = new ContentValues();
        values.put(ID, model.id);
        values.put(PUMPS_ID, model.pumps_id);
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
        values.put(TYPE_OF_PUMP, model.type_of_pump);
        values.put(APPLICATION, model.application);
        values.put(HEAD, model.head);
        values.put(DISCHARGE_CAPACITY, model.discharge_capacity);
        values.put(EFFICIENCY, model.efficiency);
        values.put(CASTING, model.casting);
        values.put(BASE_FRAME_AND_FOUNDATION_BOLTS, model.base_frame_and_foundation_bolts);
        values.put(MOTOR_RATING, model.motor_rating);
        values.put(FIELD_TEST_OF_PUMPS_LEAKAGES, model.field_test_of_pumps_leakages);
        values.put(FIELD_TEST_OF_PUMPS_VIBRATION, model.field_test_of_pumps_vibration);
        values.put(PERFORMANCE_TEST_AT_MANUFACTURERS, model.performance_test_at_manufacturers);
        values.put(CONNECTING_PIPELINE, model.connecting_pipeline);
        values.put(VALVE_INSTALLED_IN_CONNECTING, model.valve_installed_in_connecting);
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
        values.put(PUMPS_STATUS, model.pumps_status);
        values.put(QUA_INSP_ID, model.qua_insp_id);
        values.put(ACTION_STATUS, model.action_status);
        return values;
    }

    /**
     * Cursor columns are in COLUMNS order, which is the constructor's order.
     */
    private EleChecklistForPumps getModel(Cursor cursor) {
        // Every column is read as a String by index; e.g. 33 is location_long, 34 contractor, 41
        // qua_insp_id. Inserting a name into COLUMNS without shifting these indexes hands later
        // values to the wrong constructor argument.
        return new EleChecklistForPumps(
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
                cursor.getString(42));
    }
}
