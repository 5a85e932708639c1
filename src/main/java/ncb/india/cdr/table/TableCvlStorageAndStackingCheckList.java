/*
 * Keeps checklist records in one SQLite table, where each record carries a base, a stack and a toc
 * value for each of fifteen materials plus header, sign-off and status columns, 67 in all.
 * getContentValues turns a model into column values for insertData and updatedataAcc, and getModel
 * turns a cursor row back into a model for the three select methods, both following the order of
 * COLUMNS. Every public data method calls open() to fill the shared db field and close() to
 * release it before returning. updatedataSignature changes only the sign-off, location, update and
 * action_status columns of matching rows.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.CvlStorageAndStackingCheckList;

/**
 * Data access for tbl_cvl_storage_and_stacking_check_list. Rows are found by storage_id, which
 * the schema does not make unique. Each method opens the database itself and closes it before
 * returning.
 */
public class TableCvlStorageAndStackingCheckList {
    /**
     * Every insert, update and query in this class targets this one table name.
     */
    private static final String TABLE_NAME = "tbl_cvl_storage_and_stacking_check_list";

    /**
     * Not part of COLUMNS and never written here; it serves only as the descending sort key, so
     * the selects treat the largest _id as newest.
     */
    private static final String KEY_ROWID = "_id";
    /**
     * A column separate from _id; insertData stores model.id in it, and updatedataAcc overwrites
     * it from the model.
     */
    private static final String ID = "id";
    /**
     * Match key of updatedataAcc, updatedataSignature and select_all_where_storage_id; both
     * updates reach every row sharing the value.
     */
    private static final String STORAGE_ID = "storage_id";
    private static final String PROJECT_ID = "project_id";
    private static final String DATED = "dated";
    private static final String TIME = "time";
    private static final String SP_NO = "sp_no";
    private static final String LOCATION = "location";
    private static final String CEMENT_BASE = "cement_base";
    private static final String CEMENT_STACK = "cement_stack";
    private static final String CEMENT_TOC = "cement_toc";
    private static final String STONES_AND_AGGREGATES_BASE = "stones_and_aggregates_base";
    private static final String STONES_AND_AGGREGATES_STACK = "stones_and_aggregates_stack";
    private static final String STONES_AND_AGGREGATES_TOC = "stones_and_aggregates_toc";
    private static final String BRICKS_AND_BLOCKS_BASE = "bricks_and_blocks_base";
    private static final String BRICKS_AND_BLOCKS_STACK = "bricks_and_blocks_stack";
    private static final String BRICKS_AND_BLOCKS_TOC = "bricks_and_blocks_toc";
    private static final String TILES_BASE = "tiles_base";
    private static final String TILES_STACK = "tiles_stack";
    private static final String TILES_TOC = "tiles_toc";
    private static final String STEEL_BASE = "steel_base";
    private static final String STEEL_STACK = "steel_stack";
    private static final String STEEL_TOC = "steel_toc";
    private static final String ALUMINUM_BASE = "aluminum_base";
    private static final String ALUMINUM_STACK = "aluminum_stack";
    private static final String ALUMINUM_TOC = "aluminum_toc";
    private static final String DOORS_WINDOWS_AND_VENTILATORS_BASE = "doors_windows_and_ventilators_base";
    private static final String DOORS_WINDOWS_AND_VENTILATORS_STACK = "doors_windows_and_ventilators_stack";
    private static final String DOORS_WINDOWS_AND_VENTILATORS_TOC = "doors_windows_and_ventilators_toc";
    private static final String ROOFING_SHEETS_BASE = "roofing_sheets_base";
    private static final String ROOFING_SHEETS_STACK = "roofing_sheets_stack";
    private static final String ROOFING_SHEETS_TOC = "roofing_sheets_toc";
    private static final String BOARDS_LIKE_PLYWOOD_BASE = "boards_like_plywood_base";
    private static final String BOARDS_LIKE_PLYWOOD_STACK = "boards_like_plywood_stack";
    private static final String BOARDS_LIKE_PLYWOOD_TOC = "boards_like_plywood_toc";
    private static final String CI_GI_AND_AC_BASE = "ci_gi_and_ac_base";
    private static final String CI_GI_AND_AC_STACK = "ci_gi_and_ac_stack";
    private static final String CI_GI_AND_AC_TOC = "ci_gi_and_ac_toc";
    private static final String POLYETHYLENE_PIPES_BASE = "polyethylene_pipes_base";
    private static final String POLYETHYLENE_PIPES_STACK = "polyethylene_pipes_stack";
    private static final String POLYETHYLENE_PIPES_TOC = "polyethylene_pipes_toc";
    private static final String UNPLASTICIZED_PVC_PIPES_BASE = "unplasticized_pvc_pipes_base";
    private static final String UNPLASTICIZED_PVC_PIPES_STACK = "unplasticized_pvc_pipes_stack";
    private static final String UNPLASTICIZED_PVC_PIPES_TOC = "unplasticized_pvc_pipes_toc";
    private static final String BITUMEN_ROAD_TAR_ASPHALT_BASE = "bitumen_road_tar_asphalt_base";
    private static final String BITUMEN_ROAD_TAR_ASPHALT_STACK = "bitumen_road_tar_asphalt_stack";
    private static final String BITUMEN_ROAD_TAR_ASPHALT_TOC = "bitumen_road_tar_asphalt_toc";
    private static final String OIL_PAINTS_BASE = "oil_paints_base";
    private static final String OIL_PAINTS_STACK = "oil_paints_stack";
    private static final String OIL_PAINTS_TOC = "oil_paints_toc";
    private static final String SANITARY_APPLIANCES_BASE = "sanitary_appliances_base";
    private static final String SANITARY_APPLIANCES_STACK = "sanitary_appliances_stack";
    private static final String SANITARY_APPLIANCES_TOC = "sanitary_appliances_toc";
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
     * Written only by insertData and updatedataAcc; updatedataSignature leaves it as stored.
     */
    private static final String STORAGE_STATUS = "storage_status";
    /**
     * Filter of select_all_where_inspection_id and never changed by updatedataSignature.
     */
    private static final String QUA_INSP_ID = "qua_insp_id";
    /**
     * Written by all three write methods and the filter of select_all_where_action_status.
     */
    private static final String ACTION_STATUS = "action_status";

