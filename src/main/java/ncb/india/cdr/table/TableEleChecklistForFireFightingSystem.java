/*
 * Persists fire fighting system checklists in one SQLite table, mapping
 * EleChecklistForFireFightingSystem models to rows and back. Each data method takes the same path:
 * open() places a writable database from the DatabaseHelper in the shared db field, one insert,
 * update or query runs, and close() releases it. Writes build a ContentValues of all 43 columns in
 * getContentValues. Reads request the same 43 names via COLUMNS and rebuild the model in getModel
 * by column index, so the order of COLUMNS and of getModel's arguments must stay identical.
 * Lookups by fire_id or qua_insp_id return the match with the largest _id, and lookups by
 * action_status return every match.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.EleChecklistForFireFightingSystem;

/**
 * Data access for tbl_ele_checklist_for_fire_fighting_system. Rows are found by fire_id, which
 * the schema does not make unique. Each method opens the database itself and closes it before
 * returning.
 */
public class TableEleChecklistForFireFightingSystem {
    /**
     * This class never creates the table, so it must already exist with this exact name.
     */
    private static final String TABLE_NAME = "tbl_ele_checklist_for_fire_fighting_system";

    /**
     * Only used to order results. It is neither selected nor written here, so its values come from
     * the table, and DESC puts the largest _id first.
     */
    private static final String KEY_ROWID = "_id";
    /**
     * Written from model.id during inserts and full updates; it is not the row key used for
     * ordering and is never searched on.
     */
    private static final String ID = "id";
    /**
     * Match key for select_all_where_fire_id, updatedataAcc and updatedataSignature; all rows with
     * an equal fire_id are affected together.
     */
    private static final String FIRE_ID = "fire_id";
    private static final String PROJECT_ID = "project_id";
    /**
     * This table's project number column is sp_number, unlike the other two tables, which use
     * sponsored_project_number, and the model field has the same name.
     */
    private static final String SP_NUMBER = "sp_number";
    private static final String LOCATION = "location";
    private static final String DATE_OF_INSPECTION = "date_of_inspection";
    private static final String STORES = "stores";
    private static final String DOC_WORK_ORDER = "doc_work_order";
    private static final String DOC_SPECIFICTION = "doc_specifiction";
    private static final String DOC_APPROVED_DRAWINGS = "doc_approved_drawings";
    private static final String DOC_LIST_OF_APPROVED_MANUFACTURERS = "doc_list_of_approved_manufacturers";
    private static final String DOC_IS_BIS_CODES = "doc_is_bis_codes";
    private static final String DOC_BILL_OF_QUANTITY = "doc_bill_of_quantity";
    private static final String BUILDING_DESIGN = "building_design";
    private static final String LAYOUT = "layout";
    private static final String PIPES_FIRE_DIMENSIONAL_CHECKING = "pipes_fire_dimensional_checking";
    private static final String PIPES_FIRE_MATERIAL_TEST_CERTIFICATES = "pipes_fire_material_test_certificates";
    private static final String PIPES_FIRE_HYDRAULIC_PRESSURE = "pipes_fire_hydraulic_pressure";
    private static final String FITTING_DIMENSIONAL_CHECKING = "fitting_dimensional_checking";
    private static final String FITTING_MATERIAL_TEST_CERTIFICATES = "fitting_material_test_certificates";
    private static final String FITTING_HYDRAULIC_PRESSURE_TEST_CERTIFICATE = "fitting_hydraulic_pressure_test_certificate";
    private static final String FLANGE_DIMENSIONAL_CHECKING = "flange_dimensional_checking";
    private static final String FLANGE_MATERIAL_TEST_CERTIFICATES = "flange_material_test_certificates";
    private static final String FIRE_EXTINGUISHERS_MATERIAL_TEST = "fire_extinguishers_material_test";
    private static final String MOTOR_CONTROL = "motor_control";
    private static final String BASE_FRAME_FOR_PUMPS = "base_frame_for_pumps";
    private static final String PERFORMANCE_TEST_AT_MANUFACTURERS_SITE = "performance_test_at_manufacturers_site";
    /**
     * This string and the model field any_specific_obeservation must both match the stored column
     * name as written, or inserts and queries on this column fail.
     */
    private static final String ANY_SPECIFIC_OBESERVATION = "any_specific_obeservation";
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
    /**
     * Written only by full saves; updatedataSignature leaves it unchanged.
     */
    private static final String FIRE_STATUS = "fire_status";
    /**
     * Filter column for select_all_where_inspection_id; updated only by full saves.
     */
    private static final String QUA_INSP_ID = "qua_insp_id";
    /**
     * Filter column for select_all_where_action_status and one of the eleven columns
     * updatedataSignature writes.
     */
    private static final String ACTION_STATUS = "action_status";

