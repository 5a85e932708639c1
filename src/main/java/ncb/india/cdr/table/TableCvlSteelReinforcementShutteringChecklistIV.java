/*
 * Keeps checklist records in one SQLite table, mapping each model object to 65 text columns and
 * back. insertData and updatedataAcc both build their values with getContentValues. The three
 * select methods query the same COLUMNS array and turn each cursor row into a model with getModel,
 * so those three lists must stay aligned column for column. The db field is the only shared state:
 * open() assigns it and close() closes it, and every public data method brackets its own work with
 * that pair, so callers never need to open anything first. updatedataSignature is a narrower write
 * that touches only the sign-off, location, update and action_status columns.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.CvlSteelReinforcementShutteringChecklistIV;

/**
 * Data access for tbl_cvl_steel_reinforcement_shuttering_Checklist_iv. Rows are found by
 * shuttering_id, which the schema does not make unique. Each method opens the database itself and
 * closes it before returning.
 */
public class TableCvlSteelReinforcementShutteringChecklistIV {
    /**
     * Every insert, update and query in this class targets this one table name.
     */
    private static final String TABLE_NAME = "tbl_cvl_steel_reinforcement_shuttering_Checklist_iv";

    /**
     * Not part of COLUMNS and never written here; it is used only as the sort key of the three
     * selects, so "newest" there means the row with the largest _id.
     */
    private static final String KEY_ROWID = "_id";
    /**
     * A column separate from _id; insertData takes it from model.id, and updatedataAcc rewrites it
     * from the model as well.
     */
    private static final String ID = "id";
    /**
     * Match key for updatedataAcc, updatedataSignature and select_all_where_shuttering_id; both
     * updates change every row that shares the value, not just one.
     */
    private static final String SHUTTERING_ID = "shuttering_id";
    private static final String PROJECT_ID = "project_id";
    private static final String DATED = "dated";
    private static final String TIME = "time";
    private static final String SP_NO = "sp_no";
    private static final String LOCATION = "location";
    private static final String DRAWING_AVAILABLE_CHECKED = "drawing_available_checked";
    private static final String DRAWING_AVAILABLE_OBSERVATION = "drawing_available_observation";
    private static final String BAR_BENDING_SCHEDULES_CHECKED = "bar_bending_schedules_checked";
    private static final String BAR_BENDING_SCHEDULES_OBSERVATION = "bar_bending_schedules_observation";
    private static final String STEEL_REINFORCEMENT_CHECKED = "steel_reinforcement_checked";
    private static final String STEEL_REINFORCEMENT_OBSERVATION = "steel_reinforcement_observation";
    private static final String SPACING_OF_STEEL_CHECKED = "spacing_of_steel_checked";
    private static final String SPACING_OF_STEEL_MEASURMENT = "spacing_of_steel_measurment";
    private static final String SPACING_OF_STEEL_OBSERVATION = "spacing_of_steel_observation";
    private static final String LAP_LENGTH_CHECKED = "lap_length_checked";
    private static final String LAP_LENGTH_MEASUREMENT = "lap_length_measurement";
    private static final String LAP_LENGTH_OBSERVATION = "lap_length_observation";
    private static final String LAP_PROVIDED_CHECKED = "lap_provided_checked";
    private static final String LAP_PROVIDED_MEASUREMENT = "lap_provided_measurement";
    private static final String LAP_PROVIDED_OBSERVATION = "lap_provided_observation";
    private static final String NO_AND_LENGTH_CHECKED = "no_and_length_checked";
    private static final String NO_AND_LENGTH_MEASUREMENT = "no_and_length_measurement";
    private static final String NO_AND_LENGTH_OBSERVATION = "no_and_length_observation";
    private static final String COVER_TO_BAR_CHECKED = "cover_to_bar_checked";
    private static final String COVER_TO_BAR_MEASUREMENT = "cover_to_bar_measurement";
    private static final String COVER_TO_BAR_OBSERVATION = "cover_to_bar_observation";
    private static final String BAR_BINDING_PHOTOGRAPH_CHECKED = "bar_binding_photograph_checked";
    private static final String BAR_BINDING_PHOTOGRAPH_MEASURMENT = "bar_binding_photograph_measurment";
    private static final String BAR_BINDING_PHOTOGRAPH_OBSERVATION = "bar_binding_photograph_observation";
    private static final String COVER_BLOCKS_CHECKED = "cover_blocks_checked";
    private static final String COVER_BLOCKS_MEASURMENT = "cover_blocks_measurment";
    private static final String COVER_BLOCKS_OBSERVATION = "cover_blocks_observation";
    private static final String STIRRUPS_TIES_CHECKED = "stirrups_ties_checked";
    private static final String STIRRUPS_TIES_MEASUREMENT = "stirrups_ties_measurement";
    private static final String STIRRUPS_TIES_OBSERVATION = "stirrups_ties_observation";
    private static final String SPACING_OF_STIRRUPS_CHECKED = "spacing_of_stirrups_checked";
    private static final String SPACING_OF_STIRRUPS_MEASUREMENT = "spacing_of_stirrups_measurement";
    private static final String SPACING_OF_STIRRUPS_OBSERVATION = "spacing_of_stirrups_observation";
    private static final String COLUMN_REINFORCEMENT_CHECKED = "column_reinforcement_checked";
    private static final String COLUMN_REINFORCEMENT_OBSERVATION = "column_reinforcement_observation";
    private static final String CLEANING_OILING_CHECKED = "cleaning_oiling_checked";
    private static final String CLEANING_OILING_OBSERVATION = "cleaning_oiling_observation";
    private static final String LEVEL_OF_SHUTTERING_CHECKED = "level_of_shuttering_checked";
    private static final String LEVEL_OF_SHUTTERING_MEASUREMENT = "level_of_shuttering_measurement";
    private static final String LEVEL_OF_SHUTTERING_OBSERVATION = "level_of_shuttering_observation";
    private static final String GAP_BETWEEN_CHECKED = "gap_between_checked";
    private static final String GAP_BETWEEN_MEASUREMENT = "gap_between_measurement";
    private static final String GAP_BETWEEN_OBSERVATION = "gap_between_observation";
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
     * Only insertData and updatedataAcc write this column; updatedataSignature leaves whatever
     * value is stored.
     */
    private static final String SHUTTERING_STATUS = "shuttering_status";
    /**
     * Filter column of select_all_where_inspection_id; like shuttering_status it is left untouched
     * by updatedataSignature.
     */
    private static final String QUA_INSP_ID = "qua_insp_id";
    /**
     * Written by all three write methods and used as the filter of select_all_where_action_status.
     */
    private static final String ACTION_STATUS = "action_status";