    /**
     * Projection for every query, 67 names long: 7 header names, then 15 base, stack, toc triples
     * at indexes 7 to 51, then 15 trailing names at 52 to 66. getModel reads by these positions,
     * so any change here must be mirrored there and in the model constructor.
     */
    private static final String[] COLUMNS = {
            ID, STORAGE_ID, PROJECT_ID, DATED, TIME, SP_NO, LOCATION, CEMENT_BASE, CEMENT_STACK, CEMENT_TOC,
            STONES_AND_AGGREGATES_BASE, STONES_AND_AGGREGATES_STACK, STONES_AND_AGGREGATES_TOC,
            BRICKS_AND_BLOCKS_BASE, BRICKS_AND_BLOCKS_STACK, BRICKS_AND_BLOCKS_TOC, TILES_BASE, TILES_STACK,
            TILES_TOC, STEEL_BASE, STEEL_STACK, STEEL_TOC, ALUMINUM_BASE, ALUMINUM_STACK, ALUMINUM_TOC,
            DOORS_WINDOWS_AND_VENTILATORS_BASE, DOORS_WINDOWS_AND_VENTILATORS_STACK,
            DOORS_WINDOWS_AND_VENTILATORS_TOC, ROOFING_SHEETS_BASE, ROOFING_SHEETS_STACK, ROOFING_SHEETS_TOC,
            BOARDS_LIKE_PLYWOOD_BASE, BOARDS_LIKE_PLYWOOD_STACK, BOARDS_LIKE_PLYWOOD_TOC, CI_GI_AND_AC_BASE,
            CI_GI_AND_AC_STACK, CI_GI_AND_AC_TOC, POLYETHYLENE_PIPES_BASE, POLYETHYLENE_PIPES_STACK,
            POLYETHYLENE_PIPES_TOC, UNPLASTICIZED_PVC_PIPES_BASE, UNPLASTICIZED_PVC_PIPES_STACK,
            UNPLASTICIZED_PVC_PIPES_TOC, BITUMEN_ROAD_TAR_ASPHALT_BASE, BITUMEN_ROAD_TAR_ASPHALT_STACK,
            BITUMEN_ROAD_TAR_ASPHALT_TOC, OIL_PAINTS_BASE, OIL_PAINTS_STACK, OIL_PAINTS_TOC,
            SANITARY_APPLIANCES_BASE, SANITARY_APPLIANCES_STACK, SANITARY_APPLIANCES_TOC, CREATED_DATE,
            UPDATED_DATE, CREATED_BY, UPDATED_BY, LOCATION_LAT, LOCATION_LONG, CONTRACTOR, CLIENT, NCB,
            REVIEWED_BY, APPROVED_BY, ISSUED_BY, STORAGE_STATUS, QUA_INSP_ID, ACTION_STATUS
    };

