/*
 * Maps CvlRigidPavementChecklist objects to and from rows of one SQLite table, with 95 named
 * columns kept in step with the model's fields. Writes go through getContentValues, which turns
 * every model field into a column value. Reads go through getModel, which rebuilds a model from a
 * cursor row fetched with the COLUMNS projection. Every public insert, update and select method
 * first calls open(), which stores a writable handle in the shared db field, then runs its
 * statement and then calls close(). Lookups filter on rigid_id, qua_insp_id or action_status and
 * sort by the _id row key, descending.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.CvlRigidPavementChecklist;

/**
 * Data access for tbl_rigid_pavement_checklist. Rows are found by rigid_id, which the schema does
 * not make unique. Each method opens the database itself and closes it before returning.
 */
public class TableCvlRigidPavementChecklist {
    /**
     * Every statement in the class targets this one table name, so renaming the table means
     * changing only this constant.
     */
    private static final String TABLE_NAME = "tbl_rigid_pavement_checklist";

    /**
     * The SQLite row key is used only in ORDER BY clauses. It is not in COLUMNS and
     * getContentValues never sets it, so its value comes from the database on insert and never
     * reaches the model.
     */
    private static final String KEY_ROWID = "_id";
    /**
     * This id column is separate from _id: its value is copied from model.id on every insert and
     * full update, and it is read back as index 0 in getModel.
     */
    private static final String ID = "id";
    /**
     * rigid_id is the match key for both update methods and for select_all_where_rigid_id. Every
     * row sharing a value is affected by an update, because nothing here limits the count.
     */
    private static final String RIGID_ID = "rigid_id";
    private static final String PROJECT_ID = "project_id";
    private static final String DATED = "dated";
    private static final String TIME_PERIOD = "time_period";
    private static final String SP_NO = "sp_no";
    private static final String LOCATION = "location";
    /**
     * Most checklist items come as a group of up to three columns: a checked flag, a measurement
     * and an observation. Some items lack one of them, such as dry_sub_grade, which has no
     * measurement column, so each group must be matched to the model by name, not by pattern.
     */
    private static final String DRY_LEAN_CONCRETE_CHECKED = "dry_lean_concrete_checked";
    private static final String DRY_LEAN_CONCRETE_MEASUREMENT = "dry_lean_concrete_measurement";
    private static final String DRY_LEAN_CONCRETE_OBSERVATION = "dry_lean_concrete_observation";
    private static final String DRY_SUB_GRADE_CHECKED = "dry_sub_grade_checked";
    private static final String DRY_SUB_GRADE_OBSERVATION = "dry_sub_grade_observation";
    private static final String DRY_BATCH_MIX_CHECKED = "dry_batch_mix_checked";
    private static final String DRY_BATCH_MIX_OBSERVATION = "dry_batch_mix_observation";
    private static final String DRY_CAMBER_OF_SUBGRADE_CHECKED = "dry_camber_of_subgrade_checked";
    private static final String DRY_CAMBER_OF_SUBGRADE_MEASUREMENT = "dry_camber_of_subgrade_measurement";
    private static final String DRY_CAMBER_OF_SUBGRADE_OBSERVATION = "dry_camber_of_subgrade_observation";
    private static final String GRANULAR_SUB_BASE_CHECKED = "granular_sub_base_checked";
    private static final String GRANULAR_SUB_BASE_MEASUREMENT = "granular_sub_base_measurement";
    private static final String GRANULAR_SUB_BASE_OBSERVATION = "granular_sub_base_observation";
    private static final String GRANULAR_GRADING_AS_PER_SPECIFICATION_CHECKED = "granular_grading_as_per_specification_checked";
    private static final String GRANULAR_GRADING_AS_PER_SPECIFICATION_OBSERVATION = "granular_grading_as_per_specification_observation";
    private static final String GRANULAR_FIELD_DENSITY_CHECKED = "granular_field_density_checked";
    private static final String GRANULAR_FIELD_DENSITY_MEASUREMENT = "granular_field_density_measurement";
    private static final String GRANULAR_FIELD_DENSITY_OBSERVATION = "granular_field_density_observation";
    private static final String GRANULAR_CAMBER_CHECKED = "granular_camber_checked";
    private static final String GRANULAR_CAMBER_MEASUREMENT = "granular_camber_measurement";
    private static final String GRANULAR_CAMBER_OBSERVATION = "granular_camber_observation";
    private static final String CEMENT_CONCRETE_PAVEMENT_CHECKED = "cement_concrete_pavement_checked";
    private static final String CEMENT_CONCRETE_PAVEMENT_MEASUREMENT = "cement_concrete_pavement_measurement";
    private static final String CEMENT_SHUTTERING_CHECKED = "cement_shuttering_checked";
    private static final String CEMENT_SHUTTERING_OBSERVATION = "cement_shuttering_observation";
    private static final String CEMENT_DOWEL_BARS_CHECKED = "cement_dowel_bars_checked";
    private static final String CEMENT_DOWEL_BARS_MEASUREMENT = "cement_dowel_bars_measurement";
    private static final String CEMENT_DOWEL_BARS_OBSERVATION = "cement_dowel_bars_observation";
    private static final String CEMENT_TIE_BARS_CHECKED = "cement_tie_bars_checked";
    private static final String CEMENT_TIE_BARS_MEASUREMENT = "cement_tie_bars_measurement";
    private static final String CEMENT_TIE_BARS_OBSERVATION = "cement_tie_bars_observation";
    private static final String CEMENT_BATCH_MIX_PRINTOUTS_CHECKED = "cement_batch_mix_printouts_checked";
    private static final String CEMENT_BATCH_MIX_PRINTOUTS_OBSERVATION = "cement_batch_mix_printouts_observation";
    private static final String CEMENT_SCREED_BOARD_CHECKED = "cement_screed_board_checked";
    private static final String CEMENT_SCREED_BOARD_OBSERVATION = "cement_screed_board_observation";
    private static final String CEMENT_VACUUM_CHECKED = "cement_vacuum_checked";
    private static final String CEMENT_VACUUM_OBSERVATION = "cement_vacuum_observation";
    private static final String CEMENT_FLOATER_CHECKED = "cement_floater_checked";
    private static final String CEMENT_FLOATER_OBSERVATION = "cement_floater_observation";
    private static final String CEMENT_THICKNESS_OF_PAVEMENT_CHECKED = "cement_thickness_of_pavement_checked";
    private static final String CEMENT_THICKNESS_OF_PAVEMENT_MEASUREMENT = "cement_thickness_of_pavement_measurement";
    private static final String CEMENT_THICKNESS_OF_PAVEMENT_OBSERVATION = "cement_thickness_of_pavement_observation";
    private static final String CEMENT_BROOMING_CHECKED = "cement_brooming_checked";
    private static final String CEMENT_BROOMING_MEASUREMENT = "cement_brooming_measurement";
    private static final String CEMENT_CAMBER_CHECKED = "cement_camber_checked";
    private static final String CEMENT_CAMBER_MEASUREMENT = "cement_camber_measurement";
    private static final String CEMENT_CAMBER_OBSERVATION = "cement_camber_observation";
    private static final String CEMENT_LONGITUDINAL_CHECKED = "cement_longitudinal_checked";
    private static final String CEMENT_LONGITUDINAL_MEASUREMENT = "cement_longitudinal_measurement";
    private static final String CEMENT_LONGITUDINAL_OBSERVATION = "cement_longitudinal_observation";
    private static final String POST_CONCRETING_CHECKED = "post_concreting_checked";
    private static final String POST_CONCRETING_MEASUREMENT = "post_concreting_measurement";
    private static final String POST_SURFACE_CHECKED = "post_surface_checked";
    private static final String POST_SURFACE_MEASUREMENT = "post_surface_measurement";
    private static final String POST_SURFACE_OBSERVATION = "post_surface_observation";
    private static final String POST_VISUAL_CRACKS_CHECKED = "post_visual_cracks_checked";
    private static final String POST_VISUAL_CRACKS_MEASUREMENT = "post_visual_cracks_measurement";
    private static final String POST_VISUAL_CRACKS_OBSERVATION = "post_visual_cracks_observation";
    private static final String POST_JOINT_CUTTING_CHECKED = "post_joint_cutting_checked";
    private static final String POST_JOINT_CUTTING_MEASUREMENT = "post_joint_cutting_measurement";
    private static final String POST_JOINT_CUTTING_OBSERVATION = "post_joint_cutting_observation";
    private static final String POST_CURING_ARRANGEMENT_CHECKED = "post_curing_arrangement_checked";
    private static final String POST_CURING_ARRANGEMENT_MEASUREMENT = "post_curing_arrangement_measurement";
    private static final String POST_CURING_ARRANGEMENT_OBSERVATION = "post_curing_arrangement_observation";
    private static final String DOWEL_BARS_CHECKED = "dowel_bars_checked";
    private static final String DOWEL_BARS_MEASUREMENT = "dowel_bars_measurement";
    private static final String DOWEL_BARS_OBSERVATION = "dowel_bars_observation";
    private static final String DOWEL_SLEEVES_CHECKED = "dowel_sleeves_checked";
    private static final String DOWEL_SLEEVES_MEASUREMENT = "dowel_sleeves_measurement";
    private static final String DOWEL_SLEEVES_OBSERVATION = "dowel_sleeves_observation";
    private static final String DOWEL_SPACING_CHECKED = "dowel_spacing_checked";
    private static final String DOWEL_SPACING_MEASUREMENT = "dowel_spacing_measurement";
    private static final String DOWEL_SPACING_OBSERVATION = "dowel_spacing_observation";
    /**
     * From here on come the audit, location and signature columns. updatedataSignature rewrites
     * updated_date and updated_by, location_lat and location_long, the six signer columns from
     * contractor to issued_by, and action_status. It leaves created_date, created_by, rigid_status
     * and qua_insp_id as they were.
     */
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
    private static final String RIGID_STATUS = "rigid_status";
    private static final String QUA_INSP_ID = "qua_insp_id";
    private static final String ACTION_STATUS = "action_status";

