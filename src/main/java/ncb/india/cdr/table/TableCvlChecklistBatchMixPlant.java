/*
 * Moves batch-mix-plant checklist records between CvlChecklistBatchMixPlant objects and rows of
 * one SQLite table with 33 named columns. getContentValues maps each model field to its column by
 * name for writes, and getModel rebuilds a model by cursor position for reads, so COLUMNS fixes
 * the order both rely on. Each data method fills the shared db field through open and releases it
 * through close around its own work. Lookups by rmc_id or qua_insp_id return the row with the
 * highest _id, and the action_status lookup returns all matches in that order.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.CvlChecklistBatchMixPlant;

/**
 * Data access for tbl_cvl_checklist_batch_mix_plant. Rows are found by rmc_id, which the schema
 * does not make unique. Each method opens the database itself and closes it before returning.
 */
public class TableCvlChecklistBatchMixPlant {
    private static final String TABLE_NAME = "tbl_cvl_checklist_batch_mix_plant";

    /**
     * Not in COLUMNS or getContentValues; used only to sort results so the highest _id comes
     * first.
     */
    private static final String KEY_ROWID = "_id";
    /**
     * Unlike _id, id is an ordinary column: it is written from model.id and read back at cursor
     * index 0, and it plays no part in ordering or matching.
     */
    private static final String ID = "id";
    /**
     * rmc_id is the match key of both updates and of select_all_where_rmc_id; since the schema
     * does not make it unique, one update call can change several rows.
     */
    private static final String RMC_ID = "rmc_id";
    private static final String PROJECT_ID = "project_id";
    private static final String SP_NO = "sp_no";
    private static final String DATE_OF_VISIT = "date_of_visit";
    private static final String LOCATION = "location";
    private static final String SAMPLING_OF_MATERIALS = "sampling_of_materials";
    private static final String TEST_CARRIED_OUT = "test_carried_out";
    private static final String INSPECTION_OF_PLANT = "inspection_of_plant";
    private static final String TESTING_WITNESSED = "testing_witnessed";
    private static final String REPORTS_AND_RECORDS_REVIEWED = "reports_and_records_reviewed";
    private static final String BATCHING_PROCESS_TIME = "batching_process_time";
    private static final String CUBE_FILLING_WITNESSED = "cube_filling_witnessed";
    private static final String CURING_ARRANGEMENT = "curing_arrangement";
    private static final String RECORDING_OF_TEMPERATURE = "recording_of_temperature";
    private static final String ENGR_CONTRACTOR = "engr_contractor";
    private static final String ENGR_PWD = "engr_pwd";
    private static final String ENGR_NCB = "engr_ncb";
    private static final String CREATED_DATE = "created_date";
    /**
     * This column is named updated_date, the same as the updatedataSignature parameter that fills
     * it.
     */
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
    private static final String RMC_STATUS = "rmc_status";
    private static final String QUA_INSP_ID = "qua_insp_id";
    private static final String ACTION_STATUS = "action_status";

    /**
     * Index order for getModel: 0 id, 1 rmc_id, 18 created_date, 30 rmc_status, 32 action_status,
     * 33 entries in all. This array, getContentValues, getModel and the model constructor must
     * change together.
     */
    private static final String[] COLUMNS = {
            ID, RMC_ID, PROJECT_ID, SP_NO, DATE_OF_VISIT, LOCATION, SAMPLING_OF_MATERIALS, TEST_CARRIED_OUT,
            INSPECTION_OF_PLANT, TESTING_WITNESSED, REPORTS_AND_RECORDS_REVIEWED, BATCHING_PROCESS_TIME,
            CUBE_FILLING_WITNESSED, CURING_ARRANGEMENT, RECORDING_OF_TEMPERATURE, ENGR_CONTRACTOR, ENGR_PWD,
            ENGR_NCB, CREATED_DATE, UPDATED_DATE, CREATED_BY, UPDATED_BY, LOCATION_LAT, LOCATION_LONG,
            CONTRACTOR, CLIENT, NCB, REVIEWED_BY, APPROVED_BY, ISSUED_BY, RMC_STATUS, QUA_INSP_ID,
            ACTION_STATUS
    };

    private DatabaseHelper dbhelper;
    /**
     * Set only by open; close needs a preceding open on the same instance.
     */
    private SQLiteDatabase db;

