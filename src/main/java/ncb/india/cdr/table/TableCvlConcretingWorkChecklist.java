/*
 * Moves concreting-work checklist records between CvlConcretingWorkChecklist objects and rows of
 * one SQLite table with 58 named columns. Most of the table is twelve checklist items stored as
 * checked, measurement and observation triples. getContentValues writes each model field to its
 * column by name, getModel reads them back by cursor position, and COLUMNS holds the order both
 * depend on. Each data method opens the shared db field, uses it and closes it. Lookups by
 * concreting_id or qua_insp_id keep only the row with the highest _id; the action_status lookup
 * returns every match in that order.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.CvlConcretingWorkChecklist;

/**
 * Data access for tbl_cvl_concreting_work_checklist. Rows are found by concreting_id, which the
 * schema does not make unique. Each method opens the database itself and closes it before
 * returning.
 */
public class TableCvlConcretingWorkChecklist {
    /**
     * Used verbatim by every statement in this class, so it must equal the table's name in the
     * database.
     */
    private static final String TABLE_NAME = "tbl_cvl_concreting_work_checklist";

    /**
     * Only the sort key: it is absent from COLUMNS and getContentValues, so models carry no _id
     * and results come highest _id first.
     */
    private static final String KEY_ROWID = "_id";
    /**
     * id is a stored column distinct from _id, written from model.id and read at cursor index 0;
     * nothing here matches or sorts on it.
     */
    private static final String ID = "id";
    /**
     * concreting_id is the key that both updates and select_all_where_concreting_id match on. It
     * is not unique in the schema, so one call to an update method can rewrite several rows, while
     * the lookup shows just one of them.
     */
    private static final String CONCRETING_ID = "concreting_id";
    private static final String PROJECT_ID = "project_id";
    private static final String DATED = "dated";
    private static final String TIME_PERIOD = "time_period";
    private static final String SP_NO = "sp_no";
    private static final String LOCATION = "location";
    /**
     * The checklist items start here as triples of checked, measurement and observation columns;
     * the twelve triples occupy cursor indices 7 to 42.
     */
    private static final String MIX_DESIGN_CHECKED = "mix_design_checked";
    private static final String MIX_DESIGN_MEASUREMENT = "mix_design_measurement";
    private static final String MIX_DESIGN_OBSERVATION = "mix_design_observation";
    private static final String QUANTITY_PER_BATCH_CHECKED = "quantity_per_batch_checked";
    private static final String QUANTITY_PER_BATCH_MEASUREMENT = "quantity_per_batch_measurement";
    private static final String QUANTITY_PER_BATCH_OBSERVATION = "quantity_per_batch_observation";
    private static final String MATERIAL_TESTED_CHECKED = "material_tested_checked";
    private static final String MATERIAL_TESTED_MEASUREMENT = "material_tested_measurement";
    private static final String MATERIAL_TESTED_OBSERVATION = "material_tested_observation";
    private static final String SAND_IF_DIFFERENT_CHECKED = "sand_if_different_checked";
    private static final String SAND_IF_DIFFERENT_MEASUREMENT = "sand_if_different_measurement";
    private static final String SAND_IF_DIFFERENT_OBSERVATION = "sand_if_different_observation";
    private static final String ADMIXTURE_SAME_TYPE_CHECKED = "admixture_same_type_checked";
    private static final String ADMIXTURE_SAME_TYPE_MEASUREMENT = "admixture_same_type_measurement";
    private static final String ADMIXTURE_SAME_TYPE_OBSERVATION = "admixture_same_type_observation";
    private static final String NOMINAL_MIX_BOX_CHECKED = "nominal_mix_box_checked";
    private static final String NOMINAL_MIX_BOX_MEASUREMENT = "nominal_mix_box_measurement";
    private static final String NOMINAL_MIX_BOX_OBSERVATION = "nominal_mix_box_observation";
    private static final String DESIGN_MIX_SITE_CHECKED = "design_mix_site_checked";
    private static final String DESIGN_MIX_SITE_MEASUREMENT = "design_mix_site_measurement";
    private static final String DESIGN_MIX_SITE_OBSERVATION = "design_mix_site_observation";
    private static final String DESIGN_MIX_RMC_CHECKED = "design_mix_rmc_checked";
    private static final String DESIGN_MIX_RMC_MEASUREMENT = "design_mix_rmc_measurement";
    private static final String DESIGN_MIX_RMC_OBSERVATION = "design_mix_rmc_observation";
    private static final String NO_OF_NEEDLE_CHECKED = "no_of_needle_checked";
    private static final String NO_OF_NEEDLE_MEASUREMENT = "no_of_needle_measurement";
    private static final String NO_OF_NEEDLE_OBSERVATION = "no_of_needle_observation";
    private static final String NO_OF_NEEDLES_OF_VIBRATOR_CHECKED = "no_of_needles_of_vibrator_checked";
    private static final String NO_OF_NEEDLES_OF_VIBRATOR_MEASUREMENT = "no_of_needles_of_vibrator_measurement";
    private static final String NO_OF_NEEDLES_OF_VIBRATOR_OBSERVATION = "no_of_needles_of_vibrator_observation";
    private static final String THICKNESS_OF_CHECKED = "thickness_of_checked";
    private static final String THICKNESS_OF_MEASUREMENT = "thickness_of_measurement";
    private static final String THICKNESS_OF_OBSERVATION = "thickness_of_observation";
    private static final String CONCRETE_CUBES_CHECKED = "concrete_cubes_checked";
    private static final String CONCRETE_CUBES_MEASUREMENT = "concrete_cubes_measurement";
    private static final String CONCRETE_CUBES_OBSERVATION = "concrete_cubes_observation";
    /**
     * From here on come the audit and signature columns, at cursor indices 43 to 57.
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
    /**
     * concreting_status is written only through insertData and updatedataAcc; updatedataSignature
     * does not touch it.
     */
    private static final String CONCRETING_STATUS = "concreting_status";
    private static final String QUA_INSP_ID = "qua_insp_id";
    private static final String ACTION_STATUS = "action_status";