    /**
     * The position of each name here is what getModel relies on. Index 0 is id, index 1 is
     * rigid_id, index 93 is qua_insp_id and index 94 is action_status, giving 95 entries in all. A
     * new column needs four matching edits: its constant, an entry here at the same position as
     * its constructor parameter, a put in getContentValues, and a getString index in getModel.
     */
    private static final String[] COLUMNS = {
            ID, RIGID_ID, PROJECT_ID, DATED, TIME_PERIOD, SP_NO, LOCATION, DRY_LEAN_CONCRETE_CHECKED,
            DRY_LEAN_CONCRETE_MEASUREMENT, DRY_LEAN_CONCRETE_OBSERVATION, DRY_SUB_GRADE_CHECKED,
            DRY_SUB_GRADE_OBSERVATION, DRY_BATCH_MIX_CHECKED, DRY_BATCH_MIX_OBSERVATION,
            DRY_CAMBER_OF_SUBGRADE_CHECKED, DRY_CAMBER_OF_SUBGRADE_MEASUREMENT,
            DRY_CAMBER_OF_SUBGRADE_OBSERVATION, GRANULAR_SUB_BASE_CHECKED, GRANULAR_SUB_BASE_MEASUREMENT,
            GRANULAR_SUB_BASE_OBSERVATION, GRANULAR_GRADING_AS_PER_SPECIFICATION_CHECKED,
            GRANULAR_GRADING_AS_PER_SPECIFICATION_OBSERVATION, GRANULAR_FIELD_DENSITY_CHECKED,
            GRANULAR_FIELD_DENSITY_MEASUREMENT, GRANULAR_FIELD_DENSITY_OBSERVATION, GRANULAR_CAMBER_CHECKED,
            GRANULAR_CAMBER_MEASUREMENT, GRANULAR_CAMBER_OBSERVATION, CEMENT_CONCRETE_PAVEMENT_CHECKED,
            CEMENT_CONCRETE_PAVEMENT_MEASUREMENT, CEMENT_SHUTTERING_CHECKED, CEMENT_SHUTTERING_OBSERVATION,
            CEMENT_DOWEL_BARS_CHECKED, CEMENT_DOWEL_BARS_MEASUREMENT, CEMENT_DOWEL_BARS_OBSERVATION,
            CEMENT_TIE_BARS_CHECKED, CEMENT_TIE_BARS_MEASUREMENT, CEMENT_TIE_BARS_OBSERVATION,
            CEMENT_BATCH_MIX_PRINTOUTS_CHECKED, CEMENT_BATCH_MIX_PRINTOUTS_OBSERVATION,
            CEMENT_SCREED_BOARD_CHECKED, CEMENT_SCREED_BOARD_OBSERVATION, CEMENT_VACUUM_CHECKED,
            CEMENT_VACUUM_OBSERVATION, CEMENT_FLOATER_CHECKED, CEMENT_FLOATER_OBSERVATION,
            CEMENT_THICKNESS_OF_PAVEMENT_CHECKED, CEMENT_THICKNESS_OF_PAVEMENT_MEASUREMENT,
            CEMENT_THICKNESS_OF_PAVEMENT_OBSERVATION, CEMENT_BROOMING_CHECKED, CEMENT_BROOMING_MEASUREMENT,
            CEMENT_CAMBER_CHECKED, CEMENT_CAMBER_MEASUREMENT, CEMENT_CAMBER_OBSERVATION,
            CEMENT_LONGITUDINAL_CHECKED, CEMENT_LONGITUDINAL_MEASUREMENT, CEMENT_LONGITUDINAL_OBSERVATION,
            POST_CONCRETING_CHECKED, POST_CONCRETING_MEASUREMENT, POST_SURFACE_CHECKED,
            POST_SURFACE_MEASUREMENT, POST_SURFACE_OBSERVATION, POST_VISUAL_CRACKS_CHECKED,
            POST_VISUAL_CRACKS_MEASUREMENT, POST_VISUAL_CRACKS_OBSERVATION, POST_JOINT_CUTTING_CHECKED,
            POST_JOINT_CUTTING_MEASUREMENT, POST_JOINT_CUTTING_OBSERVATION, POST_CURING_ARRANGEMENT_CHECKED,
            POST_CURING_ARRANGEMENT_MEASUREMENT, POST_CURING_ARRANGEMENT_OBSERVATION, DOWEL_BARS_CHECKED,
            DOWEL_BARS_MEASUREMENT, DOWEL_BARS_OBSERVATION, DOWEL_SLEEVES_CHECKED, DOWEL_SLEEVES_MEASUREMENT,
            DOWEL_SLEEVES_OBSERVATION, DOWEL_SPACING_CHECKED, DOWEL_SPACING_MEASUREMENT,
            DOWEL_SPACING_OBSERVATION, CREATED_DATE, UPDATED_DATE, CREATED_BY, UPDATED_BY, LOCATION_LAT,
            LOCATION_LONG, CONTRACTOR, CLIENT, NCB, REVIEWED_BY, APPROVED_BY, ISSUED_BY, RIGID_STATUS,
            QUA_INSP_ID, ACTION_STATUS
    };

