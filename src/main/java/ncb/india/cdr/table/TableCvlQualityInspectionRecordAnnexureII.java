/*
 * Saves and reads civil quality-inspection records in a local SQLite table, turning each
 * CvlQualityInspectionRecordAnnexureII into 44 text columns and back. getContentValues writes
 * every model field by column name. getModel rebuilds a model from a cursor whose columns follow
 * the order of COLUMNS. Lookups match quality_id or action_status and sort by _id descending, so
 * the row with the highest _id is read first. The single db field is shared: open() assigns it,
 * close() closes it, and every data method calls both itself, so callers never manage the
 * connection.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.CvlQualityInspectionRecordAnnexureII;

/**
 * Civil quality inspection record (form 25), the parent of the civil checklists. Data access for
 * tbl_cvl_quality_inspection_record_annexure_ii. Rows are found by quality_id, which the schema
 * does not make unique. Each method opens the database itself and closes it before returning.
 */
public class TableCvlQualityInspectionRecordAnnexureII {
    /**
     * Every insert, update and query here uses this one table name.
     */
    private static final String TABLE_NAME = "tbl_cvl_quality_inspection_record_annexure_ii";

    /**
     * SQLite row id, used only in ORDER BY clauses; getModel never reads it because COLUMNS leaves
     * it out.
     */
    private static final String KEY_ROWID = "_id";
    /**
     * A column of its own, separate from _id: it is projected at index 0 and written by
     * getContentValues, so updatedataAcc overwrites it as well.
     */
    private static final String ID = "id";
    /**
     * Match key for updatedataAcc, updatedataSignature and select_all_where_quality_id.
     */
    private static final String QUALITY_ID = "quality_id";
    private static final String PROJECT_ID = "project_id";
    private static final String SP_NO = "sp_no";
    private static final String DATE_OF_VISIT = "date_of_visit";
    private static final String LOCATION_STAGE_OF_INSPECTION = "location_stage_of_inspection";
    private static final String WORK_STATUS_ABOUT = "work_status_about";
    private static final String WORK_STATUS_DETAIL = "work_status_detail";
    private static final String DRAWINGS_DESIGN_TENDER_DRGS = "drawings_design_tender_drgs";
    private static final String DRAWINGS_DESIGN_COPY_NCB = "drawings_design_copy_ncb";
    private static final String DRAWING_DESIGNS_WORKING_DRGS = "drawing_designs_working_drgs";
    private static final String DRAWING_DESIGNS_WORKING_DRGS_COPY_NCB = "drawing_designs_working_drgs_copy_ncb";
    private static final String DRAWING_DESIGN_OBSERVATION_ON_DESIGN = "drawing_design_observation_on_design";
    private static final String GENERALLY_AS_PER_DRGS_AVAILABLE = "generally_as_per_drgs_available";
    private static final String WORKMANSHIP = "workmanship";
    private static final String OBSERVATION_IF_ANY = "observation_if_any";
    private static final String OTHER_OBSERVATION = "other_observation";
    private static final String FIELD_TESTS_NON_DESTRUCTIVE_TESTING_DONE = "field_tests_non_destructive_testing_done";
    private static final String FIELD_TESTS_REBOUND_HAMMER_TEST = "field_tests_rebound_hammer_test";
    private static final String SLUMP_TEST_DONE = "slump_test_done";
    private static final String SLUMP_TEST_DONE_VALUE = "slump_test_done_value";
    private static final String SILT_CONTENT_TEST_DONE = "silt_content_test_done";
    private static final String SILT_CONTENT = "silt_content";
    private static final String REVIEW_OF_RECORDS_TEST_RESULT = "review_of_records_test_result";
    private static final String REVIEW_OF_RECORDS_WORKS_REGISTER = "review_of_records_works_register";
    private static final String REVIEW_OF_RECORDS_CONCRETE_MIX = "review_of_records_concrete_mix";
    private static final String REVIEW_OF_RECORDS_BATCH_MIX = "review_of_records_batch_mix";
    private static final String SAMPLE_OF_MATERIALS = "sample_of_materials";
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
    private static final String QUALITY_STATUS = "quality_status";
    /**
     * Stored and read like any other field; no method in this class filters on it.
     */
    private static final String QUA_INSP_ID = "qua_insp_id";
    private static final String INSPECTION = "inspection";
    private static final String ACTION_STATUS = "action_status";