    /**
     * Projection for every query, 65 names long, read back by getModel purely by position 0 to 64;
     * adding, removing or reordering a name here shifts every later cursor index and must be
     * matched in getModel and in the model constructor.
     */
    private static final String[] COLUMNS = {
            ID, SHUTTERING_ID, PROJECT_ID, DATED, TIME, SP_NO, LOCATION, DRAWING_AVAILABLE_CHECKED,
            DRAWING_AVAILABLE_OBSERVATION, BAR_BENDING_SCHEDULES_CHECKED, BAR_BENDING_SCHEDULES_OBSERVATION,
            STEEL_REINFORCEMENT_CHECKED, STEEL_REINFORCEMENT_OBSERVATION, SPACING_OF_STEEL_CHECKED,
            SPACING_OF_STEEL_MEASURMENT, SPACING_OF_STEEL_OBSERVATION, LAP_LENGTH_CHECKED,
            LAP_LENGTH_MEASUREMENT, LAP_LENGTH_OBSERVATION, LAP_PROVIDED_CHECKED, LAP_PROVIDED_MEASUREMENT,
            LAP_PROVIDED_OBSERVATION, NO_AND_LENGTH_CHECKED, NO_AND_LENGTH_MEASUREMENT,
            NO_AND_LENGTH_OBSERVATION, COVER_TO_BAR_CHECKED, COVER_TO_BAR_MEASUREMENT,
            COVER_TO_BAR_OBSERVATION, BAR_BINDING_PHOTOGRAPH_CHECKED, BAR_BINDING_PHOTOGRAPH_MEASURMENT,
            BAR_BINDING_PHOTOGRAPH_OBSERVATION, COVER_BLOCKS_CHECKED, COVER_BLOCKS_MEASURMENT,
            COVER_BLOCKS_OBSERVATION, STIRRUPS_TIES_CHECKED, STIRRUPS_TIES_MEASUREMENT,
            STIRRUPS_TIES_OBSERVATION, SPACING_OF_STIRRUPS_CHECKED, SPACING_OF_STIRRUPS_MEASUREMENT,
            SPACING_OF_STIRRUPS_OBSERVATION, COLUMN_REINFORCEMENT_CHECKED, COLUMN_REINFORCEMENT_OBSERVATION,
            CLEANING_OILING_CHECKED, CLEANING_OILING_OBSERVATION, LEVEL_OF_SHUTTERING_CHECKED,
            LEVEL_OF_SHUTTERING_MEASUREMENT, LEVEL_OF_SHUTTERING_OBSERVATION, GAP_BETWEEN_CHECKED,
            GAP_BETWEEN_MEASUREMENT, GAP_BETWEEN_OBSERVATION, CREATED_DATE, UPDATED_DATE, CREATED_BY,
            UPDATED_BY, LOCATION_LAT, LOCATION_LONG, CONTRACTOR, CLIENT, NCB, REVIEWED_BY, APPROVED_BY,
            ISSUED_BY, SHUTTERING_STATUS, QUA_INSP_ID, ACTION_STATUS
    };

