/*
 * Saves, rewrites and reads mechanical checklist rows as EleMechanicalQualityInspectionRecordOld
 * models, with every column held as a string. Writes go through getContentValues, which maps each
 * model field to its column by name. Reads go back through getModel, which rebuilds a model from
 * cursor positions. Those positions come from COLUMNS, so COLUMNS, getModel and the model
 * constructor must list the same 45 columns in the same order. Lookups filter on mechanical_id,
 * qua_insp_id or action_status, and each sorts by _id descending so the latest insert comes first.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.EleMechanicalQualityInspectionRecordOld;

/**
 * Mechanical records in the older layout (no inspection column), where form 15 opened as a
 * checklist is saved. Data access for tbl_cvl_mechanical_work_checklist_old. Rows are found by
 * mechanical_id, which the schema does not make unique. Each method opens the database itself and
 * closes it before returning.
 */
public class TableEleMechanicalQualityInspectionRecordOld {
    /**
     * Every statement here names this table, so the value must match the table in the database
     * that DatabaseHelper opens, or each query and write fails.
     */
    private static final String TABLE_NAME = "tbl_cvl_mechanical_work_checklist_old";

    /**
     * Used only to sort results; _id is not in COLUMNS and getContentValues never writes it, so
     * its value comes from the table itself.
     */
    private static final String KEY_ROWID = "_id";
    /**
     * The model's own id, stored as given and separate from _id; updates and lookups never match
     * on it.
     */
    private static final String ID = "id";
    private static final String MECHANICAL_ID = "mechanical_id";
    private static final String PROJECT_ID = "project_id";
    private static final String DATE_OF_VISIT = "date_of_visit";
    private static final String SP_NO = "sp_no";
    private static final String LOCATION = "location";
    private static final String REPORING_PERIOD = "reporing_period";
    private static final String REPORTED_BY = "reported_by";
    private static final String STATUS_OF_WORK = "status_of_work";
    private static final String PACKING_STORAGE_OF_MATERIAL = "packing_storage_of_material";
    private static final String INSPECTION_COVERED_DETAILS = "inspection_covered_details";
    private static final String WORK_EXECUTION_TYPE_OF_WORK = "work_execution_type_of_work";
    private static final String WORK_EXECUTION_ACCORDING_TO_DWG = "work_execution_according_to_dwg";
    private static final String WORKMANSHIP = "workmanship";
    private static final String DOC_COPY_OF_AGREEMENT = "doc_copy_of_agreement";
    private static final String DOC_CPWD = "doc_cpwd";
    private static final String DOC_BIS_CODE = "doc_bis_code";
    private static final String DOC_INSPECTION_REPORTS = "doc_inspection_reports";
    private static final String DOC_LIST_OF_APPROVED = "doc_list_of_approved";
    private static final String DETAILS_ANY_TRAMP = "details_any_tramp";
    private static final String ANY_WATER_FOUND = "any_water_found";
    private static final String APPROVED_TENDER = "approved_tender";
    private static final String SUPLIER_DATA_SHEET = "suplier_data_sheet";
    private static final String MATERIAL_TEST_CERTIFICATES = "material_test_certificates";
    private static final String TOOLS_FOR_CHECKING = "tools_for_checking";
    private static final String TESTING_FACILITIES_AT_SITE = "testing_facilities_at_site";
    private static final String OBSERVATION = "observation";
    private static final String FIELD_TESTS_MEASUREMENTS_DETAILS = "field_tests_measurements_details";
    private static final String OBSERVATION_ON_PROBLEMS_DETAILS = "observation_on_problems_details";
    private static final String MATERIALS_COLLECTED_FOR_TESTING = "materials_collected_for_testing";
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
    private static final String MECHANICAL_STATUS = "mechanical_status";
    private static final String QUA_INSP_ID = "qua_insp_id";
    /**
     * Read as a filter by select_all_where_action_status and overwritten by updatedataSignature,
     * which is how a row moves into or out of that method's results.
     */
    private static final String ACTION_STATUS = "action_status";

