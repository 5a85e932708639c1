/*
 * Maps AssignedProject objects to rows of tbl_assigned_project and back. getContentValues writes
 * all 35 model fields into their same-named columns, and getModel reads them back by position from
 * queries over COLUMNS. The _id column is never written; both queries use it only to order results
 * in descending order.
 */
package ncb.india.cdr.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.model.AssignedProject;

/**
 * Data access for tbl_assigned_project, the projects assigned to the user. Rows are found by
 * project_id, which the schema does not make unique. Each method opens the database itself and
 * closes it before returning.
 */
public class TableAssignedProject {
    private static final String TABLE_NAME = "tbl_assigned_project";

    /**
     * Not part of COLUMNS; used only in ORDER BY clauses.
     */
    private static final String KEY_ROWID = "_id";
    private static final String TEAM_ID = "team_id";
    private static final String MEMBERS = "members";
    private static final String TECHNICAL_MANAGER = "technical_manager";
    private static final String EXPERT_CONSULTANT = "expert_consultant";
    private static final String PROGRAM_LEADER = "program_leader";
    private static final String TEAM_LEADER = "team_leader";
    private static final String PROJECT_ID = "project_id";
    private static final String PROJECT_TITLE = "project_title";
    private static final String SPONSORED_PROJECT_NUMBER = "sponsored_project_number";
    private static final String CLIENT_ID = "client_id";
    private static final String AGENCY_NAME = "agency_name";
    private static final String PROJECT_BRANCH = "project_branch";
    private static final String UNIT_ID = "unit_id";
    private static final String START_DATE = "start_date";
    private static final String PROJECT_DURATION = "project_duration";
    private static final String PROJECT_TYPE = "project_type";
    private static final String ESTIMATED_COST = "estimated_cost";
    private static final String CONTRACTUAL_COST = "contractual_cost";
    private static final String ABNORMALLY_LOW_RATE = "abnormally_low_rate";
    private static final String MIN_INSPECTION_NEEDED = "min_inspection_needed";
    private static final String PROJECT_STATUS = "project_status";
    private static final String ADDED_BY = "added_by";
    private static final String ADDED_DATE_TIME = "added_date_time";
    private static final String UPDATED_DATE_TIME = "updated_date_time";
    private static final String TEAM_LEADER_FNAME = "team_leader_fname";
    private static final String TEAM_LEADER_LNAME = "team_leader_lname";
    private static final String CLIENT_FNAME = "client_fname";
    private static final String CLIENT_LNAME = "client_lname";
    private static final String UNIT_NAME = "unit_name";
    private static final String PROGRAM_LEADER_FNAME = "program_leader_fname";
    private static final String PROGRAM_LEADER_LNAME = "program_leader_lname";
    private static final String TECHNICAL_MANAGER_FNAME = "technical_manager_fname";
    private static final String TECHNICAL_MANAGER_LNAME = "technical_manager_lname";
    private static final String EXPERT_CONSULTANT_FNAME = "expert_consultant_fname";
    private static final String EXPERT_CONSULTANT_LNAME = "expert_consultant_lname";

    /**
     * The order here is the contract with getModel: index i of a cursor row is COLUMNS[i], from
     * TEAM_ID at 0 to EXPERT_CONSULTANT_LNAME at 34. Adding a column means a new constant, an
     * entry here, a put in getContentValues and a matching AssignedProject constructor argument at
     * the same position.
     */
    private static final String[] COLUMNS = {
            TEAM_ID, MEMBERS, TECHNICAL_MANAGER, EXPERT_CONSULTANT, PROGRAM_LEADER, TEAM_LEADER, PROJECT_ID,
            PROJECT_TITLE, SPONSORED_PROJECT_NUMBER, CLIENT_ID, AGENCY_NAME, PROJECT_BRANCH, UNIT_ID,
            START_DATE, PROJECT_DURATION, PROJECT_TYPE, ESTIMATED_COST, CONTRACTUAL_COST,
            ABNORMALLY_LOW_RATE, MIN_INSPECTION_NEEDED, PROJECT_STATUS, ADDED_BY, ADDED_DATE_TIME,
            UPDATED_DATE_TIME, TEAM_LEADER_FNAME, TEAM_LEADER_LNAME, CLIENT_FNAME, CLIENT_LNAME, UNIT_NAME,
            PROGRAM_LEADER_FNAME, PROGRAM_LEADER_LNAME, TECHNICAL_MANAGER_FNAME, TECHNICAL_MANAGER_LNAME,
            EXPERT_CONSULTANT_FNAME, EXPERT_CONSULTANT_LNAME
    };

    /**
     * One helper per instance; db is replaced by a fresh handle on each open() and closed by
     * close().
     */
    private DatabaseHelper dbhelper;
    private SQLiteDatabase db;

