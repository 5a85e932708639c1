/*
 * Moves brick-work checklist records between CvlBricksWorkChecklist objects and rows of one SQLite
 * table with 48 named columns. Writes pass through getContentValues, which copies each model field
 * to the column of the same name. Reads pass through getModel, which rebuilds a model from cursor
 * positions, so COLUMNS is what keeps the two directions aligned. The data methods share the db
 * field: each one calls open to fill it, uses it, then calls close on it. Single-row lookups keep
 * only the row with the highest _id, while the action_status lookup returns every match in that
 * order.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.CvlBricksWorkChecklist;

/**
 * Data access for tbl_cvl_brick_work_checlist. Rows are found by brick_id, which the schema does
 * not make unique. Each method opens the database itself and closes it before returning.
 */
public class TableCvlBricksWorkChecklist {
    /**
     * Every query, insert and update here uses this name verbatim, so it has to equal the table's
     * name in the database character for character.
     */
    private static final String TABLE_NAME = "tbl_cvl_brick_work_checlist";

    /**
     * _id is left out of COLUMNS and getContentValues, so this class neither reads it into a model
     * nor writes it; it serves only as the sort key, with the highest _id returned first.
     */
    private static final String KEY_ROWID = "_id";
    /**
     * brick_id is the match key of updatedataAcc, updatedataSignature and
     * select_all_where_brick_id. Because more than one row can carry the same value, both updates
     * change every such row, while the lookup returns only one of them.
     */
    private static final String BRICK_ID = "brick_id";
    private static final String PROJECT_ID = "project_id";
    private static final String DATED = "dated";
    private static final String TIME = "time";
    private static final String SP_NO = "sp_no";
    private static final String LOCATION = "location";
    private static final String BRICKS_TESTED_CHECKED = "bricks_tested_checked";
    private static final String BRICKS_TESTED_OBSERVATION = "bricks_tested_observation";
    private static final String MORTAR_MIX_CHECKED = "mortar_mix_checked";
    private static final String MORTAR_MIX_OBSERVATION = "mortar_mix_observation";
    private static final String VISUAL_INSPECTION_CHECKED = "visual_inspection_checked";
    private static final String VISUAL_INSPECTION_MEASUREMENT = "visual_inspection_measurement";
    private static final String VISUAL_INSPECTION_OBSERVATION = "visual_inspection_observation";
    private static final String RINGING_CHECKED = "ringing_checked";
    private static final String RINGING_OBSERVATION = "ringing_observation";
    private static final String BRICKS_ARE_SOAKED_CHECKED = "bricks_are_soaked_checked";
    private static final String BRICKS_ARE_SOAKED_OBSERVATION = "bricks_are_soaked_observation";
    private static final String HACKING_OF_COLUMNS_CHECKED = "hacking_of_columns_checked";
    private static final String HACKING_OF_COLUMNS_MEASUREMENT = "hacking_of_columns_measurement";
    private static final String HACKING_OF_COLUMNS_OBSERVATION = "hacking_of_columns_observation";
    private static final String PROPER_LAYING_CHECKED = "proper_laying_checked";
    private static final String PROPER_LAYING_OBSERVATION = "proper_laying_observation";
    private static final String JOINTS_PROPERLY_CHECKED = "joints_properly_checked";
    private static final String JOINTS_PROPERLY_MEASUREMENT = "joints_properly_measurement";
    private static final String JOINTS_PROPERLY_OBSERVATION = "joints_properly_observation";
    private static final String VERTICALITY_OF_BRICKWORK_CHECKED = "verticality_of_brickwork_checked";
    private static final String VERTICALITY_OF_BRICKWORK_MEASUREMENT = "verticality_of_brickwork_measurement";
    private static final String VERTICALITY_OF_BRICKWORK_OBSERVATION = "verticality_of_brickwork_observation";
    private static final String JOINT_CUTTING_CHECKED = "joint_cutting_checked";
    private static final String JOINT_CUTTING_MEASUREMENT = "joint_cutting_measurement";
    private static final String JOINT_CUTTING_OBSERVATION = "joint_cutting_observation";
    private static final String CURING_OF_ALREADY_CHECKED = "curing_of_already_checked";
    private static final String CURING_OF_ALREADY_OBSERVATION = "curing_of_already_observation";
    private static final String CREATED_DATE = "created_date";
    /**
     * This table's column is update_date, while updatedataSignature takes the value as
     * updated_date; the constant, not the parameter name, decides where it is stored.
     */
    private static final String UPDATE_DATE = "update_date";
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
    private static final String BRICK_STATUS = "brick_status";
    /**
     * Second lookup key, used by select_all_where_inspection_id; it is written only through
     * getContentValues, so updatedataSignature leaves it unchanged.
     */
    private static final String QUA_INSP_ID = "qua_insp_id";
    /**
     * Set by insert and by both update paths; select_all_where_action_status filters on it by
     * equality with the given string.
     */
    private static final String ACTION_STATUS = "action_status";