    /**
     * Projection for both queries; getModel depends on this exact order, from id at index 0 to
     * action_status at index 43. The created and updated columns run date, date, by, by, so
     * reordering them here without changing getModel swaps values silently.
     */
    private static final String[] COLUMNS = {
            ID, QUALITY_ID, PROJECT_ID, SP_NO, DATE_OF_VISIT, LOCATION_STAGE_OF_INSPECTION,
            WORK_STATUS_ABOUT, WORK_STATUS_DETAIL, DRAWINGS_DESIGN_TENDER_DRGS, DRAWINGS_DESIGN_COPY_NCB,
            DRAWING_DESIGNS_WORKING_DRGS, DRAWING_DESIGNS_WORKING_DRGS_COPY_NCB,
            DRAWING_DESIGN_OBSERVATION_ON_DESIGN, GENERALLY_AS_PER_DRGS_AVAILABLE, WORKMANSHIP,
            OBSERVATION_IF_ANY, OTHER_OBSERVATION, FIELD_TESTS_NON_DESTRUCTIVE_TESTING_DONE,
            FIELD_TESTS_REBOUND_HAMMER_TEST, SLUMP_TEST_DONE, SLUMP_TEST_DONE_VALUE, SILT_CONTENT_TEST_DONE,
            SILT_CONTENT, REVIEW_OF_RECORDS_TEST_RESULT, REVIEW_OF_RECORDS_WORKS_REGISTER,
            REVIEW_OF_RECORDS_CONCRETE_MIX, REVIEW_OF_RECORDS_BATCH_MIX, SAMPLE_OF_MATERIALS, CREATED_DATE,
            UPDATED_DATE, CREATED_BY, UPDATED_BY, LOCATION_LAT, LOCATION_LONG, CONTRACTOR, CLIENT, NCB,
            REVIEWED_BY, APPROVED_BY, ISSUED_BY, QUALITY_STATUS, QUA_INSP_ID, INSPECTION, ACTION_STATUS
    };

    /**
     * Made once per instance; open() asks it for a writable handle on every call, even for reads.
     */
    private DatabaseHelper dbhelper;
    /**
     * Null until open() first runs, so close() on a fresh instance throws NullPointerException.
     */
    private SQLiteDatabase db;

    public TableCvlQualityInspectionRecordAnnexureII(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    /**
     * Chaining is possible through the returned this, though every data method below already calls
     * open() itself.
     */
    public TableCvlQualityInspectionRecordAnnexureII open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    /**
     * Later calls still work, because each data method fetches a fresh handle through open().
     */
    public void close() {
        db.close();
    }

    public void insertData(CvlQualityInspectionRecordAnnexureII model) {
        open();
        // All 44 columns are supplied, and null fields are stored as SQL NULL. A rejected row
        // makes insertOrThrow throw SQLException, which skips the close() below.
        db.insertOrThrow(TABLE_NAME, null, getContentValues(model));
        close();
    }

    /**
     * Rewrites every column of the rows with this quality_id. Nothing is inserted when none match.
     */
    public void updatedataAcc(CvlQualityInspectionRecordAnnexureII model) {
        open();
        // The whole row is replaced, id and signature fields included, so a model with blank
        // fields wipes stored values. The number of changed rows is discarded, and a quality_id
        // with no match changes nothing.
        db.update(TABLE_NAME, getContentValues(model), QUALITY_ID + "=?",
                new String[]{model.quality_id});
        close();
    }

    /**
     * Stores the signature ids and the place and time of signing on the row with this quality_id.
     */
    public void updatedataSignature(String quality_id, String updated_date, String updated_by,
                                    String location_lat, String location_long, String contractor,
                                    String client, String ncb, String reviewed_by, String approved_by,
                                    String issued_by, String action_status) {
        open();
        // Only the eleven signature and location columns are touched; quality_id, the inspection
        // answers, quality_status, qua_insp_id, inspection and the created_* fields stay as
        // stored.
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
        // All rows with this quality_id get these values; none matching is not an error.
        db.update(TABLE_NAME, values, QUALITY_ID + "=?", new String[]{quality_id});
        close();
    }

    /**
     * Returns the newest row with this quality_id, or null when there is none.
     */
    public CvlQualityInspectionRecordAnnexureII select_all_where_quality_id(String quality_id) {
        open();
        CvlQualityInspectionRecordAnnexureII model = null;
        // Ordering by _id descending puts the highest _id first: if matches sit at _id 2 and _id
        // 9, the record from _id 9 is returned.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, QUALITY_ID + "=?", new String[]{quality_id},
                null, null, KEY_ROWID + " DESC");
        // When no row matches, moveToFirst returns false and the method returns null.
        if (cursor.moveToFirst()) {
            model = getModel(cursor);
        }
        cursor.close();
        // The database closes only when the query and getModel finish normally; an exception
        // leaves the cursor and database open.
        close();
        return model;
    }