    public TableAssignedProject(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    public TableAssignedProject open() {
        // getWritableDatabase may create or upgrade the database on first use, so the first open()
        // can take longer.
        db = dbhelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    public void insertData(AssignedProject model) {
        open();
        // insertOrThrow raises SQLException where insert would return -1, for instance on a
        // constraint failure.
        db.insertOrThrow(TABLE_NAME, null, getContentValues(model));
        close();
    }

    /**
     * Rewrites every column of the rows with this project_id. Nothing is inserted when none match.
     */
    public void updatedataAcc(AssignedProject model) {
        open();
        // Every matching row gets identical values: with rows _id 2 and 5 both holding project_id
        // "P9", both end up as copies of the model, and _id is the only column not rewritten.
        db.update(TABLE_NAME, getContentValues(model), PROJECT_ID + "=?", new String[]{model.project_id});
        close();
    }

    /**
     * Every row, newest first. Never null.
     */
    public List<AssignedProject> select_all() {
        open();
        List<AssignedProject> list = new ArrayList<>();
        // A null selection reads every row; an empty table gives an empty list, since
        // moveToFirst() then returns false.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, null, null, null, null, KEY_ROWID + " DESC");
        if (cursor.moveToFirst()) {
            do {
                list.add(getModel(cursor));
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database, so no query resources outlive the connection.
        cursor.close();
        close();
        return list;
    }

    /**
     * Returns the newest row with this project_id, or null when there is none.
     */
    public AssignedProject select_all_where_project_id(String project_id) {
        open();
        AssignedProject model = null;
        // With rows _id 3 and 7 both for project_id "P1", the descending order puts 7 first, and
        // only that row is read.
        Cursor cursor = db.query(TABLE_NAME, COLUMNS, PROJECT_ID + "=?", new String[]{project_id},
                null, null, KEY_ROWID + " DESC");
        if (cursor.moveToFirst()) {
            model = getModel(cursor);
        }
        cursor.close();
        close();
        return model;
    }

    public void delete_all() {
        open();
        // A null where clause deletes every row; the table itself stays.
        db.delete(TABLE_NAME, null, null);
        close();
    }

    private ContentValues getContentValues(AssignedProject model) {
        // _id is not put, so an update leaves each row's _id unchanged.
        ContentValues values = new ContentValues();
        // A null model field is stored as SQL NULL, which getModel reads back as null.
        values.put(TEAM_ID, model.team_id);
        values.put(MEMBERS, model.members);
        values.put(TECHNICAL_MANAGER, model.technical_manager);
        values.put(EXPERT_CONSULTANT, model.expert_consultant);
        values.put(PROGRAM_LEADER, model.program_leader);
        values.put(TEAM_LEADER, model.team_leader);
        values.put(PROJECT_ID, model.project_id);
        values.put(PROJECT_TITLE, model.project_title);
        values.put(SPONSORED_PROJECT_NUMBER, model.sponsored_project_number);
        values.put(CLIENT_ID, model.client_id);
        values.put(AGENCY_NAME, model.agency_name);
        values.put(PROJECT_BRANCH, model.project_branch);
        values.put(UNIT_ID, model.unit_id);
        values.put(START_DATE, model.start_date);
        values.put(PROJECT_DURATION, model.project_duration);
        values.put(PROJECT_TYPE, model.project_type);
        values.put(ESTIMATED_COST, model.estimated_cost);
        values.put(CONTRACTUAL_COST, model.contractual_cost);
        values.put(ABNORMALLY_LOW_RATE, model.abnormally_low_rate);
        values.put(MIN_INSPECTION_NEEDED, model.min_inspection_needed);
        values.put(PROJECT_STATUS, model.project_status);
        values.put(ADDED_BY, model.added_by);
        values.put(ADDED_DATE_TIME, model.added_date_time);
        values.put(UPDATED_DATE_TIME, model.updated_date_time);
        values.put(TEAM_LEADER_FNAME, model.team_leader_fname);
        values.put(TEAM_LEADER_LNAME, model.team_leader_lname);
        values.put(CLIENT_FNAME, model.client_fname);
        values.put(CLIENT_LNAME, model.client_lname);
        values.put(UNIT_NAME, model.unit_name);
        values.put(PROGRAM_LEADER_FNAME, model.program_leader_fname);
        values.put(PROGRAM_LEADER_LNAME, model.program_leader_lname);
        values.put(TECHNICAL_MANAGER_FNAME, model.technical_manager_fname);
        values.put(TECHNICAL_MANAGER_LNAME, model.technical_manager_lname);
        values.put(EXPERT_CONSULTANT_FNAME, model.expert_consultant_fname);
        values.put(EXPERT_CONSULTANT_LNAME, model.expert_consultant_lname);
        return values;
    }

    /**
     * Cursor columns are in COLUMNS order, which is the constructor's order.
     */
    private AssignedProject getModel(Cursor cursor) {
        // getString is used for all 35 positions, so a numeric value stored in a column comes back
        // in its text form.
        return new AssignedProject(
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
                cursor.getString(34));
    }
}