    /**
     * Defines the cursor layout that getModel reads by index: position 0 is brick_id, 6 is
     * bricks_tested_checked, 33 is created_date and 47 is action_status, 48 entries in all. Adding
     * or moving a column means changing this array, getContentValues, getModel and the model
     * constructor together. Otherwise values land in the wrong fields without any error, since all
     * are read as strings.
     */
    private static final String[] COLUMNS = {
            BRICK_ID, PROJECT_ID, DATED, TIME, SP_NO, LOCATION, BRICKS_TESTED_CHECKED,
            BRICKS_TESTED_OBSERVATION, MORTAR_MIX_CHECKED, MORTAR_MIX_OBSERVATION, VISUAL_INSPECTION_CHECKED,
            VISUAL_INSPECTION_MEASUREMENT, VISUAL_INSPECTION_OBSERVATION, RINGING_CHECKED,
            RINGING_OBSERVATION, BRICKS_ARE_SOAKED_CHECKED, BRICKS_ARE_SOAKED_OBSERVATION,
            HACKING_OF_COLUMNS_CHECKED, HACKING_OF_COLUMNS_MEASUREMENT, HACKING_OF_COLUMNS_OBSERVATION,
            PROPER_LAYING_CHECKED, PROPER_LAYING_OBSERVATION, JOINTS_PROPERLY_CHECKED,
            JOINTS_PROPERLY_MEASUREMENT, JOINTS_PROPERLY_OBSERVATION, VERTICALITY_OF_BRICKWORK_CHECKED,
            VERTICALITY_OF_BRICKWORK_MEASUREMENT, VERTICALITY_OF_BRICKWORK_OBSERVATION,
            JOINT_CUTTING_CHECKED, JOINT_CUTTING_MEASUREMENT, JOINT_CUTTING_OBSERVATION,
            CURING_OF_ALREADY_CHECKED, CURING_OF_ALREADY_OBSERVATION, CREATED_DATE, UPDATE_DATE, CREATED_BY,
            UPDATED_BY, LOCATION_LAT, LOCATION_LONG, CONTRACTOR, CLIENT, NCB, REVIEWED_BY, APPROVED_BY,
            ISSUED_BY, BRICK_STATUS, QUA_INSP_ID, ACTION_STATUS
    };

    /**
     * Created once per instance from the Context; open asks it for a writable database each time.
     */
    private DatabaseHelper dbhelper;
    /**
     * Assigned only in open, so close relies on open having run first on this instance. After
     * close the field still points at the closed handle until the next open replaces it.
     */
    private SQLiteDatabase db;

    public TableCvlBricksWorkChecklist(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    /**
     * Public and returning this so a caller can chain it, though every data method below calls it
     * for itself.
     */
    public TableCvlBricksWorkChecklist open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    public void insertData(CvlBricksWorkChecklist model) {
        open();
        // The values hold no _id, so SQLite assigns one, and that assigned _id is what the lookups
        // sort on. insertOrThrow raises SQLException when the insert fails, for example on a
        // constraint, and the exception reaches the caller.
        db.insertOrThrow(TABLE_NAME, null, getContentValues(model));
        close();
    }

    /**
     * Rewrites every column of the rows with this brick_id. Nothing is inserted when none match.
     */
    public void updatedataAcc(CvlBricksWorkChecklist model) {
        open();
        // All 48 columns are written from the model, so a field left null clears its column to
        // NULL, the signature columns included. The number of rows changed is ignored; a brick_id
        // with no match changes nothing and reports nothing.
        db.update(TABLE_NAME, getContentValues(model), BRICK_ID + "=?",
                new String[]{model.brick_id});
        close();
    }

    /**
     * Stores the signature ids and the place and time of signing on the row with this brick_id.
     */
    public void updatedataSignature(String brick_id, String updated_date, String updated_by,
                                    String location_lat, String location_long, String contractor,
                                    String client, String ncb, String reviewed_by, String approved_by,
                                    String issued_by, String action_status) {
        open();
        // Only these eleven columns are set; the checklist answers, brick_status, created_date,
        // created_by and qua_insp_id keep their stored values. A null argument stores NULL in its
        // column.
        ContentValues values = new ContentValues();
        values.put(UPDATE_DATE, updated_date);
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
        db.update(TABLE_NAME, values, BRICK_ID + "=?", new String[]{brick_id});
        close();
    }

    /**
     * Returns the newest row with this brick_id, or null when there is none.
     */
    public CvlBricksWorkChecklist select_all_where_brick_id(String brick_id) {
        open();
        CvlBricksWorkChecklist model = null;
        // Filters on brick_id through a bound argument and sorts by _id descending. Example: rows
        // with _id 3 and 7 share the brick_id, so the cursor starts at 7 and only that row is
        // turned into a model. A null brick_id cannot be bound and makes the query throw
        // IllegalArgumentException.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, BRICK_ID + "=?", new String[]{brick_id},
                null, null, KEY_ROWID + " DESC");
        // moveToFirst is false on an empty cursor, which is how the method returns null for an
        // unknown brick_id.
        if (cursor.moveToFirst()) {
            model = getModel(cursor);
        }
        // The cursor is released before the database handle it reads from is closed.
        cursor.close();
        close();
        return model;
    }

