/*
 * Keeps DG set checklists in one SQLite table and converts between EleChecklistForDGSET models and
 * table rows. The data methods share a single db field: each one calls open() to fetch a writable
 * database from the DatabaseHelper, runs one insert, update or query, and calls close(). A full
 * save maps 39 columns through getContentValues. A read projects the same 39 names through COLUMNS
 * and rebuilds the model in getModel by column index, so the order of COLUMNS and the order of
 * getModel's arguments must match. Single-row lookups order by _id descending and return only the
 * first row.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.EleChecklistForDGSET;

/**
 * Data access for tbl_ele_checklist_for_dg_set. Rows are found by dg_id, which the schema does
 * not make unique. Each method opens the database itself and closes it before returning.
 */
public class TableEleChecklistForDGSET {
    /**
     * No method here creates this table; it has to exist under this exact name before any call.
     */
    private static final String TABLE_NAME = "tbl_ele_checklist_for_dg_set";

    /**
     * Appears only in ORDER BY. It is absent from COLUMNS and from getContentValues, so its values
     * come from the table, and DESC ordering places the largest _id first.
     */
    private static final String KEY_ROWID = "_id";
    /**
     * Copied from model.id on every full write; it is a stored column distinct from _id and is not
     * used to find rows.
     */
    private static final String ID = "id";
    /**
     * Key for select_all_where_dg_id and both update methods; rows sharing a dg_id are all updated
     * together.
     */
    private static final String DG_ID = "dg_id";
    private static final String PROJECT_ID = "project_id";
    private static final String SPONSORED_PROJECT_NUMBER = "sponsored_project_number";
    private static final String LOCATION = "location";
    private static final String DATE_OF_INSPECTION = "date_of_inspection";
    private static final String DOC_WORK_ORDER = "doc_work_order";
    private static final String DOC_SPECIFICATION = "doc_specification";
    private static final String DOC_APPROVED_DRAWING = "doc_approved_drawing";
    private static final String DOC_LIST_APPROVED_MANUFACTURES = "doc_list_approved_manufactures";
    private static final String DOC_REFERENCE_IS_BIS_CODES = "doc_reference_is_bis_codes";
    private static final String DOC_BILL_OF_QUANTITY = "doc_bill_of_quantity";
    private static final String LAYOUT = "layout";
    private static final String GENERAL_MANUFACTURERS = "general_manufacturers";
    private static final String GEN_ENGINE_RATING = "gen_engine_rating";
    private static final String GEN_ENGIN_RPM = "gen_engin_rpm";
    private static final String GEN_TYPE_OF_COOLING = "gen_type_of_cooling";
    private static final String GEN_EFFICIENCY = "gen_efficiency";
    private static final String GEN_ALTERNATOR_OUTPUT = "gen_alternator_output";
    private static final String GEN_OTHER_ACCESSORIES = "gen_other_accessories";
    private static final String FIELD_VERIFYING_TECHNICAL_DATA_SHEET = "field_verifying_technical_data_sheet";
    private static final String FIELD_INSPECTION_OF_ACOUSTICS = "field_inspection_of_acoustics";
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
    private static final String DG_STATUS = "dg_status";
    /**
     * Filter column for select_all_where_inspection_id; only full writes change it.
     */
    private static final String QUA_INSP_ID = "qua_insp_id";
    /**
     * Filter column for select_all_where_action_status, also set by updatedataSignature.
     */
    private static final String ACTION_STATUS = "action_status";

    /**
     * Fixed projection whose order getModel reads by position: 0 is id, 1 is dg_id, 36 is
     * dg_status and 38 is action_status, 39 names in all. Adding a column means editing this list,
     * getContentValues, getModel and the constructor call in step, or values land in the wrong
     * fields.
     */
    private static final String[] COLUMNS = {
            ID, DG_ID, PROJECT_ID, SPONSORED_PROJECT_NUMBER, LOCATION, DATE_OF_INSPECTION, DOC_WORK_ORDER,
            DOC_SPECIFICATION, DOC_APPROVED_DRAWING, DOC_LIST_APPROVED_MANUFACTURES,
            DOC_REFERENCE_IS_BIS_CODES, DOC_BILL_OF_QUANTITY, LAYOUT, GENERAL_MANUFACTURERS,
            GEN_ENGINE_RATING, GEN_ENGIN_RPM, GEN_TYPE_OF_COOLING, GEN_EFFICIENCY, GEN_ALTERNATOR_OUTPUT,
            GEN_OTHER_ACCESSORIES, FIELD_VERIFYING_TECHNICAL_DATA_SHEET, FIELD_INSPECTION_OF_ACOUSTICS,
            TEST_CERTIFICATE, ANY_SPECIFIC_OBSERVATION, CREATED_DATE, UPDATED_DATE, CREATED_BY, UPDATED_BY,
            LOCATION_LAT, LOCATION_LONG, CONTRACTOR, CLIENT, NCB, REVIEWED_BY, APPROVED_BY, ISSUED_BY,
            DG_STATUS, QUA_INSP_ID, ACTION_STATUS
    };

    /**
     * Built once per instance; each open() asks it for the database again.
     */
    private DatabaseHelper dbhelper;
    /**
     * Holds the database from the latest open(); it is null before the first one.
     */
    private SQLiteDatabase db;

