/*
 * Maps EleChecklistForPassengerElevatorsLifts objects to and from rows of one SQLite table.
 * getContentValues turns a model into column/value pairs for insertData and updatedataAcc, and
 * getModel turns the current cursor row back into a model for the three select methods. Each
 * select projects the COLUMNS array and sorts by _id descending, so the first cursor row is the
 * one with the highest _id. updatedataSignature writes only the sign-off, location, updated_* and
 * action_status columns and leaves the checklist answers as stored. The db field is the only
 * mutable state: open() assigns it and close() closes it, so close() needs an earlier open().
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.EleChecklistForPassengerElevatorsLifts;

/**
 * Data access for tbl_ele_checklist_for_passenger_elevators_lifts. Rows are found by
 * elevators_id, which the schema does not make unique. Each method opens the database itself and
 * closes it before returning.
 */
public class TableEleChecklistForPassengerElevatorsLifts {
    /**
     * Every read and write in this class goes to this one table name.
     */
    private static final String TABLE_NAME = "tbl_ele_checklist_for_passenger_elevators_lifts";

    /**
     * _id is used only in ORDER BY clauses; it is not in COLUMNS, so models never carry it and
     * getModel's index 0 is id, not _id.
     */
    private static final String KEY_ROWID = "_id";
    /**
     * id is a column distinct from _id; it is written from model.id on insert and on full update,
     * and nothing here generates it.
     */
    private static final String ID = "id";
    /**
     * Besides being the filter for both update methods, elevators_id is itself rewritten from the
     * model by updatedataAcc, so the model's value acts as both the match key and the new value.
     */
    private static final String ELEVATORS_ID = "elevators_id";
    private static final String PROJECT_ID = "project_id";
    private static final String SP_NUMBER = "sp_number";
    private static final String LOCATION = "location";
    private static final String DATE_OF_INSPECTION = "date_of_inspection";
    private static final String STORES = "stores";
    private static final String DOC_WORK_ORDER = "doc_work_order";
    private static final String DOC_SPECIFICTION = "doc_specifiction";
    private static final String DOC_APPROVED_DRAWINGS = "doc_approved_drawings";
    private static final String DOC_REFERENCE_IS_BIS_CODES = "doc_reference_is_bis_codes";
    private static final String DOC_LIST_OF_APPROVED_MANUFACTURERS = "doc_list_of_approved_manufacturers";
    private static final String DOC_BILL_OF_QUANTITY = "doc_bill_of_quantity";
    private static final String LAYOUT = "layout";
    private static final String GEN_TYPE_OF_LIFT = "gen_type_of_lift";
    private static final String GEN_NAME_COUNTRY_OF_MANUFACTURE = "gen_name_country_of_manufacture";
    private static final String GEN_SIZE_OF_THE_LIFT = "gen_size_of_the_lift";
    private static final String GEN_INTERIORS = "gen_interiors";
    private static final String GEN_INFORMATION = "gen_information";
    private static final String GEN_HEIGHT_OF_TRAVEL = "gen_height_of_travel";
    private static final String GEN_NO_OF_FLOORS_SERVED = "gen_no_of_floors_served";
    private static final String GEN_SERVICE = "gen_service";
    private static final String GEN_NO_OF_OPENINGS = "gen_no_of_openings";
    private static final String PIT_DEPTH = "pit_depth";
    private static final String PIT_ADEQUATE_LIGHTING = "pit_adequate_lighting";
    private static final String PIT_TIE_RODS = "pit_tie_rods";
    private static final String EARTHING = "earthing";
    private static final String RETED_LOAD = "reted_load";
    private static final String RATED_SPEED = "rated_speed";
    private static final String SUSPENSION_ROPES = "suspension_ropes";
    private static final String ARCHITECTURAL_CONSIDERATION = "architectural_consideration";
    private static final String STRUCTURAL_CONSIDERATION_LIFT_WELL = "structural_consideration_lift_well";
    private static final String STRUCTURAL_CONSIDERATION_LIFT_PIT = "structural_consideration_lift_pit";
    private static final String GUIDE_RAILS = "guide_rails";
    private static final String LIFT_CAR = "lift_car";
    private static final String AUXILIARY_SWITCHES_EMERGENCY_STOP_SWITCH = "auxiliary_switches_emergency_stop_switch";
    private static final String AUXILIARY_SAFETY_SWITCH = "auxiliary_safety_switch";
    private static final String AUXILIARY_FIREMAN_SWITCH = "auxiliary_fireman_switch";
    private static final String AUXILIARY_LEVELING_TEST = "auxiliary_leveling_test";
    private static final String FIELD_TEST_OF_LIFTS_SAFETY = "field_test_of_lifts_safety";
    private static final String FIELD_TEST_OF_LIFTS_CONTRACT_SPEED = "field_test_of_lifts_contract_speed";
    private static final String PERFORMANCE_TEST_AT_MANUFACTURERS_SITE = "performance_test_at_manufacturers_site";
    private static final String ANY_SPECIFIC_OBSERVATION = "any_specific_observation";
    /**
     * From here down, contractor through issued_by, location_lat, location_long, updated_date,
     * updated_by and action_status are the columns updatedataSignature rewrites; created_date,
     * created_by, elevators_status and qua_insp_id are written only by insertData and
     * updatedataAcc.
     */
    private static final String CREATED_DATE = "created_date";
    private static final String UPDATED_DATE = "updated_date";
    private static final String CREATED_BY = "created_by";
    private static final String UPDATED_BY = "updated_by";
    private static final String CONTRACTOR = "contractor";
    private static final String CLIENT = "client";
    private static final String NCB = "ncb";
    private static final String REVIEWED_BY = "reviewed_by";
    private static final String APPROVED_BY = "approved_by";
    private static final String ISSUED_BY = "issued_by";
    private static final String LOCATION_LAT = "location_lat";
    private static final String LOCATION_LONG = "location_long";
    private static final String ELEVATORS_STATUS = "elevators_status";
    /**
     * Filter column for select_all_where_inspection_id.
     */
    private static final String QUA_INSP_ID = "qua_insp_id";
    /**
     * Filter column for select_all_where_action_status, and set by both update methods.
     */
    private static final String ACTION_STATUS = "action_status";