    /**
     * Projection for every query. Its order fixes the cursor positions getModel reads, so ID is
     * position 0, MECHANICAL_ID is 1 and ACTION_STATUS is 44. A new column has to be added here,
     * in getContentValues, and at the matching position in getModel and the model constructor.
     */
    private static final String[] COLUMNS = {
            ID, MECHANICAL_ID, PROJECT_ID, DATE_OF_VISIT, SP_NO, LOCATION, REPORING_PERIOD, REPORTED_BY,
            STATUS_OF_WORK, PACKING_STORAGE_OF_MATERIAL, INSPECTION_COVERED_DETAILS,
            WORK_EXECUTION_TYPE_OF_WORK, WORK_EXECUTION_ACCORDING_TO_DWG, WORKMANSHIP, DOC_COPY_OF_AGREEMENT,
            DOC_CPWD, DOC_BIS_CODE, DOC_INSPECTION_REPORTS, DOC_LIST_OF_APPROVED, DETAILS_ANY_TRAMP,
            ANY_WATER_FOUND, APPROVED_TENDER, SUPLIER_DATA_SHEET, MATERIAL_TEST_CERTIFICATES,
            TOOLS_FOR_CHECKING, TESTING_FACILITIES_AT_SITE, OBSERVATION, FIELD_TESTS_MEASUREMENTS_DETAILS,
            OBSERVATION_ON_PROBLEMS_DETAILS, MATERIALS_COLLECTED_FOR_TESTING, CREATED_DATE, UPDATED_DATE,
            CREATED_BY, UPDATED_BY, LOCATION_LAT, LOCATION_LONG, CONTRACTOR, CLIENT, NCB, REVIEWED_BY,
            APPROVED_BY, ISSUED_BY, MECHANICAL_STATUS, QUA_INSP_ID, ACTION_STATUS
    };

    /**
     * Built once per instance; open() asks it for the database each time a method runs.
     */
    private DatabaseHelper dbhelper;
    /**
     * Set by open() and released by close(). It is null until the first open(), so calling close()
     * first throws NullPointerException.
     */
    private SQLiteDatabase db;

    public TableEleMechanicalQualityInspectionRecordOld(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    /**
     * Returns this so a call can chain on it. getWritableDatabase may create or upgrade the
     * database on its first use, which makes the first call slower.
     */
    public TableEleMechanicalQualityInspectionRecordOld open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    /**
     * Adds one row carrying all 45 model columns. insertOrThrow throws
     * android.database.SQLException on a constraint failure instead of returning -1, and that
     * exception reaches the caller. Two inserts with the same mechanical_id store two rows; the
     * lookups then return the later one.
     */
    public void insertData(EleMechanicalQualityInspectionRecordOld model) {
        open();
        db.insertOrThrow(TABLE_NAME, null, getContentValues(model));
        close();
    }

    /**
     * Rewrites every column of the rows with this mechanical_id. Nothing is inserted when none match.
     */
    public void updatedataAcc(EleMechanicalQualityInspectionRecordOld model) {
        open();
        // model.id and every other field are written too, so a field left null in the model sets
        // its column to NULL in each matched row.
        db.update(TABLE_NAME, getContentValues(model), MECHANICAL_ID + "=?",
                new String[]{model.mechanical_id});
        close();
    }

    /**
     * Writes only the update stamp, location, sign-off names and action_status of every row with
     * this mechanical_id. The checklist answers, created_* and mechanical_status columns keep
     * their stored values. As with updatedataAcc, no row is added when none match, and a null
     * argument stores NULL in its column.
     */
    public void updatedataSignature(String mechanical_id, String updated_date, String updated_by,
                                    String location_lat, String location_long, String contractor,
                                    String client, String ncb, String reviewed_by, String approved_by,
                                    String issued_by, String action_status) {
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
        db.update(TABLE_NAME, values, MECHANICAL_ID + "=?", new String[]{mechanical_id});
        close();
    }

    /**
     * Returns the newest row with this mechanical_id, or null when there is none.
     */
    public EleMechanicalQualityInspectionRecordOld select_all_where_mechanical_id(String mechanical_id) {
        open();
        EleMechanicalQualityInspectionRecordOld model = null;
        // With several rows sharing this mechanical_id, the descending _id sort puts the latest
        // insert first, and only that row is read.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, MECHANICAL_ID + "=?", new String[]{mechanical_id},
                null, null, KEY_ROWID + " DESC");
        if (cursor.moveToFirst()) {
            model = getModel(cursor);
        }
        // The model has already copied its strings out of the cursor, so closing the cursor and
        // then the database leaves the result intact.
        cursor.close();
        close();
        return model;
    }