    /**
     * No database work happens here; the helper is only constructed.
     */
    public TableEleChecklistForDGSET(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    /**
     * Returns this so calls can chain. The data methods invoke it themselves, so a caller does not
     * have to.
     */
    public TableEleChecklistForDGSET open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    /**
     * Relies on db having been set by open(); called first on a fresh instance it throws
     * NullPointerException.
     */
    public void close() {
        db.close();
    }

    /**
     * Both the insert and a full update take their values from getContentValues, so the two always
     * write the same set of columns.
     */
    public void insertData(EleChecklistForDGSET model) {
        open();
        // A failed insert throws android.database.SQLException to the caller rather than returning
        // -1.
        db.insertOrThrow(TABLE_NAME, null, getContentValues(model));
        close();
    }

    /**
     * Rewrites every column of the rows with this dg_id. Nothing is inserted when none match.
     */
    public void updatedataAcc(EleChecklistForDGSET model) {
        open();
        // The same model.dg_id serves as the match value and as the new value, so the key is
        // unchanged while every other column is overwritten. That includes id, created_date,
        // created_by and qua_insp_id, and null model fields clear their columns to NULL.
        db.update(TABLE_NAME, getContentValues(model), DG_ID + "=?",
                new String[]{model.dg_id});
        close();
    }

    /**
     * Stores the signature ids and the place and time of signing on the row with this dg_id.
     */
    public void updatedataSignature(String dg_id, String updated_date, String updated_by,
                                    String location_lat, String location_long, String contractor,
                                    String client, String ncb, String reviewed_by, String approved_by,
                                    String issued_by, String action_status) {
        open();
        // Only eleven columns are written; dg_status, qua_insp_id, created_* and all checklist
        // answers are preserved.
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
        // The count returned by update is ignored, so a dg_id with no row passes silently, and
        // several rows with one dg_id all receive these values.
        db.update(TABLE_NAME, values, DG_ID + "=?", new String[]{dg_id});
        close();
    }

    /**
     * Returns the newest row with this dg_id, or null when there is none.
     */
    public EleChecklistForDGSET select_all_where_dg_id(String dg_id) {
        open();
        EleChecklistForDGSET model = null;
        // Ordering by _id descending picks the winner among duplicates. With _id 4 and 11 under
        // the same dg_id, the row with _id 11 is returned.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, DG_ID + "=?", new String[]{dg_id},
                null, null, KEY_ROWID + " DESC");
        // An empty cursor makes this false and the method returns null.
        if (cursor.moveToFirst()) {
            model = getModel(cursor);
        }
        // The model already holds copied strings, so closing the cursor and then the database does
        // not affect what is returned.
        cursor.close();
        close();
        return model;
    }

    /**
     * Returns the newest checklist saved under this inspection record (qua_insp_id), or null.
     */
    public EleChecklistForDGSET select_all_where_inspection_id(String qua_insp_id) {
        open();
        EleChecklistForDGSET model = null;
        // Same pattern keyed on qua_insp_id instead of dg_id; when one inspection id has several
        // rows, only the one with the largest _id is returned.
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
    public List<EleChecklistForDGSET> select_all_where_action_status(String action_status) {
        open();
        List<EleChecklistForDGSET> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, ACTION_STATUS + "=?", new String[]{action_status},
                null, null, KEY_ROWID + " DESC");
        // The do-while sits under moveToFirst so the first row is read before moveToNext and no
        // rows means an empty list. Matching _id values 1, 6 and 8 are returned as 8, 6, 1.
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
     * Copies all 39 model fields into a new map; null fields are put as null and end up as NULL in
     * the row.
     */
    private ContentValues getContentValues(EleChecklistForDGSET model) {
        ContentValues values = new ContentValues();
        values.put(ID, model.id);
        values.put(DG_ID, model.dg_id);
        values.put(PROJECT_ID, model.project_id);
        values.put(SPONSORED_PROJECT_NUMBER, model.sponsored_project_number);
        values.put(LOCATION, model.location);
        values.put(DATE_OF_INSPECTION, model.date_of_inspection);
        values.put(DOC_WORK_ORDER, model.doc_work_order);
        values.put(DOC_SPECIFICATION, model.doc_specification);
        values.put(DOC_APPROVED_DRAWING, model.doc_approved_drawing);
        values.put(DOC_LIST_APPROVED_MANUFACTURES, model.doc_list_approved_manufactures);
        values.put(DOC_REFERENCE_IS_BIS_CODES, model.doc_reference_is_bis_codes);
        values.put(DOC_BILL_OF_QUANTITY, model.doc_bill_of_quantity);
        values.put(LAYOUT, model.layout);
        values.put(GENERAL_MANUFACTURERS, model.general_manufacturers);
        values.put(GEN_ENGINE_RATING, model.gen_engine_rating);
        values.put(GEN_ENGIN_RPM, model.gen_engin_rpm);
        values.put(GEN_TYPE_OF_COOLING, model.gen_type_of_cooling);
        values.put(GEN_EFFICIENCY, model.gen_efficiency);
        values.put(GEN_ALTERNATOR_OUTPUT, model.gen_alternator_output);
        values.put(GEN_OTHER_ACCESSORIES, model.gen_other_accessories);
        values.put(FIELD_VERIFYING_TECHNICAL_DATA_SHEET, model.field_verifying_technical_data_sheet);
        values.put(FIELD_INSPECTION_OF_ACOUSTICS, model.field_inspection_of_acoustics);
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
        values.put(DG_STATUS, model.dg_status);
        values.put(QUA_INSP_ID, model.qua_insp_id);
        values.put(ACTION_STATUS, model.action_status);
        return values;
    }

    /**
     * Cursor columns are in COLUMNS order, which is the constructor's order.
     */
    private EleChecklistForDGSET getModel(Cursor cursor) {
        // Each column is read with getString, so the model holds text only and a NULL column
        // becomes null. The indexes 0 through 38 follow COLUMNS exactly.
        return new EleChecklistForDGSET(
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
                cursor.getString(38));
    }
}