    /**
     * Created once per instance and reused by every open() call.
     */
    private DatabaseHelper dbhelper;
    /**
     * Null until the first open(); replaced by each open() and closed by close().
     */
    private SQLiteDatabase db;

    /**
     * Only builds the helper; no database handle is opened here.
     */
    public TableCvlStorageAndStackingCheckList(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    /**
     * Fetches the writable database into db and returns this so the call can be chained; the data
     * methods call it on their own.
     */
    public TableCvlStorageAndStackingCheckList open() {
        db = dbhelper.getWritableDatabase();
        return this;
    }

    /**
     * Precondition: open() must have run first, since db is null before that.
     */
    public void close() {
        db.close();
    }

    /**
     * Stores every column from getContentValues as a new row; insertOrThrow throws
     * android.database.SQLException rather than returning -1. No check is made for an existing
     * storage_id, so a second insert leaves two rows and the selects return the one with the
     * larger _id.
     */
    public void insertData(CvlStorageAndStackingCheckList model) {
        open();
        db.insertOrThrow(TABLE_NAME, null, getContentValues(model));
        close();
    }

    /**
     * Rewrites every column of the rows with this storage_id. Nothing is inserted when none match.
     */
    public void updatedataAcc(CvlStorageAndStackingCheckList model) {
        open();
        // Any null model field is written as NULL, so a partly filled model blanks the columns it
        // lacks, created_date and qua_insp_id included. The number of changed rows is not
        // returned, so a storage_id with no row fails silently.
        db.update(TABLE_NAME, getContentValues(model), STORAGE_ID + "=?",
                new String[]{model.storage_id});
        close();
    }

    /**
     * Stores the signature ids and the place and time of signing on the row with this storage_id.
     */
    public void updatedataSignature(String storage_id, String updated_date, String updated_by,
                                    String location_lat, String location_long, String contractor,
                                    String client, String ncb, String reviewed_by, String approved_by,
                                    String issued_by, String action_status) {
        open();
        // Only these eleven columns are set; the material values, created_date, created_by,
        // storage_status and qua_insp_id keep their stored values.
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
        // All rows with this storage_id receive the same values, and a null argument is stored as
        // NULL.
        db.update(TABLE_NAME, values, STORAGE_ID + "=?", new String[]{storage_id});
        close();
    }

    /**
     * Returns the newest row with this storage_id, or null when there is none.
     */
    public CvlStorageAndStackingCheckList select_all_where_storage_id(String storage_id) {
        open();
        CvlStorageAndStackingCheckList model = null;
        // Descending _id order makes the first row the one with the largest _id: rows with _id 4
        // and 9 sharing a storage_id give row 9. A NULL storage_id in the table never matches.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, STORAGE_ID + "=?", new String[]{storage_id},
                null, null, KEY_ROWID + " DESC");
        // An empty result makes moveToFirst false and the method returns null.
        if (cursor.moveToFirst()) {
            model = getModel(cursor);
        }
        // The model already holds its own String values, so closing the cursor here loses nothing.
        cursor.close();
        close();
        return model;
    }