    /**
     * Rows with this action_status, newest first; "0" marks rows not yet sent. Never null.
     */
    public List<CvlQualityInspectionRecordAnnexureII> select_all_where_action_status(String action_status) {
        open();
        // Created before the query, so the result is an empty list, not null, when nothing
        // matches.
        List<CvlQualityInspectionRecordAnnexureII> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, ACTION_STATUS + "=?", new String[]{action_status},
                null, null, KEY_ROWID + " DESC");
        // Each matching row is added once, in descending _id order; an empty cursor skips the
        // loop.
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
     * Fields map to columns by name, so order here is free, unlike in getModel. _id is never put,
     * so inserts leave it to the table and updates never alter it.
     */
    private ContentValues getContentValues(CvlQualityInspectionRecordAnnexureII model) {
        ContentValues values = new ContentValues();
        values.put(ID, model.id);
        values.put(QUALITY_ID, model.quality_id);
        values.put(PROJECT_ID, model.project_id);
        values.put(SP_NO, model.sp_no);
        values.put(DATE_OF_VISIT, model.date_of_visit);
        values.put(LOCATION_STAGE_OF_INSPECTION, model.location_stage_of_inspection);
        values.put(WORK_STATUS_ABOUT, model.work_status_about);
        values.put(WORK_STATUS_DETAIL, model.work_status_detail);
        values.put(DRAWINGS_DESIGN_TENDER_DRGS, model.drawings_design_tender_drgs);
        values.put(DRAWINGS_DESIGN_COPY_NCB, model.drawings_design_copy_ncb);
        values.put(DRAWING_DESIGNS_WORKING_DRGS, model.drawing_designs_working_drgs);
        values.put(DRAWING_DESIGNS_WORKING_DRGS_COPY_NCB, model.drawing_designs_working_drgs_copy_ncb);
        values.put(DRAWING_DESIGN_OBSERVATION_ON_DESIGN, model.drawing_design_observation_on_design);
        values.put(GENERALLY_AS_PER_DRGS_AVAILABLE, model.generally_as_per_drgs_available);
        values.put(WORKMANSHIP, model.workmanship);
        values.put(OBSERVATION_IF_ANY, model.observation_if_any);
        values.put(OTHER_OBSERVATION, model.other_observation);
        values.put(FIELD_TESTS_NON_DESTRUCTIVE_TESTING_DONE, model.field_tests_non_destructive_testing_done);
        values.put(FIELD_TESTS_REBOUND_HAMMER_TEST, model.field_tests_rebound_hammer_test);
        values.put(SLUMP_TEST_DONE, model.slump_test_done);
        values.put(SLUMP_TEST_DONE_VALUE, model.slump_test_done_value);
        values.put(SILT_CONTENT_TEST_DONE, model.silt_content_test_done);
        values.put(SILT_CONTENT, model.silt_content);
        values.put(REVIEW_OF_RECORDS_TEST_RESULT, model.review_of_records_test_result);
        values.put(REVIEW_OF_RECORDS_WORKS_REGISTER, model.review_of_records_works_register);
        values.put(REVIEW_OF_RECORDS_CONCRETE_MIX, model.review_of_records_concrete_mix);
        values.put(REVIEW_OF_RECORDS_BATCH_MIX, model.review_of_records_batch_mix);
        values.put(SAMPLE_OF_MATERIALS, model.sample_of_materials);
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
        values.put(QUALITY_STATUS, model.quality_status);
        values.put(QUA_INSP_ID, model.qua_insp_id);
        values.put(INSPECTION, model.inspection);
        values.put(ACTION_STATUS, model.action_status);
        return values;
    }

    /**
     * Cursor columns are in COLUMNS order, which is the constructor's order.
     */
    private CvlQualityInspectionRecordAnnexureII getModel(Cursor cursor) {
        // All 44 values are read with getString, so numbers return as text and SQL NULL returns as
        // null. Indices 0 to 43 must match COLUMNS exactly.
        return new CvlQualityInspectionRecordAnnexureII(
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
                cursor.getString(43));
    }
}