    /**
     * The helper is built once per instance and reused by every open() call. A new handle is
     * requested from it each time rather than kept across methods.
     */
    private DatabaseHelper dbhelper;
    /**
     * This field is shared by all methods and is only set inside open(). It stays null until the
     * first open(), so close() must not be called before open() has run at least once.
     */
    private SQLiteDatabase db;

    /**
     * Only the helper is created here; no database is opened until a data method or open() is
     * called.
     */
    public TableCvlRigidPavementChecklist(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    /**
     * Returning this lets a caller chain the call. Each call overwrites db with the handle the
     * helper returns.
     */
    public TableCvlRigidPavementChecklist open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes whatever handle open() last stored. Each public data method calls this itself just
     * before it returns.
     */
    public void close() {
        db.close();
    }

    /**
     * insertOrThrow raises SQLException instead of returning -1 when the row cannot be written, so
     * a failed insert reaches the caller as an exception. Inserting the same model twice adds two
     * rows with the same rigid_id. The lookups then return the one with the higher _id.
     */
    public void insertData(CvlRigidPavementChecklist model) {
        open();
        db.insertOrThrow(TABLE_NAME, null, getContentValues(model));
        close();
    }

    /**
     * Rewrites every column of the rows with this rigid_id. Nothing is inserted when none match.
     */
    public void updatedataAcc(CvlRigidPavementChecklist model) {
        // All 95 values from getContentValues are written, including id, qua_insp_id and
        // action_status. A field left null in the model therefore sets its column to NULL rather
        // than keeping the stored value. The count of changed rows returned by update is
        // discarded, so callers cannot tell whether any row matched.
        open();
        db.update(TABLE_NAME, getContentValues(model), RIGID_ID + "=?",
                new String[]{model.rigid_id});
        close();
    }

    /**
     * Stores the signature ids and the place and time of signing on the row with this rigid_id.
     */
    public void updatedataSignature(String rigid_id, String updated_date, String updated_by,
                                    String location_lat, String location_long, String contractor,
                                    String client, String ncb, String reviewed_by, String approved_by,
                                    String issued_by, String action_status) {
        // Only the eleven columns put below are sent, so the checklist answers and the creation
        // fields on the row survive this update unchanged.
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
        // action_status is set here along with the signatures. select_all_where_action_status
        // filters on this column, so this call decides which status list a row appears in.
        values.put(ACTION_STATUS, action_status);
        // If several rows share this rigid_id, every one of them receives the same signature
        // values.
        db.update(TABLE_NAME, values, RIGID_ID + "=?", new String[]{rigid_id});
        close();
    }

    /**
     * Returns the newest row with this rigid_id, or null when there is none.
     */
    public CvlRigidPavementChecklist select_all_where_rigid_id(String rigid_id) {
        open();
        // Stays null unless the query returns at least one row, which is how a missing rigid_id
        // reaches the caller.
        CvlRigidPavementChecklist model = null;
        // The projection is COLUMNS, so the cursor's column order is the one getModel reads. _id
        // is not projected but SQLite can still sort on it. For example, rows with _id 3 and 7 and
        // the same rigid_id come back as 7 then 3, and only row 7 is turned into a model.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, RIGID_ID + "=?", new String[]{rigid_id},
                null, null, KEY_ROWID + " DESC");
        // moveToFirst returns false on an empty result, so getModel is never called on a cursor
        // with no current row.
        if (cursor.moveToFirst()) {
            model = getModel(cursor);
        }
        // The cursor is closed before the database handle it reads from, and only after getModel
        // has copied its values into the model.
        cursor.close();
        close();
        return model;
    }