    /**
     * Projection for every query; the position of a name here is the cursor index getModel reads,
     * e.g. 0 is id, 1 is elevators_id, 53 is location_lat, 57 is action_status. Adding a column
     * means changing this array, getContentValues and getModel together, keeping this array in the
     * same order as getModel.
     */
    private static final String[] COLUMNS = {
            ID, ELEVATORS_ID, PROJECT_ID, SP_NUMBER, LOCATION, DATE_OF_INSPECTION, STORES, DOC_WORK_ORDER,
            DOC_SPECIFICTION, DOC_APPROVED_DRAWINGS, DOC_REFERENCE_IS_BIS_CODES,
            DOC_LIST_OF_APPROVED_MANUFACTURERS, DOC_BILL_OF_QUANTITY, LAYOUT, GEN_TYPE_OF_LIFT,
            GEN_NAME_COUNTRY_OF_MANUFACTURE, GEN_SIZE_OF_THE_LIFT, GEN_INTERIORS, GEN_INFORMATION,
            GEN_HEIGHT_OF_TRAVEL, GEN_NO_OF_FLOORS_SERVED, GEN_SERVICE, GEN_NO_OF_OPENINGS, PIT_DEPTH,
            PIT_ADEQUATE_LIGHTING, PIT_TIE_RODS, EARTHING, RETED_LOAD, RATED_SPEED, SUSPENSION_ROPES,
            ARCHITECTURAL_CONSIDERATION, STRUCTURAL_CONSIDERATION_LIFT_WELL,
            STRUCTURAL_CONSIDERATION_LIFT_PIT, GUIDE_RAILS, LIFT_CAR,
            AUXILIARY_SWITCHES_EMERGENCY_STOP_SWITCH, AUXILIARY_SAFETY_SWITCH, AUXILIARY_FIREMAN_SWITCH,
            AUXILIARY_LEVELING_TEST, FIELD_TEST_OF_LIFTS_SAFETY, FIELD_TEST_OF_LIFTS_CONTRACT_SPEED,
            PERFORMANCE_TEST_AT_MANUFACTURERS_SITE, ANY_SPECIFIC_OBSERVATION, CREATED_DATE, UPDATED_DATE,
            CREATED_BY, UPDATED_BY, CONTRACTOR, CLIENT, NCB, REVIEWED_BY, APPROVED_BY, ISSUED_BY,
            LOCATION_LAT, LOCATION_LONG, ELEVATORS_STATUS, QUA_INSP_ID, ACTION_STATUS
    };

    /**
     * Kept for the object's lifetime so open() can be called again after each close().
     */
    private DatabaseHelper dbhelper;
    /**
     * Connection from the latest open(); null before the first open() and still non-null but
     * closed after close().
     */
    private SQLiteDatabase db;