    public TableCvlChecklistBatchMixPlant(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    public TableCvlChecklistBatchMixPlant open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    public void insertData(CvlChecklistBatchMixPlant model) {
        open();
        // insertOrThrow raises SQLException on a failed insert and the exception propagates to the
        // caller. No _id is supplied, so SQLite assigns the value the lookups later sort on.
        db.insertOrThrow(TABLE_NAME, null, getContentValues(model));
        close();
    }

    /**
     * Rewrites every column of the rows with this rmc_id. Nothing is inserted when none match.
     */
    public void updatedataAcc(CvlChecklistBatchMixPlant model) {
        open();
        // A null field in the model writes NULL over its column. The returned row count is
        // discarded, so an unmatched rmc_id passes silently.
        db.update(TABLE_NAME, getContentValues(model), RMC_ID + "=?",
                new String[]{model.rmc_id});
        close();
    }

    /**
     * Stores the signature ids and the place and time of signing on the row with this rmc_id.
     */
    public void updatedataSignature(String rmc_id, String updated_date, String updated_by,
                                    String location_lat, String location_long, String contractor,
                                    String client, String ncb, String reviewed_by, String approved_by,
                                    String issued_by, String action_status) {
        open();
        // Eleven columns change; rmc_status, the visit answers and engr_contractor, engr_pwd and
        // engr_ncb are left as stored.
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
        db.update(TABLE_NAME, values, RMC_ID + "=?", new String[]{rmc_id});
        close();
    }

    /**
     * Returns the newest row with this rmc_id, or null when there is none.
     */
    public CvlChecklistBatchMixPlant select_all_where_rmc_id(String rmc_id) {
        open();
        CvlChecklistBatchMixPlant model = null;
        // Example: rows with _id 2 and 5 share an rmc_id; descending order puts 5 first, so only
        // that row is returned. A null rmc_id cannot be bound and the query throws
        // IllegalArgumentException.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, RMC_ID + "=?", new String[]{rmc_id},
                null, null, KEY_ROWID + " DESC");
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
    public CvlChecklistBatchMixPlant select_all_where_inspection_id(String qua_insp_id) {
        open();
        CvlChecklistBatchMixPlant model = null;
        // Keyed on qua_insp_id; when an inspection has several batch-plant checklists, only the
        // one with the highest _id is visible here.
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
    public List<CvlChecklistBatchMixPlant> select_all_where_action_status(String action_status) {
        open();
        List<CvlChecklistBatchMixPlant> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, ACTION_STATUS + "=?", new String[]{action_status},
                null, null, KEY_ROWID + " DESC");
        if (cursor.moveToFirst()) {
            // Entered only after moveToFirst succeeds, so each row, the first one included, is
            // converted exactly once.
            do {
                list.add(getModel(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return list;
    }

    private ContentValues getContentValues(CvlChecklistBatchMixPlant model) {
        // Puts every one of the 33 COLUMNS, id included; leaving one out would make updatedataAcc
        // keep that column's old value.
        ContentValues values = new ContentValues();
        values.put(ID, model.id);
        values.put(RMC_ID, model.rmc_id);
        values.put(PROJECT_ID, model.project_id);
        values.put(SP_NO, model.sp_no);
        values.put(DATE_OF_VISIT, model.date_of_visit);
        values.put(LOCATION, model.location);
        values.put(SAMPLING_OF_MATERIALS, model.sampling_of_materials);
        values.put(TEST_CARRIED_OUT, model.test_carried_out);
        values.put(INSPECTION_OF_PLANT, model.inspection_of_plant);
        values.put(TESTING_WITNESSED, model.testing_witnessed);
        values.put(REPORTS_AND_RECORDS_REVIEWED, model.reports_and_records_reviewed);
        values.put(BATCHING_PROCESS_TIME, model.batching_process_time);
        values.put(CUBE_FILLING_WITNESSED, model.cube_filling_witnessed);
        values.put(CURING_ARRANGEMENT, model.curing_arrangement);
        values.put(RECORDING_OF_TEMPERATURE, model.recording_of_temperature);
        values.put(ENGR_CONTRACTOR, model.engr_contractor);
        values.put(ENGR_PWD, model.engr_pwd);
        values.put(ENGR_NCB, model.engr_ncb);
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
        values.put(RMC_STATUS, model.rmc_status);
        values.put(QUA_INSP_ID, model.qua_insp_id);
        values.put(ACTION_STATUS, model.action_status);
        return values;
    }

    /**
     * Cursor columns are in COLUMNS order, which is the constructor's order.
     */
    private CvlChecklistBatchMixPlant getModel(Cursor cursor) {
        // Index i maps to COLUMNS[i], for example 4 is date_of_visit and 16 is engr_pwd. NULL
        // columns arrive as null through Cursor.getString.
        return new CvlChecklistBatchMixPlant(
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
                cursor.getString(32));
    }
}
