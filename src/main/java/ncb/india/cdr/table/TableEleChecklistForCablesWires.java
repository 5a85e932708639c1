/*
 * Stores and reads the cables-and-wires checklist in a local SQLite table. On the way in, each
 * EleChecklistForCablesWires model is turned into ContentValues; on the way out, each cursor row
 * is turned back into a model. Each data method calls open() to get a writable database from
 * DatabaseHelper into the db field, runs one insert, update or query, and then calls close(), so
 * callers open and close nothing themselves. Writes go through getContentValues, which covers
 * every column except _id, or through updatedataSignature, which touches only the sign-off
 * columns. All reads select COLUMNS and pass each row to getModel, whose positional indexes rely
 * on COLUMNS matching the model constructor's order.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.EleChecklistForCablesWires;

/**
 * Data access for tbl_ele_checklist_for_cables_wires. Rows are found by cables_id, which the
 * schema does not make unique. Each method opens the database itself and closes it before
 * returning.
 */
public class TableEleChecklistForCablesWires {
    /**
     * Every insert, update and query here names this table, so it must match the table name in the
     * database schema.
     */
    private static final String TABLE_NAME = "tbl_ele_checklist_for_cables_wires";

    /**
     * _id is never selected or written by this class; it is used only to order query results so
     * that the row with the largest _id comes first.
     */
    private static final String KEY_ROWID = "_id";
    private static final String ID = "id";
    private static final String CABLES_ID = "cables_id";
    private static final String PROJECT_ID = "project_id";
    private static final String SPONSORED_PROJECT_NUMBER = "sponsored_project_number";
    private static final String LOCATION = "location";
    private static final String DATE_OF_INSPECTION = "date_of_inspection";
    private static final String DOC_WORK_ORDER = "doc_work_order";
    private static final String DOC_SPECIFICATION = "doc_specification";
    private static final String DOC_APPROVED_DRAWINGS = "doc_approved_drawings";
    private static final String DOC_LIST_OF_APPROVED_MANUFACTURERS = "doc_list_of_approved_manufacturers";
    private static final String DOC_REFERENCE_IS_BIS_CODES = "doc_reference_is_bis_codes";
    private static final String DOC_BILL_OF_QUANTITY = "doc_bill_of_quantity";
    private static final String LAYOUT = "layout";
    private static final String GEN_TYPE_OF_CABLES = "gen_type_of_cables";
    private static final String GEN_MAKE = "gen_make";
    private static final String GEN_CONDUCTOR = "gen_conductor";
    private static final String GEN_ARMOURED = "gen_armoured";
    private static final String GEN_DIMENSIONS = "gen_dimensions";
    private static final String GEN_NO_OF_CORES = "gen_no_of_cores";
    private static final String GEN_INSULATION = "gen_insulation";
    private static final String FIELD_STORAGE_HANDLING = "field_storage_handling";
    private static final String FIELD_LAYING_DRESSING = "field_laying_dressing";
    private static final String FIELD_OVERALL_WORKMANSHIP = "field_overall_workmanship";
    private static final String TEST_CERTIFICATE = "test_certificate";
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
    private static final String CABLES_STATUS = "cables_status";
    private static final String QUA_INSP_ID = "qua_insp_id";
    private static final String ACTION_STATUS = "action_status";

    /**
     * This selection list is used by every query, and its order fixes each column's cursor index:
     * getModel reads index 0 as id, 1 as cables_id and 39 as action_status. Adding, removing or
     * moving an entry needs the same change in getModel and in the model constructor.
     */
    private static final String[] COLUMNS = {
            ID, CABLES_ID, PROJECT_ID, SPONSORED_PROJECT_NUMBER, LOCATION, DATE_OF_INSPECTION,
            DOC_WORK_ORDER, DOC_SPECIFICATION, DOC_APPROVED_DRAWINGS, DOC_LIST_OF_APPROVED_MANUFACTURERS,
            DOC_REFERENCE_IS_BIS_CODES, DOC_BILL_OF_QUANTITY, LAYOUT, GEN_TYPE_OF_CABLES, GEN_MAKE,
            GEN_CONDUCTOR, GEN_ARMOURED, GEN_DIMENSIONS, GEN_NO_OF_CORES, GEN_INSULATION,
            FIELD_STORAGE_HANDLING, FIELD_LAYING_DRESSING, FIELD_OVERALL_WORKMANSHIP, TEST_CERTIFICATE,
            ANY_SPECIFIC_OBSERVATION, CREATED_DATE, UPDATED_DATE, CREATED_BY, UPDATED_BY, LOCATION_LAT,
            LOCATION_LONG, CONTRACTOR, CLIENT, NCB, REVIEWED_BY, APPROVED_BY, ISSUED_BY, CABLES_STATUS,
            QUA_INSP_ID, ACTION_STATUS
    };

    private DatabaseHelper dbhelper;
    /**
     * This field is shared by every method and replaced on each open(). It is null on a new
     * instance until the first open().
     */
    private SQLiteDatabase db;

    public TableEleChecklistForCablesWires(Context context) {
        // The constructor only builds the helper; no database is opened until a method calls
        // open().
        dbhelper = new DatabaseHelper(context);
    }

    public TableEleChecklistForCablesWires open() {
        // Every data method below calls open() first, so outside callers need not. It returns this
        // so the call can be chained.
        db = dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        // Needs a prior open(): db starts as null, so calling close() on a fresh instance throws a
        // NullPointerException.
        db.close();
    }

    public void insertData(EleChecklistForCablesWires model) {
        open();
        // insertOrThrow raises an SQLException when the row cannot be added, for example on a
        // constraint failure, where insert would return -1. The exception propagates to the
        // caller.
        db.insertOrThrow(TABLE_NAME, null, getContentValues(model));
        close();
    }