    public TableEleChecklistForPassengerElevatorsLifts(Context context) {
        // Only the helper is built here; no database is opened until a method calls open().
        dbhelper = new DatabaseHelper(context);
    }

    public TableEleChecklistForPassengerElevatorsLifts open() {
        // Reads also take a writable database, since the select methods call this same open().
        db = dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        // With no earlier open(), db is still null and this throws NullPointerException.
        db.close();
    }

    public void insertData(EleChecklistForPassengerElevatorsLifts model) {
        open();
        // insertOrThrow throws SQLException when the insert fails and the exception reaches the
        // caller. _id is not among the values, so its value comes from the table definition.
        db.insertOrThrow(TABLE_NAME, null, getContentValues(model));
        close();
    }

    /**
     * Rewrites every column of the rows with this elevators_id. Nothing is inserted when none match.
     */
    public void updatedataAcc(EleChecklistForPassengerElevatorsLifts model) {
        open();
        // The row count that update returns is not used. Null fields in the model are stored as
        // NULL, so stored values are cleared rather than kept, and when several rows share the
        // elevators_id, all of them get the same values.
        db.update(TABLE_NAME, getContentValues(model), ELEVATORS_ID + "=?",
                new String[]{model.elevators_id});
        close();
    }

    /**
     * Stores the signature ids and the place and time of signing on the row with this elevators_id.
     */
    public void updatedataSignature(String elevators_id, String updated_date, String updated_by,
                                    String location_lat, String location_long, String contractor,
                                    String client, String ncb, String reviewed_by, String approved_by,
                                    String issued_by, String action_status) {
        open();
        // Only these eleven columns are written, so the checklist answers, created_date,
        // created_by, elevators_status and qua_insp_id keep their stored values.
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
        // Every row whose elevators_id matches gets these values, not just the newest one that the
        // select methods return.
        db.update(TABLE_NAME, values, ELEVATORS_ID + "=?", new String[]{elevators_id});
        close();
    }