    /**
     * Position in this array is the index getModel reads. Item k, counting from 0, starts at 7 +
     * 3k: for concrete_cubes k is 11, giving 40 checked, 41 measurement and 42 observation. After
     * that, created_date is 43 and action_status is 57, 58 entries in all. Change this array,
     * getContentValues, getModel and the constructor together.
     */
    private static final String[] COLUMNS = {
            ID, CONCRETING_ID, PROJECT_ID, DATED, TIME_PERIOD, SP_NO, LOCATION, MIX_DESIGN_CHECKED,
            MIX_DESIGN_MEASUREMENT, MIX_DESIGN_OBSERVATION, QUANTITY_PER_BATCH_CHECKED,
            QUANTITY_PER_BATCH_MEASUREMENT, QUANTITY_PER_BATCH_OBSERVATION, MATERIAL_TESTED_CHECKED,
            MATERIAL_TESTED_MEASUREMENT, MATERIAL_TESTED_OBSERVATION, SAND_IF_DIFFERENT_CHECKED,
            SAND_IF_DIFFERENT_MEASUREMENT, SAND_IF_DIFFERENT_OBSERVATION, ADMIXTURE_SAME_TYPE_CHECKED,
            ADMIXTURE_SAME_TYPE_MEASUREMENT, ADMIXTURE_SAME_TYPE_OBSERVATION, NOMINAL_MIX_BOX_CHECKED,
            NOMINAL_MIX_BOX_MEASUREMENT, NOMINAL_MIX_BOX_OBSERVATION, DESIGN_MIX_SITE_CHECKED,
            DESIGN_MIX_SITE_MEASUREMENT, DESIGN_MIX_SITE_OBSERVATION, DESIGN_MIX_RMC_CHECKED,
            DESIGN_MIX_RMC_MEASUREMENT, DESIGN_MIX_RMC_OBSERVATION, NO_OF_NEEDLE_CHECKED,
            NO_OF_NEEDLE_MEASUREMENT, NO_OF_NEEDLE_OBSERVATION, NO_OF_NEEDLES_OF_VIBRATOR_CHECKED,
            NO_OF_NEEDLES_OF_VIBRATOR_MEASUREMENT, NO_OF_NEEDLES_OF_VIBRATOR_OBSERVATION,
            THICKNESS_OF_CHECKED, THICKNESS_OF_MEASUREMENT, THICKNESS_OF_OBSERVATION, CONCRETE_CUBES_CHECKED,
            CONCRETE_CUBES_MEASUREMENT, CONCRETE_CUBES_OBSERVATION, CREATED_DATE, UPDATED_DATE, CREATED_BY,
            UPDATED_BY, LOCATION_LAT, LOCATION_LONG, CONTRACTOR, CLIENT, NCB, REVIEWED_BY, APPROVED_BY,
            ISSUED_BY, CONCRETING_STATUS, QUA_INSP_ID, ACTION_STATUS
    };