    /**
     * Returns the newest checklist saved under this inspection record (qua_insp_id), or null.
     */
    public CvlRigidPavementChecklist select_all_where_inspection_id(String qua_insp_id) {
        open();
        CvlRigidPavementChecklist model = null;
        // Same pattern as the rigid_id lookup, but matching qua_insp_id. This column is written
        // only by insertData and updatedataAcc, through getContentValues.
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
    public List<CvlRigidPavementChecklist> select_all_where_action_status(String action_status) {
        open();
        // The list is created before the query, so an empty result returns an empty list rather
        // than null.
        List<CvlRigidPavementChecklist> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, ACTION_STATUS + "=?", new String[]{action_status},
                null, null, KEY_ROWID + " DESC");
        // The do-while runs only after moveToFirst has placed the cursor on a row, and it adds one
        // model per row until moveToNext returns false. Rows with _id 9, 4 and 2 end up in the
        // list in that order.
        if (cursor.moveToFirst()) {
            do {
                list.add(getModel(cursor));
            } while (cursor.moveToNext());
        }
        // Each model in the list already holds its own copied strings, so closing the cursor and
        // the database here does not affect what is returned.
        cursor.close();
        close();
        return list;
    }

    /**
     * One map serves both insertData and updatedataAcc, so the full set of columns written on
     * insert and on full update is always the same. Each put uses a column constant and the model
     * field of the same name. A null field stores NULL.
     */
    private ContentValues getContentValues(CvlRigidPavementChecklist model) {
        ContentValues values = new ContentValues();
        values.put(ID, model.id);
        values.put(RIGID_ID, model.rigid_id);
        values.put(PROJECT_ID, model.project_id);
        values.put(DATED, model.dated);
        values.put(TIME_PERIOD, model.time_period);
        values.put(SP_NO, model.sp_no);
        values.put(LOCATION, model.location);
        values.put(DRY_LEAN_CONCRETE_CHECKED, model.dry_lean_concrete_checked);
        values.put(DRY_LEAN_CONCRETE_MEASUREMENT, model.dry_lean_concrete_measurement);
        values.put(DRY_LEAN_CONCRETE_OBSERVATION, model.dry_lean_concrete_observation);
        values.put(DRY_SUB_GRADE_CHECKED, model.dry_sub_grade_checked);
        values.put(DRY_SUB_GRADE_OBSERVATION, model.dry_sub_grade_observation);
        values.put(DRY_BATCH_MIX_CHECKED, model.dry_batch_mix_checked);
        values.put(DRY_BATCH_MIX_OBSERVATION, model.dry_batch_mix_observation);
        values.put(DRY_CAMBER_OF_SUBGRADE_CHECKED, model.dry_camber_of_subgrade_checked);
        values.put(DRY_CAMBER_OF_SUBGRADE_MEASUREMENT, model.dry_camber_of_subgrade_measurement);
        values.put(DRY_CAMBER_OF_SUBGRADE_OBSERVATION, model.dry_camber_of_subgrade_observation);
        values.put(GRANULAR_SUB_BASE_CHECKED, model.granular_sub_base_checked);
        values.put(GRANULAR_SUB_BASE_MEASUREMENT, model.granular_sub_base_measurement);
        values.put(GRANULAR_SUB_BASE_OBSERVATION, model.granular_sub_base_observation);
        values.put(GRANULAR_GRADING_AS_PER_SPECIFICATION_CHECKED, model.granular_grading_as_per_specification_checked);
        values.put(GRANULAR_GRADING_AS_PER_SPECIFICATION_OBSERVATION, model.granular_grading_as_per_specification_observation);
        values.put(GRANULAR_FIELD_DENSITY_CHECKED, model.granular_field_density_checked);
        values.put(GRANULAR_FIELD_DENSITY_MEASUREMENT, model.granular_field_density_measurement);
        values.put(GRANULAR_FIELD_DENSITY_OBSERVATION, model.granular_field_density_observation);
        values.put(GRANULAR_CAMBER_CHECKED, model.granular_camber_checked);
        values.put(GRANULAR_CAMBER_MEASUREMENT, model.granular_camber_measurement);
        values.put(GRANULAR_CAMBER_OBSERVATION, model.granular_camber_observation);
        values.put(CEMENT_CONCRETE_PAVEMENT_CHECKED, model.cement_concrete_pavement_checked);
        values.put(CEMENT_CONCRETE_PAVEMENT_MEASUREMENT, model.cement_concrete_pavement_measurement);
        values.put(CEMENT_SHUTTERING_CHECKED, model.cement_shuttering_checked);
        values.put(CEMENT_SHUTTERING_OBSERVATION, model.cement_shuttering_observation);
        values.put(CEMENT_DOWEL_BARS_CHECKED, model.cement_dowel_bars_checked);
        values.put(CEMENT_DOWEL_BARS_MEASUREMENT, model.cement_dowel_bars_measurement);
        values.put(CEMENT_DOWEL_BARS_OBSERVATION, model.cement_dowel_bars_observation);
        values.put(CEMENT_TIE_BARS_CHECKED, model.cement_tie_bars_checked);
        values.put(CEMENT_TIE_BARS_MEASUREMENT, model.cement_tie_bars_measurement);
        values.put(CEMENT_TIE_BARS_OBSERVATION, model.cement_tie_bars_observation);
        values.put(CEMENT_BATCH_MIX_PRINTOUTS_CHECKED, model.cement_batch_mix_printouts_checked);
        values.put(CEMENT_BATCH_MIX_PRINTOUTS_OBSERVATION, model.cement_batch_mix_printouts_observation);
        values.put(CEMENT_SCREED_BOARD_CHECKED, model.cement_screed_board_checked);
        values.put(CEMENT_SCREED_BOARD_OBSERVATION, model.cement_screed_board_observation);
        values.put(CEMENT_VACUUM_CHECKED, model.cement_vacuum_checked);
        values.put(CEMENT_VACUUM_OBSERVATION, model.cement_vacuum_observation);
        values.put(CEMENT_FLOATER_CHECKED, model.cement_floater_checked);
        values.put(CEMENT_FLOATER_OBSERVATION, model.cement_floater_observation);
        values.put(CEMENT_THICKNESS_OF_PAVEMENT_CHECKED, model.cement_thickness_of_pavement_checked);
        values.put(CEMENT_THICKNESS_OF_PAVEMENT_MEASUREMENT, model.cement_thickness_of_pavement_measurement);
        values.put(CEMENT_THICKNESS_OF_PAVEMENT_OBSERVATION, model.cement_thickness_of_pavement_observation);
        values.put(CEMENT_BROOMING_CHECKED, model.cement_brooming_checked);
        values.put(CEMENT_BROOMING_MEASUREMENT, model.cement_brooming_measurement);
        values.put(CEMENT_CAMBER_CHECKED, model.cement_camber_checked);
        values.put(CEMENT_CAMBER_MEASUREMENT, model.cement_camber_measurement);
        values.put(CEMENT_CAMBER_OBSERVATION, model.cement_camber_observation);
        values.put(CEMENT_LONGITUDINAL_CHECKED, model.cement_longitudinal_checked);
        values.put(CEMENT_LONGITUDINAL_MEASUREMENT, model.cement_longitudinal_measurement);
        values.put(CEMENT_LONGITUDINAL_OBSERVATION, model.cement_longitudinal_observation);
        values.put(POST_CONCRETING_CHECKED, model.post_concreting_checked);
        values.put(POST_CONCRETING_MEASUREMENT, model.post_concreting_measurement);
        values.put(POST_SURFACE_CHECKED, model.post_surface_checked);
        values.put(POST_SURFACE_MEASUREMENT, model.post_surface_measurement);
        values.put(POST_SURFACE_OBSERVATION, model.post_surface_observation);
        values.put(POST_VISUAL_CRACKS_CHECKED, model.post_visual_cracks_checked);
        values.put(POST_VISUAL_CRACKS_MEASUREMENT, model.post_visual_cracks_measurement);
        values.put(POST_VISUAL_CRACKS_OBSERVATION, model.post_visual_cracks_observation);
        values.put(POST_JOINT_CUTTING_CHECKED, model.post_joint_cutting_checked);
        values.put(POST_JOINT_CUTTING_MEASUREMENT, model.post_joint_cutting_measurement);
        values.put(POST_JOINT_CUTTING_OBSERVATION, model.post_joint_cutting_observation);
        values.put(POST_CURING_ARRANGEMENT_CHECKED, model.post_curing_arrangement_checked);
        values.put(POST_CURING_ARRANGEMENT_MEASUREMENT, model.post_curing_arrangement_measurement);
        values.put(POST_CURING_ARRANGEMENT_OBSERVATION, model.post_curing_arrangement_observation);
        values.put(DOWEL_BARS_CHECKED, model.dowel_bars_checked);
        values.put(DOWEL_BARS_MEASUREMENT, model.dowel_bars_measurement);
        values.put(DOWEL_BARS_OBSERVATION, model.dowel_bars_observation);
        values.put(DOWEL_SLEEVES_CHECKED, model.dowel_sleeves_checked);
        values.put(DOWEL_SLEEVES_MEASUREMENT, model.dowel_sleeves_measurement);
        values.put(DOWEL_SLEEVES_OBSERVATION, model.dowel_sleeves_observation);
        values.put(DOWEL_SPACING_CHECKED, model.dowel_spacing_checked);
        values.put(DOWEL_SPACING_MEASUREMENT, model.dowel_spacing_measurement);
        values.put(DOWEL_SPACING_OBSERVATION, model.dowel_spacing_observation);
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
        values.put(RIGID_STATUS, model.rigid_status);
        values.put(QUA_INSP_ID, model.qua_insp_id);
        values.put(ACTION_STATUS, model.action_status);
        return values;
    }