    /**
     * Created once per instance and reused by every open() call.
     */
    private DatabaseHelper dbhelper;
    /**
     * Null until the first open(); each open() replaces it and close() closes whatever it
     * currently holds, so it is meaningful only between those two calls.
     */
    private SQLiteDatabase db;

    /**
     * Only builds the helper; no database handle exists until open() or a data method runs.
     */
    public TableCvlSteelReinforcementShutteringChecklistIV(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    /**
     * Fetches the writable database from the helper into db and returns this so a call can be
     * chained; the data methods call it themselves.
     */
    public TableCvlSteelReinforcementShutteringChecklistIV open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    /**
     * Precondition: open() must already have run on this instance, since db is null before that.
     */
    public void close() {
        db.close();
    }

    /**
     * Writes every column from getContentValues as a new row; insertOrThrow throws
     * android.database.SQLException on failure instead of returning -1 as insert does. Nothing
     * here looks for an existing row with the same shuttering_id, and the selects then pick
     * whichever has the largest _id.
     */
    public void insertData(CvlSteelReinforcementShutteringChecklistIV model) {
        open();
        db.insertOrThrow(TABLE_NAME, null, getContentValues(model));
        close();
    }

    /**
     * Rewrites every column of the rows with this shuttering_id. Nothing is inserted when none match.
     */
    public void updatedataAcc(CvlSteelReinforcementShutteringChecklistIV model) {
        open();
        // A null field in the model is put as null and so written as NULL; for example a model
        // with a null created_date clears the stored one. shuttering_id is rewritten too, to the
        // very value it was matched on. The count of changed rows is discarded, so a caller cannot
        // tell a miss from a hit.
        db.update(TABLE_NAME, getContentValues(model), SHUTTERING_ID + "=?",
                new String[]{model.shuttering_id});
        close();
    }

    /**
     * Stores the signature ids and the place and time of signing on the row with this shuttering_id.
     */
    public void updatedataSignature(String shuttering_id, String updated_date, String updated_by,
                                    String location_lat, String location_long, String contractor,
                                    String client, String ncb, String reviewed_by, String approved_by,
                                    String issued_by, String action_status) {
        open();
        // Only these eleven columns change; the checklist answers, created_date, created_by,
        // shuttering_status and qua_insp_id keep their stored values.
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
        // Every row with this shuttering_id receives the same values, and any null argument above
        // is stored as NULL.
        db.update(TABLE_NAME, values, SHUTTERING_ID + "=?", new String[]{shuttering_id});
        close();
    }

    /**
     * Returns the newest row with this shuttering_id, or null when there is none.
     */
    public CvlSteelReinforcementShutteringChecklistIV select_all_where_shuttering_id(String shuttering_id) {
        open();
        CvlSteelReinforcementShutteringChecklistIV model = null;
        // Sorting by _id descending puts the largest _id first: with rows of _id 3 and 7 sharing a
        // shuttering_id, row 7 is read. A row whose shuttering_id is NULL never matches, as = is
        // not true against NULL.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, SHUTTERING_ID + "=?", new String[]{shuttering_id},
                null, null, KEY_ROWID + " DESC");
        // moveToFirst is false on an empty result, which leaves model null for the caller.
        if (cursor.moveToFirst()) {
            model = getModel(cursor);
        }
        // The model already holds its own String objects, so the cursor can be closed before the
        // database and before returning.
        cursor.close();
        close();
        return model;
    }