    /**
     * Returns the newest checklist saved under this inspection record (qua_insp_id), or null.
     */
    public CvlStorageAndStackingCheckList select_all_where_inspection_id(String qua_insp_id) {
        open();
        CvlStorageAndStackingCheckList model = null;
        // Same newest-first rule, keyed on qua_insp_id; later matching rows are ignored.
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
    public List<CvlStorageAndStackingCheckList> select_all_where_action_status(String action_status) {
        open();
        List<CvlStorageAndStackingCheckList> list = new ArrayList<>();
        // Rows come back in descending _id order, so the first list entry has the largest _id.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, ACTION_STATUS + "=?", new String[]{action_status},
                null, null, KEY_ROWID + " DESC");
        // The loop body runs only after moveToFirst succeeds, so no rows means an empty list and
        // no getModel call.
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
     * Puts the 67 names of COLUMNS, each from the model field of the same name, and omits _id;
     * insertData and updatedataAcc both rely on it, so a column missing here is never stored by
     * either.
     */
    private ContentValues getContentValues(CvlStorageAndStackingCheckList model) {
        ContentValues values = new ContentValues();
        values.put(ID, model.id);
        values.put(STORAGE_ID, model.storage_id);
        values.put(PROJECT_ID, model.project_id);
        values.put(DATED, model.dated);
        values.put(TIME, model.time);
        values.put(SP_NO, model.sp_no);
        values.put(LOCATION, model.location);
        values.put(CEMENT_BASE, model.cement_base);
        values.put(CEMENT_STACK, model.cement_stack);
        values.put(CEMENT_TOC, model.cement_toc);
        values.put(STONES_AND_AGGREGATES_BASE, model.stones_and_aggregates_base);
        values.put(STONES_AND_AGGREGATES_STACK, model.stones_and_aggregates_stack);
        values.put(STONES_AND_AGGREGATES_TOC, model.stones_and_aggregates_toc);
        values.put(BRICKS_AND_BLOCKS_BASE, model.bricks_and_blocks_base);
        values.put(BRICKS_AND_BLOCKS_STACK, model.bricks_and_blocks_stack);
        values.put(BRICKS_AND_BLOCKS_TOC, model.bricks_and_blocks_toc);
        values.put(TILES_BASE, model.tiles_base);
        values.put(TILES_STACK, model.tiles_stack);
        values.put(TILES_TOC, model.tiles_toc);
        values.put(STEEL_BASE, model.steel_base);
        values.put(STEEL_STACK, model.steel_stack);
        values.put(STEEL_TOC, model.steel_toc);
        values.put(ALUMINUM_BASE, model.aluminum_base);
        values.put(ALUMINUM_STACK, model.aluminum_stack);
        values.put(ALUMINUM_TOC, model.aluminum_toc);
        values.put(DOORS_WINDOWS_AND_VENTILATORS_BASE, model.doors_windows_and_ventilators_base);
        values.put(DOORS_WINDOWS_AND_VENTILATORS_STACK, model.doors_windows_and_ventilators_stack);
        values.put(DOORS_WINDOWS_AND_VENTILATORS_TOC, model.doors_windows_and_ventilators_toc);
        values.put(ROOFING_SHEETS_BASE, model.roofing_sheets_base);
        values.put(ROOFING_SHEETS_STACK, model.roofing_sheets_stack);
        values.put(ROOFING_SHEETS_TOC, model.roofing_sheets_toc);
        values.put(BOARDS_LIKE_PLYWOOD_BASE, model.boards_like_plywood_base);
        values.put(BOARDS_LIKE_PLYWOOD_STACK, model.boards_like_plywood_stack);
        values.put(BOARDS_LIKE_PLYWOOD_TOC, model.boards_like_plywood_toc);
        values.put(CI_GI_AND_AC_BASE, model.ci_gi_and_ac_base);
        values.put(CI_GI_AND_AC_STACK, model.ci_gi_and_ac_stack);
        values.put(CI_GI_AND_AC_TOC, model.ci_gi_and_ac_toc);
        values.put(POLYETHYLENE_PIPES_BASE, model.polyethylene_pipes_base);
        values.put(POLYETHYLENE_PIPES_STACK, model.polyethylene_pipes_stack);
        values.put(POLYETHYLENE_PIPES_TOC, model.polyethylene_pipes_toc);
        values.put(UNPLASTICIZED_PVC_PIPES_BASE, model.unplasticized_pvc_pipes_base);
        values.put(UNPLASTICIZED_PVC_PIPES_STACK, model.unplasticized_pvc_pipes_stack);
        values.put(UNPLASTICIZED_PVC_PIPES_TOC, model.unplasticized_pvc_pipes_toc);
        values.put(BITUMEN_ROAD_TAR_ASPHALT_BASE, model.bitumen_road_tar_asphalt_base);
        values.put(BITUMEN_ROAD_TAR_ASPHALT_STACK, model.bitumen_road_tar_asphalt_stack);
        values.put(BITUMEN_ROAD_TAR_ASPHALT_TOC, model.bitumen_road_tar_asphalt_toc);
        values.put(OIL_PAINTS_BASE, model.oil_paints_base);
        values.put(OIL_PAINTS_STACK, model.oil_paints_stack);
        values.put(OIL_PAINTS_TOC, model.oil_paints_toc);
        values.put(SANITARY_APPLIANCES_BASE, model.sanitary_appliances_base);
        values.put(SANITARY_APPLIANCES_STACK, model.sanitary_appliances_stack);
        values.put(SANITARY_APPLIANCES_TOC, model.sanitary_appliances_toc);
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
        values.put(STORAGE_STATUS, model.storage_status);
        values.put(QUA_INSP_ID, model.qua_insp_id);
        values.put(ACTION_STATUS, model.action_status);
        return values;
    }

    /**
     * Cursor columns are in COLUMNS order, which is the constructor's order.
     */
    private CvlStorageAndStackingCheckList getModel(Cursor cursor) {
        // Index 0 is id, 1 storage_id, 7 cement_base, 51 sanitary_appliances_toc, 64
        // storage_status, 65 qua_insp_id and 66 action_status; a NULL column comes back from
        // getString as null.
        return new CvlStorageAndStackingCheckList(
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
                cursor.getString(66));
    }
}