    /**
     * One helper per instance; it hands out a writable database on each open.
     */
    private DatabaseHelper dbhelper;
    /**
     * Assigned only by open; close assumes open ran first on this instance.
     */
    private SQLiteDatabase db;

    public TableCvlConcretingWorkChecklist(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    /**
     * Returns this for chaining; the data methods call it themselves, so callers need not.
     */
    public TableCvlConcretingWorkChecklist open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    public void insertData(CvlConcretingWorkChecklist model) {
        open();
        // No _id is in the values, so SQLite assigns it, and that value decides the order the
        // lookups see. A failed insert raises SQLException from insertOrThrow, which reaches the
        // caller.
        db.insertOrThrow(TABLE_NAME, null, getContentValues(model));
        close();
    }

    /**
     * Rewrites every column of the rows with this concreting_id. Nothing is inserted when none match.
     */
    public void updatedataAcc(CvlConcretingWorkChecklist model) {
        open();
        // Because all 58 columns are in the values, any model field left null overwrites its
        // column with NULL. The affected-row count is dropped, so a concreting_id matching no row
        // changes nothing and reports nothing.
        db.update(TABLE_NAME, getContentValues(model), CONCRETING_ID + "=?",
                new String[]{model.concreting_id});
        close();
    }

    /**
     * Stores the signature ids and the place and time of signing on the row with this concreting_id.
     */
    public void updatedataSignature(String concreting_id, String updated_date, String updated_by,
                                    String location_lat, String location_long, String contractor,
                                    String client, String ncb, String reviewed_by, String approved_by,
                                    String issued_by, String action_status) {
        open();
        // Eleven columns are set: updated_date, updated_by, the two location columns, the six
        // signature fields and action_status. The checklist triples, concreting_status, the
        // created fields and qua_insp_id keep their stored values.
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
        db.update(TABLE_NAME, values, CONCRETING_ID + "=?", new String[]{concreting_id});
        close();
    }

    /**
     * Returns the newest row with this concreting_id, or null when there is none.
     */
    public CvlConcretingWorkChecklist select_all_where_concreting_id(String concreting_id) {
        open();
        CvlConcretingWorkChecklist model = null;
        // Example: rows with _id 4 and 9 both carry the concreting_id; ordering by _id descending
        // puts 9 first and only that row is converted. Passing null as concreting_id makes the
        // bind fail with IllegalArgumentException.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, CONCRETING_ID + "=?", new String[]{concreting_id},
                null, null, KEY_ROWID + " DESC");
        // An empty cursor leaves moveToFirst false, and the method returns null.
        if (cursor.moveToFirst()) {
            model = getModel(cursor);
        }
        // The cursor is closed before the database handle it came from.
        cursor.close();
        close();
        return model;
    }