    /**
     * Returns the newest checklist saved under this inspection record (qua_insp_id), or null.
     */
    public CvlSteelReinforcementShutteringChecklistIV select_all_where_inspection_id(String qua_insp_id) {
        open();
        CvlSteelReinforcementShutteringChecklistIV model = null;
        // Same newest-first rule as the shuttering_id lookup, applied to qua_insp_id; only the
        // first row is read even when several match.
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
    public List<CvlSteelReinforcementShutteringChecklistIV> select_all_where_action_status(String action_status) {
        open();
        List<CvlSteelReinforcementShutteringChecklistIV> list = new ArrayList<>();
        // Ordered by _id descending, so index 0 of the returned list is the row with the largest
        // _id.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, ACTION_STATUS + "=?", new String[]{action_status},
                null, null, KEY_ROWID + " DESC");
        // The do-while runs once per row only after moveToFirst succeeds, so an empty result gives
        // an empty list and getModel is never called without a current row.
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
     * Puts exactly the 65 names of COLUMNS, each from the model field of the same name, and leaves
     * _id out; because insertData and updatedataAcc share it, a column added here reaches both
     * writes, and one left out is never stored.
     */
    private ContentValues getContentValues(CvlSteelReinforcementShutteringChecklistIV model) {
        ContentValues values = new ContentValues();
        values.put(ID, model.id);
        values.put(SHUTTERING_ID, model.shuttering_id);
        values.put(PROJECT_ID, model.project_id);
        values.put(DATED, model.dated);
        values.put(TIME, model.time);
        values.put(SP_NO, model.sp_no);
        values.put(LOCATION, model.location);
        values.put(DRAWING_AVAILABLE_CHECKED, model.drawing_available_checked);
        values.put(DRAWING_AVAILABLE_OBSERVATION, model.drawing_available_observation);
        values.put(BAR_BENDING_SCHEDULES_CHECKED, model.bar_bending_schedules_checked);
        values.put(BAR_BENDING_SCHEDULES_OBSERVATION, model.bar_bending_schedules_observation);
        values.put(STEEL_REINFORCEMENT_CHECKED, model.steel_reinforcement_checked);
        values.put(STEEL_REINFORCEMENT_OBSERVATION, model.steel_reinforcement_observation);
        values.put(SPACING_OF_STEEL_CHECKED, model.spacing_of_steel_checked);
        values.put(SPACING_OF_STEEL_MEASURMENT, model.spacing_of_steel_measurment);
        values.put(SPACING_OF_STEEL_OBSERVATION, model.spacing_of_steel_observation);
        values.put(LAP_LENGTH_CHECKED, model.lap_length_checked);
        values.put(LAP_LENGTH_MEASUREMENT, model.lap_length_measurement);
        values.put(LAP_LENGTH_OBSERVATION, model.lap_length_observation);
        values.put(LAP_PROVIDED_CHECKED, model.lap_provided_checked);
        values.put(LAP_PROVIDED_MEASUREMENT, model.lap_provided_measurement);
        values.put(LAP_PROVIDED_OBSERVATION, model.lap_provided_observation);
        values.put(NO_AND_LENGTH_CHECKED, model.no_and_length_checked);
        values.put(NO_AND_LENGTH_MEASUREMENT, model.no_and_length_measurement);
        values.put(NO_AND_LENGTH_OBSERVATION, model.no_and_length_observation);
        values.put(COVER_TO_BAR_CHECKED, model.cover_to_bar_checked);
        values.put(COVER_TO_BAR_MEASUREMENT, model.cover_to_bar_measurement);
        values.put(COVER_TO_BAR_OBSERVATION, model.cover_to_bar_observation);
        values.put(BAR_BINDING_PHOTOGRAPH_CHECKED, model.bar_binding_photograph_checked);
        values.put(BAR_BINDING_PHOTOGRAPH_MEASURMENT, model.bar_binding_photograph_measurment);
        values.put(BAR_BINDING_PHOTOGRAPH_OBSERVATION, model.bar_binding_photograph_observation);
        values.put(COVER_BLOCKS_CHECKED, model.cover_blocks_checked);
        values.put(COVER_BLOCKS_MEASURMENT, model.cover_blocks_measurment);
        values.put(COVER_BLOCKS_OBSERVATION, model.cover_blocks_observation);
        values.put(STIRRUPS_TIES_CHECKED, model.stirrups_ties_checked);
        values.put(STIRRUPS_TIES_MEASUREMENT, model.stirrups_ties_measurement);
        values.put(STIRRUPS_TIES_OBSERVATION, model.stirrups_ties_observation);
        values.put(SPACING_OF_STIRRUPS_CHECKED, model.spacing_of_stirrups_checked);
        values.put(SPACING_OF_STIRRUPS_MEASUREMENT, model.spacing_of_stirrups_measurement);
        values.put(SPACING_OF_STIRRUPS_OBSERVATION, model.spacing_of_stirrups_observation);
        values.put(COLUMN_REINFORCEMENT_CHECKED, model.column_reinforcement_checked);
        values.put(COLUMN_REINFORCEMENT_OBSERVATION, model.column_reinforcement_observation);
        values.put(CLEANING_OILING_CHECKED, model.cleaning_oiling_checked);
        values.put(CLEANING_OILING_OBSERVATION, model.cleaning_oiling_observation);
        values.put(LEVEL_OF_SHUTTERING_CHECKED, model.level_of_shuttering_checked);
        values.put(LEVEL_OF_SHUTTERING_MEASUREMENT, model.level_of_shuttering_measurement);
        values.put(LEVEL_OF_SHUTTERING_OBSERVATION, model.level_of_shuttering_observation);
        values.put(GAP_BETWEEN_CHECKED, model.gap_between_checked);
        values.put(GAP_BETWEEN_MEASUREMENT, model.gap_between_measurement);
        values.put(GAP_BETWEEN_OBSERVATION, model.gap_between_observation);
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
        values.put(SHUTTERING_STATUS, model.shuttering_status);
        values.put(QUA_INSP_ID, model.qua_insp_id);
        values.put(ACTION_STATUS, model.action_status);
        return values;
    }

    /**
     * Cursor columns are in COLUMNS order, which is the constructor's order.
     */
    private CvlSteelReinforcementShutteringChecklistIV getModel(Cursor cursor) {
        // Index 0 is id, 1 shuttering_id, 62 shuttering_status, 63 qua_insp_id and 64
        // action_status; getString returns null for a NULL column, so absent values arrive as null
        // fields in the model.
        return new CvlSteelReinforcementShutteringChecklistIV(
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
                cursor.getString(64));
    }
}