    /**
     * Cursor columns are in COLUMNS order, which is the constructor's order.
     */
    private CvlRigidPavementChecklist getModel(Cursor cursor) {
        // Each getString index must equal the column's position in COLUMNS and the parameter's
        // position in the constructor. For example, index 1 feeds the second constructor argument,
        // rigid_id, and index 94 feeds the last one, action_status. Callers reach this only with
        // the cursor already on a row.
        return new CvlRigidPavementChecklist(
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
                cursor.getString(44),
                cursor.getString(45),
                cursor.getString(46),
                cursor.getString(47),
                cursor.getString(48),
                cursor.getString(49),
                cursor.getString(50),
                cursor.getString(51),
                cursor.getString(52),
                cursor.getString(53),
                cursor.getString(54),
                cursor.getString(55),
                cursor.getString(56),
                cursor.getString(57),
                cursor.getString(58),
                cursor.getString(59),
                cursor.getString(60),
                cursor.getString(61),
                cursor.getString(62),
                cursor.getString(63),
                cursor.getString(64),
                cursor.getString(65),
                cursor.getString(66),
                cursor.getString(67),
                cursor.getString(68),
                cursor.getString(69),
                cursor.getString(70),
                cursor.getString(71),
                cursor.getString(72),
                cursor.getString(73),
                cursor.getString(74),
                cursor.getString(75),
                cursor.getString(76),
                cursor.getString(77),
                cursor.getString(78),
                cursor.getString(79),
                cursor.getString(80),
                cursor.getString(81),
                cursor.getString(82),
                cursor.getString(83),
                cursor.getString(84),
                cursor.getString(85),
                cursor.getString(86),
                cursor.getString(87),
                cursor.getString(88),
                cursor.getString(89),
                cursor.getString(90),
                cursor.getString(91),
                cursor.getString(92),
                cursor.getString(93),
                cursor.getString(94));
    }
}