    /**
     * Rewrites every column of the rows with this cables_id. Nothing is inserted when none match.
     */
    public void updatedataAcc(EleChecklistForCablesWires model) {
        open();
        // The WHERE value is the model's own cables_id, and getContentValues writes cables_id
        // back, so the key keeps its value. Every other column, including id, qua_insp_id and the
        // two status columns, is overwritten, and null model fields become NULL. The count of
        // changed rows that update returns is discarded.
        db.update(TABLE_NAME, getContentValues(model), CABLES_ID + "=?",
                new String[]{model.cables_id});
        close();
    }

    /**
     * Stores the signature ids and the place and time of signing on the row with this cables_id.
     */
    public void updatedataSignature(String cables_id, String updated_date, String updated_by,
                                    String location_lat, String location_long, String contractor,
                                    String client, String ncb, String reviewed_by, String approved_by,
                                    String issued_by, String action_status) {
        open();
        // Only these eleven columns go into the update. The answers, created_date, created_by,
        // cables_status and qua_insp_id keep their stored values.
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
        // Every row whose cables_id equals the argument receives these values. No row count is
        // returned, so an unknown cables_id changes nothing and raises no error.
        db.update(TABLE_NAME, values, CABLES_ID + "=?", new String[]{cables_id});
        close();
    }

    /**
     * Returns the newest row with this cables_id, or null when there is none.
     */
    public EleChecklistForCablesWires select_all_where_cables_id(String cables_id) {
        open();
        EleChecklistForCablesWires model = null;
        // Ordering by _id descending puts the highest _id first. When several rows share the
        // cables_id, only that row is read and the others are ignored.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, CABLES_ID + "=?", new String[]{cables_id},
                null, null, KEY_ROWID + " DESC");
        // moveToFirst returns false on an empty result, so model stays null.
        if (cursor.moveToFirst()) {
            model = getModel(cursor);
        }
        // The cursor is closed before close() shuts the database. The returned model holds only
        // strings, so it does not depend on either.
        cursor.close();
        close();
        return model;
    }

    /**
     * Returns the newest checklist saved under this inspection record (qua_insp_id), or null.
     */
    public EleChecklistForCablesWires select_all_where_inspection_id(String qua_insp_id) {
        open();
        EleChecklistForCablesWires model = null;
        // Keyed on qua_insp_id instead of cables_id. If one inspection has several checklists,
        // only the one with the largest _id is returned.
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
    public List<EleChecklistForCablesWires> select_all_where_action_status(String action_status) {
        open();
        List<EleChecklistForCablesWires> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, ACTION_STATUS + "=?", new String[]{action_status},
                null, null, KEY_ROWID + " DESC");
        // The do/while after moveToFirst adds the current row before stepping on, so every match
        // is read. An empty result skips the loop and returns the empty list. For example,
        // matching rows with _id 7, 4 and 9 come back in the order 9, 7, 4.
        if (cursor.moveToFirst()) {
            do {
                list.add(getModel(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return list;
    }

    private ContentValues getContentValues(EleChecklistForCablesWires model) {
        ContentValues values = new ContentValues();
        // Puts all 40 entries of COLUMNS; _id is left out, so its value on insert is set by the
        // table definition. Putting a null field stores SQL NULL.
        values.put(ID, model.id);
        // The lookup key is included, so both insertData and updatedataAcc write it.
        values.put(CABLES_ID, model.cables_id);
        values.put(PROJECT_ID, model.project_id);
        values.put(SPONSORED_PROJECT_NUMBER, model.sponsored_project_number);
        values.put(LOCATION, model.location);
        values.put(DATE_OF_INSPECTION, model.date_of_inspection);
        values.put(DOC_WORK_ORDER, model.doc_work_order);
        values.put(DOC_SPECIFICATION, model.doc_specification);
        values.put(DOC_APPROVED_DRAWINGS, model.doc_approved_drawings);
        values.put(DOC_LIST_OF_APPROVED_MANUFACTURERS, model.doc_list_of_approved_manufacturers);
        values.put(DOC_REFERENCE_IS_BIS_CODES, model.doc_reference_is_bis_codes);
        values.put(DOC_BILL_OF_QUANTITY, model.doc_bill_of_quantity);
        values.put(LAYOUT, model.layout);
        values.put(GEN_TYPE_OF_CABLES, model.gen_type_of_cables);
        values.put(GEN_MAKE, model.gen_make);
        values.put(GEN_CONDUCTOR, model.gen_conductor);
        values.put(GEN_ARMOURED, model.gen_armoured);
        values.put(GEN_DIMENSIONS, model.gen_dimensions);
        values.put(GEN_NO_OF_CORES, model.gen_no_of_cores);
        values.put(GEN_INSULATION, model.gen_insulation);
        values.put(FIELD_STORAGE_HANDLING, model.field_storage_handling);
        values.put(FIELD_LAYING_DRESSING, model.field_laying_dressing);
        values.put(FIELD_OVERALL_WORKMANSHIP, model.field_overall_workmanship);
        values.put(TEST_CERTIFICATE, model.test_certificate);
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
        values.put(CABLES_STATUS, model.cables_status);
        values.put(QUA_INSP_ID, model.qua_insp_id);
        values.put(ACTION_STATUS, model.action_status);
        return values;
    }

    /**
     * Cursor columns are in COLUMNS order, which is the constructor's order.
     */
    private EleChecklistForCablesWires getModel(Cursor cursor) {
        // Each index is the column's position in COLUMNS; for example, index 23 is
        // test_certificate and 24 is any_specific_observation. getString returns null for a NULL
        // column, so missing values reach the model as null.
        return new EleChecklistForCablesWires(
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