    /**
     * Returns the newest row with this elevators_id, or null when there is none.
     */
    public EleChecklistForPassengerElevatorsLifts select_all_where_elevators_id(String elevators_id) {
        open();
        EleChecklistForPassengerElevatorsLifts model = null;
        // Sorting on _id descending puts the highest _id first; e.g. with rows of _id 3 and 7
        // sharing an elevators_id, the 7 row is read and the 3 row is ignored.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, ELEVATORS_ID + "=?", new String[]{elevators_id},
                null, null, KEY_ROWID + " DESC");
        // moveToFirst returns false on an empty result, which leaves model at null.
        if (cursor.moveToFirst()) {
            model = getModel(cursor);
        }
        // getModel has already copied each column into a String, so closing the cursor and then
        // the database does not affect the returned model.
        cursor.close();
        close();
        return model;
    }

    /**
     * Returns the newest checklist saved under this inspection record (qua_insp_id), or null.
     */
    public EleChecklistForPassengerElevatorsLifts select_all_where_inspection_id(String qua_insp_id) {
        open();
        EleChecklistForPassengerElevatorsLifts model = null;
        // Same query shape as the elevators_id lookup but filtered on qua_insp_id; when several
        // checklists share one inspection id, only the one with the highest _id comes back.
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
    public List<EleChecklistForPassengerElevatorsLifts> select_all_where_action_status(String action_status) {
        open();
        // Created before the query, so a caller gets an empty list rather than null when nothing
        // matches.
        List<EleChecklistForPassengerElevatorsLifts> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, ACTION_STATUS + "=?", new String[]{action_status},
                null, null, KEY_ROWID + " DESC");
        // moveToFirst followed by moveToNext visits each row once in _id-descending order; with no
        // match the do block never runs.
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
     * ContentValues is keyed by column name, so the put order here does not matter; only COLUMNS
     * and getModel must agree. Each call puts all 58 columns, which is why updatedataAcc
     * overwrites every column, id and created_* included.
     */
    private ContentValues getContentValues(EleChecklistForPassengerElevatorsLifts model) {
        ContentValues values = new ContentValues();
        values.put(ID, model.id);
        values.put(ELEVATORS_ID, model.elevators_id);
        values.put(PROJECT_ID, model.project_id);
        values.put(SP_NUMBER, model.sp_number);
        values.put(LOCATION, model.location);
        values.put(DATE_OF_INSPECTION, model.date_of_inspection);
        values.put(STORES, model.stores);
        values.put(DOC_WORK_ORDER, model.doc_work_order);
        values.put(DOC_SPECIFICTION, model.doc_specifiction);
        values.put(DOC_APPROVED_DRAWINGS, model.doc_approved_drawings);
        values.put(DOC_REFERENCE_IS_BIS_CODES, model.doc_reference_is_bis_codes);
        values.put(DOC_LIST_OF_APPROVED_MANUFACTURERS, model.doc_list_of_approved_manufacturers);
        values.put(DOC_BILL_OF_QUANTITY, model.doc_bill_of_quantity);
        values.put(LAYOUT, model.layout);
        values.put(GEN_TYPE_OF_LIFT, model.gen_type_of_lift);
        values.put(GEN_NAME_COUNTRY_OF_MANUFACTURE, model.gen_name_country_of_manufacture);
        values.put(GEN_SIZE_OF_THE_LIFT, model.gen_size_of_the_lift);
        values.put(GEN_INTERIORS, model.gen_interiors);
        values.put(GEN_INFORMATION, model.gen_information);
        values.put(GEN_HEIGHT_OF_TRAVEL, model.gen_height_of_travel);
        values.put(GEN_NO_OF_FLOORS_SERVED, model.gen_no_of_floors_served);
        values.put(GEN_SERVICE, model.gen_service);
        values.put(GEN_NO_OF_OPENINGS, model.gen_no_of_openings);
        values.put(PIT_DEPTH, model.pit_depth);
        values.put(PIT_ADEQUATE_LIGHTING, model.pit_adequate_lighting);
        values.put(PIT_TIE_RODS, model.pit_tie_rods);
        values.put(EARTHING, model.earthing);
        values.put(RETED_LOAD, model.reted_load);
        values.put(RATED_SPEED, model.rated_speed);
        values.put(SUSPENSION_ROPES, model.suspension_ropes);
        values.put(ARCHITECTURAL_CONSIDERATION, model.architectural_consideration);
        values.put(STRUCTURAL_CONSIDERATION_LIFT_WELL, model.structural_consideration_lift_well);
        values.put(STRUCTURAL_CONSIDERATION_LIFT_PIT, model.structural_consideration_lift_pit);
        values.put(GUIDE_RAILS, model.guide_rails);
        values.put(LIFT_CAR, model.lift_car);
        values.put(AUXILIARY_SWITCHES_EMERGENCY_STOP_SWITCH, model.auxiliary_switches_emergency_stop_switch);
        values.put(AUXILIARY_SAFETY_SWITCH, model.auxiliary_safety_switch);
        values.put(AUXILIARY_FIREMAN_SWITCH, model.auxiliary_fireman_switch);
        values.put(AUXILIARY_LEVELING_TEST, model.auxiliary_leveling_test);
        values.put(FIELD_TEST_OF_LIFTS_SAFETY, model.field_test_of_lifts_safety);
        values.put(FIELD_TEST_OF_LIFTS_CONTRACT_SPEED, model.field_test_of_lifts_contract_speed);
        values.put(PERFORMANCE_TEST_AT_MANUFACTURERS_SITE, model.performance_test_at_manufacturers_site);
        values.put(ANY_SPECIFIC_OBSERVATION, model.any_specific_observation);
        values.put(CREATED_DATE, model.created_date);
        values.put(UPDATED_DATE, model.updated_date);
        values.put(CREATED_BY, model.created_by);
        values.put(UPDATED_BY, model.updated_by);
        values.put(CONTRACTOR, model.contractor);
        values.put(CLIENT, model.client);
        values.put(NCB, model.ncb);
        values.put(REVIEWED_BY, model.reviewed_by);
        values.put(APPROVED_BY, model.approved_by);
        values.put(ISSUED_BY, model.issued_by);
        values.put(LOCATION_LAT, model.location_lat);
        values.put(LOCATION_LONG, model.location_long);
        values.put(ELEVATORS_STATUS, model.elevators_status);
        values.put(QUA_INSP_ID, model.qua_insp_id);
        values.put(ACTION_STATUS, model.action_status);
        return values;
    }

    /**
     * Cursor columns are in COLUMNS order, which is the constructor's order.
     */
    private EleChecklistForPassengerElevatorsLifts getModel(Cursor cursor) {
        // Every column is read with getString, whatever its stored type. A name inserted into
        // COLUMNS without a matching index here shifts every later value into the wrong
        // constructor argument; e.g. index 55 is elevators_status and 56 is qua_insp_id.
        return new EleChecklistForPassengerElevatorsLifts(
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