    /**
     * Projection shared by all three queries and the order getModel depends on: 0 is id, 1 is
     * fire_id, 3 is sp_number, 40 is fire_status and 42 is action_status, 43 names in all.
     * Inserting a name in the middle moves every later index by one, so getModel and the
     * constructor call must be edited with it.
     */
    private static final String[] COLUMNS = {
            ID, FIRE_ID, PROJECT_ID, SP_NUMBER, LOCATION, DATE_OF_INSPECTION, STORES, DOC_WORK_ORDER,
            DOC_SPECIFICTION, DOC_APPROVED_DRAWINGS, DOC_LIST_OF_APPROVED_MANUFACTURERS, DOC_IS_BIS_CODES,
            DOC_BILL_OF_QUANTITY, BUILDING_DESIGN, LAYOUT, PIPES_FIRE_DIMENSIONAL_CHECKING,
            PIPES_FIRE_MATERIAL_TEST_CERTIFICATES, PIPES_FIRE_HYDRAULIC_PRESSURE,
            FITTING_DIMENSIONAL_CHECKING, FITTING_MATERIAL_TEST_CERTIFICATES,
            FITTING_HYDRAULIC_PRESSURE_TEST_CERTIFICATE, FLANGE_DIMENSIONAL_CHECKING,
            FLANGE_MATERIAL_TEST_CERTIFICATES, FIRE_EXTINGUISHERS_MATERIAL_TEST, MOTOR_CONTROL,
            BASE_FRAME_FOR_PUMPS, PERFORMANCE_TEST_AT_MANUFACTURERS_SITE, ANY_SPECIFIC_OBESERVATION,
            CREATED_DATE, UPDATED_DATE, CREATED_BY, UPDATED_BY, LOCATION_LAT, LOCATION_LONG, CONTRACTOR,
            CLIENT, NCB, REVIEWED_BY, APPROVED_BY, ISSUED_BY, FIRE_STATUS, QUA_INSP_ID, ACTION_STATUS
    };

    /**
     * Created in the constructor and reused each time open() runs.
     */
    private DatabaseHelper dbhelper;
    /**
     * Assigned by open() and null before the first call; each method that uses it opens first.
     */
    private SQLiteDatabase db;

    /**
     * Only the helper is built here; the database is touched later, by the data methods.
     */
    public TableEleChecklistForFireFightingSystem(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    /**
     * Stores the writable database and returns this for chaining; every data method below already
     * calls it.
     */
    public TableEleChecklistForFireFightingSystem open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    /**
     * Assumes open() has run; on a new instance db is still null and this throws
     * NullPointerException.
     */
    public void close() {
        db.close();
    }

    public void insertData(EleChecklistForFireFightingSystem model) {
        open();
        // On failure insertOrThrow throws android.database.SQLException to the caller, not a -1
        // result.
        db.insertOrThrow(TABLE_NAME, null, getContentValues(model));
        close();
    }

    /**
     * Rewrites every column of the rows with this fire_id. Nothing is inserted when none match.
     */
    public void updatedataAcc(EleChecklistForFireFightingSystem model) {
        open();
        // model.fire_id is both the match value and the value written to fire_id, so the key is
        // kept. Every other column, including id, created_date, created_by and qua_insp_id, is
        // replaced from the model, and any null field sets its column to NULL.
        db.update(TABLE_NAME, getContentValues(model), FIRE_ID + "=?",
                new String[]{model.fire_id});
        close();
    }

    /**
     * Stores the signature ids and the place and time of signing on the row with this fire_id.
     */
    public void updatedataSignature(String fire_id, String updated_date, String updated_by,
                                    String location_lat, String location_long, String contractor,
                                    String client, String ncb, String reviewed_by, String approved_by,
                                    String issued_by, String action_status) {
        open();
        // Exactly eleven columns go into this map: the update and signer columns plus
        // action_status. Test results, fire_status, qua_insp_id and created_* stay as stored.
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
        // The updated-row count is not returned, so a missing fire_id changes nothing without
        // notice, and duplicate fire_id rows all take these values.
        db.update(TABLE_NAME, values, FIRE_ID + "=?", new String[]{fire_id});
        close();
    }

    /**
     * Returns the newest row with this fire_id, or null when there is none.
     */
    public EleChecklistForFireFightingSystem select_all_where_fire_id(String fire_id) {
        open();
        EleChecklistForFireFightingSystem model = null;
        // The descending _id order decides between duplicates. Rows with _id 5 and 12 under one
        // fire_id yield the row with _id 12.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, FIRE_ID + "=?", new String[]{fire_id},
                null, null, KEY_ROWID + " DESC");
        // False for an empty cursor, so the method returns null when no row matches.
        if (cursor.moveToFirst()) {
            model = getModel(cursor);
        }
        // getModel has copied the values, so the returned model is unaffected when the cursor and
        // database close.
        cursor.close();
        close();
        return model;
    }