    /**
     * Returns the newest checklist saved under this inspection record (qua_insp_id), or null.
     */
    public EleMechanicalQualityInspectionRecordOld select_all_where_inspection_id(String qua_insp_id) {
        open();
        EleMechanicalQualityInspectionRecordOld model = null;
        // The match is exact text equality. A row saved with a null qua_insp_id holds NULL, which
        // never equals the argument, so this lookup cannot find that row.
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
    public List<EleMechanicalQualityInspectionRecordOld> select_all_where_action_status(String action_status) {
        open();
        List<EleMechanicalQualityInspectionRecordOld> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, ACTION_STATUS + "=?", new String[]{action_status},
                null, null, KEY_ROWID + " DESC");
        // moveToFirst positions the cursor on the first row, and the do-while reads that row
        // before each moveToNext. An empty result skips the loop and returns the empty list.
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
     * Fields are put by column name, so the order here does not affect writing, unlike getModel.
     * insertData and updatedataAcc both use it, so an update sets the same 45 columns an insert
     * does, id included.
     */
    private ContentValues getContentValues(EleMechanicalQualityInspectionRecordOld model) {
        ContentValues values = new ContentValues();
        values.put(ID, model.id);
        values.put(MECHANICAL_ID, model.mechanical_id);
        values.put(PROJECT_ID, model.project_id);
        values.put(DATE_OF_VISIT, model.date_of_visit);
        values.put(SP_NO, model.sp_no);
        values.put(LOCATION, model.location);
        values.put(REPORING_PERIOD, model.reporing_period);
        values.put(REPORTED_BY, model.reported_by);
        values.put(STATUS_OF_WORK, model.status_of_work);
        values.put(PACKING_STORAGE_OF_MATERIAL, model.packing_storage_of_material);
        values.put(INSPECTION_COVERED_DETAILS, model.inspection_covered_details);
        values.put(WORK_EXECUTION_TYPE_OF_WORK, model.work_execution_type_of_work);
        values.put(WORK_EXECUTION_ACCORDING_TO_DWG, model.work_execution_according_to_dwg);
        values.put(WORKMANSHIP, model.workmanship);
        values.put(DOC_COPY_OF_AGREEMENT, model.doc_copy_of_agreement);
        values.put(DOC_CPWD, model.doc_cpwd);
        values.put(DOC_BIS_CODE, model.doc_bis_code);
        values.put(DOC_INSPECTION_REPORTS, model.doc_inspection_reports);
        values.put(DOC_LIST_OF_APPROVED, model.doc_list_of_approved);
        values.put(DETAILS_ANY_TRAMP, model.details_any_tramp);
        values.put(ANY_WATER_FOUND, model.any_water_found);
        values.put(APPROVED_TENDER, model.approved_tender);
        values.put(SUPLIER_DATA_SHEET, model.suplier_data_sheet);
        values.put(MATERIAL_TEST_CERTIFICATES, model.material_test_certificates);
        values.put(TOOLS_FOR_CHECKING, model.tools_for_checking);
        values.put(TESTING_FACILITIES_AT_SITE, model.testing_facilities_at_site);
        values.put(OBSERVATION, model.observation);
        values.put(FIELD_TESTS_MEASUREMENTS_DETAILS, model.field_tests_measurements_details);
        values.put(OBSERVATION_ON_PROBLEMS_DETAILS, model.observation_on_problems_details);
        values.put(MATERIALS_COLLECTED_FOR_TESTING, model.materials_collected_for_testing);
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
        values.put(MECHANICAL_STATUS, model.mechanical_status);
        values.put(QUA_INSP_ID, model.qua_insp_id);
        values.put(ACTION_STATUS, model.action_status);
        return values;
    }

    /**
     * Cursor columns are in COLUMNS order, which is the constructor's order.
     */
    private EleMechanicalQualityInspectionRecordOld getModel(Cursor cursor) {
        // Each getString(i) reads COLUMNS[i]; for example, position 1 is mechanical_id, 42 is
        // mechanical_status and 43 is qua_insp_id. A NULL column comes back as a null string in
        // the matching field.
        return new EleMechanicalQualityInspectionRecordOld(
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