    /**
     * Returns the newest checklist saved under this inspection record (qua_insp_id), or null.
     */
    public CvlConcretingWorkChecklist select_all_where_inspection_id(String qua_insp_id) {
        open();
        CvlConcretingWorkChecklist model = null;
        // Keyed on qua_insp_id instead; several concreting checklists under one inspection
        // collapse to the one with the highest _id.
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
    public List<CvlConcretingWorkChecklist> select_all_where_action_status(String action_status) {
        open();
        List<CvlConcretingWorkChecklist> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, ACTION_STATUS + "=?", new String[]{action_status},
                null, null, KEY_ROWID + " DESC");
        // moveToFirst positions the cursor on the first row before the do-while body runs, so a
        // plain while on moveToNext would drop that row. A false result skips the loop and leaves
        // the list empty.
        if (cursor.moveToFirst()) {
            do {
                list.add(getModel(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        close();
        return list;
    }

    private ContentValues getContentValues(CvlConcretingWorkChecklist model) {
        // ContentValues is keyed by name, so these puts may be in any order. Each of the 58
        // COLUMNS still needs one for updatedataAcc to rewrite the whole row, since a column left
        // out would keep its old value on update.
        ContentValues values = new ContentValues();
        values.put(ID, model.id);
        values.put(CONCRETING_ID, model.concreting_id);
        values.put(PROJECT_ID, model.project_id);
        values.put(DATED, model.dated);
        values.put(TIME_PERIOD, model.time_period);
        values.put(SP_NO, model.sp_no);
        values.put(LOCATION, model.location);
        values.put(MIX_DESIGN_CHECKED, model.mix_design_checked);
        values.put(MIX_DESIGN_MEASUREMENT, model.mix_design_measurement);
        values.put(MIX_DESIGN_OBSERVATION, model.mix_design_observation);
        values.put(QUANTITY_PER_BATCH_CHECKED, model.quantity_per_batch_checked);
        values.put(QUANTITY_PER_BATCH_MEASUREMENT, model.quantity_per_batch_measurement);
        values.put(QUANTITY_PER_BATCH_OBSERVATION, model.quantity_per_batch_observation);
        values.put(MATERIAL_TESTED_CHECKED, model.material_tested_checked);
        values.put(MATERIAL_TESTED_MEASUREMENT, model.material_tested_measurement);
        values.put(MATERIAL_TESTED_OBSERVATION, model.material_tested_observation);
        values.put(SAND_IF_DIFFERENT_CHECKED, model.sand_if_different_checked);
        values.put(SAND_IF_DIFFERENT_MEASUREMENT, model.sand_if_different_measurement);
        values.put(SAND_IF_DIFFERENT_OBSERVATION, model.sand_if_different_observation);
        values.put(ADMIXTURE_SAME_TYPE_CHECKED, model.admixture_same_type_checked);
        values.put(ADMIXTURE_SAME_TYPE_MEASUREMENT, model.admixture_same_type_measurement);
        values.put(ADMIXTURE_SAME_TYPE_OBSERVATION, model.admixture_same_type_observation);
        values.put(NOMINAL_MIX_BOX_CHECKED, model.nominal_mix_box_checked);
        values.put(NOMINAL_MIX_BOX_MEASUREMENT, model.nominal_mix_box_measurement);
        values.put(NOMINAL_MIX_BOX_OBSERVATION, model.nominal_mix_box_observation);
        values.put(DESIGN_MIX_SITE_CHECKED, model.design_mix_site_checked);
        values.put(DESIGN_MIX_SITE_MEASUREMENT, model.design_mix_site_measurement);
        values.put(DESIGN_MIX_SITE_OBSERVATION, model.design_mix_site_observation);
        values.put(DESIGN_MIX_RMC_CHECKED, model.design_mix_rmc_checked);
        values.put(DESIGN_MIX_RMC_MEASUREMENT, model.design_mix_rmc_measurement);
        values.put(DESIGN_MIX_RMC_OBSERVATION, model.design_mix_rmc_observation);
        values.put(NO_OF_NEEDLE_CHECKED, model.no_of_needle_checked);
        values.put(NO_OF_NEEDLE_MEASUREMENT, model.no_of_needle_measurement);
        values.put(NO_OF_NEEDLE_OBSERVATION, model.no_of_needle_observation);
        values.put(NO_OF_NEEDLES_OF_VIBRATOR_CHECKED, model.no_of_needles_of_vibrator_checked);
        values.put(NO_OF_NEEDLES_OF_VIBRATOR_MEASUREMENT, model.no_of_needles_of_vibrator_measurement);
        values.put(NO_OF_NEEDLES_OF_VIBRATOR_OBSERVATION, model.no_of_needles_of_vibrator_observation);
        values.put(THICKNESS_OF_CHECKED, model.thickness_of_checked);
        values.put(THICKNESS_OF_MEASUREMENT, model.thickness_of_measurement);
        values.put(THICKNESS_OF_OBSERVATION, model.thickness_of_observation);
        values.put(CONCRETE_CUBES_CHECKED, model.concrete_cubes_checked);
        values.put(CONCRETE_CUBES_MEASUREMENT, model.concrete_cubes_measurement);
        values.put(CONCRETE_CUBES_OBSERVATION, model.concrete_cubes_observation);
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
        values.put(CONCRETING_STATUS, model.concreting_status);
        values.put(QUA_INSP_ID, model.qua_insp_id);
        values.put(ACTION_STATUS, model.action_status);
        return values;
    }

    /**
     * Cursor columns are in COLUMNS order, which is the constructor's order.
     */
    private CvlConcretingWorkChecklist getModel(Cursor cursor) {
        // Arguments go in COLUMNS order: index 7 is mix_design_checked, 43 created_date, 56
        // qua_insp_id and 57 action_status. Cursor.getString returns null for NULL columns. Since
        // every argument is a String, an index that is off by one still compiles and runs but
        // shifts values into neighbouring fields.
        return new CvlConcretingWorkChecklist(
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
                cursor.getString(57));
    }
}