    /**
     * Returns the newest checklist saved under this inspection record (qua_insp_id), or null.
     */
    public EleChecklistForFireFightingSystem select_all_where_inspection_id(String qua_insp_id) {
        open();
        EleChecklistForFireFightingSystem model = null;
        // Keyed on qua_insp_id but otherwise the same as the fire_id lookup; for an inspection
        // with several rows, only the one with the largest _id is returned.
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
    public List<EleChecklistForFireFightingSystem> select_all_where_action_status(String action_status) {
        open();
        List<EleChecklistForFireFightingSystem> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, ACTION_STATUS + "=?", new String[]{action_status},
                null, null, KEY_ROWID + " DESC");
        // With no rows, moveToFirst fails and the list stays empty; otherwise the first row is
        // added before moveToNext advances. Matches with _id 3, 10 and 14 are listed as 14, 10, 3.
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
     * Used by both insertData and updatedataAcc, so each writes all 43 columns; null model fields
     * are put as null and stored as NULL.
     */
    private ContentValues getContentValues(EleChecklistForFireFightingSystem model) {
        ContentValues values = new ContentValues();
        values.put(ID, model.id);
        values.put(FIRE_ID, model.fire_id);
        values.put(PROJECT_ID, model.project_id);
        values.put(SP_NUMBER, model.sp_number);
        values.put(LOCATION, model.location);
        values.put(DATE_OF_INSPECTION, model.date_of_inspection);
        values.put(STORES, model.stores);
        values.put(DOC_WORK_ORDER, model.doc_work_order);
        values.put(DOC_SPECIFICTION, model.doc_specifiction);
        values.put(DOC_APPROVED_DRAWINGS, model.doc_approved_drawings);
        values.put(DOC_LIST_OF_APPROVED_MANUFACTURERS, model.doc_list_of_approved_manufacturers);
        values.put(DOC_IS_BIS_CODES, model.doc_is_bis_codes);
        values.put(DOC_BILL_OF_QUANTITY, model.doc_bill_of_quantity);
        values.put(BUILDING_DESIGN, model.building_design);
        values.put(LAYOUT, model.layout);
        values.put(PIPES_FIRE_DIMENSIONAL_CHECKING, model.pipes_fire_dimensional_checking);
        values.put(PIPES_FIRE_MATERIAL_TEST_CERTIFICATES, model.pipes_fire_material_test_certificates);
        values.put(PIPES_FIRE_HYDRAULIC_PRESSURE, model.pipes_fire_hydraulic_pressure);
        values.put(FITTING_DIMENSIONAL_CHECKING, model.fitting_dimensional_checking);
        values.put(FITTING_MATERIAL_TEST_CERTIFICATES, model.fitting_material_test_certificates);
        values.put(FITTING_HYDRAULIC_PRESSURE_TEST_CERTIFICATE, model.fitting_hydraulic_pressure_test_certificate);
        values.put(FLANGE_DIMENSIONAL_CHECKING, model.flange_dimensional_checking);
        values.put(FLANGE_MATERIAL_TEST_CERTIFICATES, model.flange_material_test_certificates);
        values.put(FIRE_EXTINGUISHERS_MATERIAL_TEST, model.fire_extinguishers_material_test);
        values.put(MOTOR_CONTROL, model.motor_control);
        values.put(BASE_FRAME_FOR_PUMPS, model.base_frame_for_pumps);
        values.put(PERFORMANCE_TEST_AT_MANUFACTURERS_SITE, model.performance_test_at_manufacturers_site);
        values.put(ANY_SPECIFIC_OBESERVATION, model.any_specific_obeservation);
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
        values.put(FIRE_STATUS, model.fire_status);
        values.put(QUA_INSP_ID, model.qua_insp_id);
        values.put(ACTION_STATUS, model.action_status);
        return values;
    }

    /**
     * Cursor columns are in COLUMNS order, which is the constructor's order.
     */
    private EleChecklistForFireFightingSystem getModel(Cursor cursor) {
        // Each value is read with getString, so every model field is a string and NULL columns
        // arrive as null. The index list must run 0 to 42 in COLUMNS order, so editing COLUMNS
        // means editing this list too.
        return new EleChecklistForFireFightingSystem(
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