    /**
     * Returns the newest checklist saved under this inspection record (qua_insp_id), or null.
     */
    public CvlBricksWorkChecklist select_all_where_inspection_id(String qua_insp_id) {
        open();
        CvlBricksWorkChecklist model = null;
        // Same shape as the brick_id lookup but keyed on qua_insp_id; a newer checklist under the
        // same inspection hides older ones from this method.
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
    public List<CvlBricksWorkChecklist> select_all_where_action_status(String action_status) {
        open();
        List<CvlBricksWorkChecklist> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, ACTION_STATUS + "=?", new String[]{action_status},
                null, null, KEY_ROWID + " DESC");
        if (cursor.moveToFirst()) {
            // do-while because moveToFirst has already placed the cursor on the first row; looping
            // on moveToNext alone would skip that row.
            do {
                list.add(getModel(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        // An action_status with no rows yields an empty list rather than null.
        return list;
    }

    private ContentValues getContentValues(CvlBricksWorkChecklist model) {
        // Keys are matched by column name, so the order of these puts does not matter. Each of the
        // 48 columns in COLUMNS still needs one, so that updatedataAcc rewrites the whole row.
        ContentValues values = new ContentValues();
        values.put(BRICK_ID, model.brick_id);
        values.put(PROJECT_ID, model.project_id);
        values.put(DATED, model.dated);
        values.put(TIME, model.time);
        values.put(SP_NO, model.sp_no);
        values.put(LOCATION, model.location);
        values.put(BRICKS_TESTED_CHECKED, model.bricks_tested_checked);
        values.put(BRICKS_TESTED_OBSERVATION, model.bricks_tested_observation);
        values.put(MORTAR_MIX_CHECKED, model.mortar_mix_checked);
        values.put(MORTAR_MIX_OBSERVATION, model.mortar_mix_observation);
        values.put(VISUAL_INSPECTION_CHECKED, model.visual_inspection_checked);
        values.put(VISUAL_INSPECTION_MEASUREMENT, model.visual_inspection_measurement);
        values.put(VISUAL_INSPECTION_OBSERVATION, model.visual_inspection_observation);
        values.put(RINGING_CHECKED, model.ringing_checked);
        values.put(RINGING_OBSERVATION, model.ringing_observation);
        values.put(BRICKS_ARE_SOAKED_CHECKED, model.bricks_are_soaked_checked);
        values.put(BRICKS_ARE_SOAKED_OBSERVATION, model.bricks_are_soaked_observation);
        values.put(HACKING_OF_COLUMNS_CHECKED, model.hacking_of_columns_checked);
        values.put(HACKING_OF_COLUMNS_MEASUREMENT, model.hacking_of_columns_measurement);
        values.put(HACKING_OF_COLUMNS_OBSERVATION, model.hacking_of_columns_observation);
        values.put(PROPER_LAYING_CHECKED, model.proper_laying_checked);
        values.put(PROPER_LAYING_OBSERVATION, model.proper_laying_observation);
        values.put(JOINTS_PROPERLY_CHECKED, model.joints_properly_checked);
        values.put(JOINTS_PROPERLY_MEASUREMENT, model.joints_properly_measurement);
        values.put(JOINTS_PROPERLY_OBSERVATION, model.joints_properly_observation);
        values.put(VERTICALITY_OF_BRICKWORK_CHECKED, model.verticality_of_brickwork_checked);
        values.put(VERTICALITY_OF_BRICKWORK_MEASUREMENT, model.verticality_of_brickwork_measurement);
        values.put(VERTICALITY_OF_BRICKWORK_OBSERVATION, model.verticality_of_brickwork_observation);
        values.put(JOINT_CUTTING_CHECKED, model.joint_cutting_checked);
        values.put(JOINT_CUTTING_MEASUREMENT, model.joint_cutting_measurement);
        values.put(JOINT_CUTTING_OBSERVATION, model.joint_cutting_observation);
        values.put(CURING_OF_ALREADY_CHECKED, model.curing_of_already_checked);
        values.put(CURING_OF_ALREADY_OBSERVATION, model.curing_of_already_observation);
        values.put(CREATED_DATE, model.created_date);
        values.put(UPDATE_DATE, model.update_date);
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
        values.put(BRICK_STATUS, model.brick_status);
        values.put(QUA_INSP_ID, model.qua_insp_id);
        values.put(ACTION_STATUS, model.action_status);
        return values;
    }

    /**
     * Cursor columns are in COLUMNS order, which is the constructor's order.
     */
    private CvlBricksWorkChecklist getModel(Cursor cursor) {
        // Each index i reads COLUMNS[i], and Cursor.getString returns null for a NULL column, so
        // unset values reach the model as null. Example: index 34 is update_date and 35 is
        // created_by, so swapping those two entries in COLUMNS would silently swap the model
        // fields.
        return new CvlBricksWorkChecklist(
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
                cursor.getString(47));
    }
}
