/*
 * Holds one project with its team and client as a flat record: twenty-eight public String fields
 * filled by the constructor, plus a boolean open flag that the constructor does not take. The
 * program leader, team leader and client each have an id field next to separate first-name and
 * last-name fields. project_type and unit_id sit next to their names, so the names travel in the
 * same object as each id.
 */
package ncb.india.cdr.model;

public class Project {

    public String team_id;
    public String project_id;
    public String program_leader;
    public String program_leader_fname;
    public String program_leader_lname;
    public String team_leader;
    public String team_leader_fname;
    public String team_leader_lname;
    /**
     * members is a single String, and this class does not interpret its format.
     */
    public String members;
    public String added_by;
    public String project_title;
    public String client_id;
    public String client_fname;
    public String client_lname;
    public String agency_name;
    public String project_branch;
    public String unit_id;
    public String unit_name;
    public String start_date;
    public String project_duration;
    public String project_type;
    public String project_type_name;
    public String estimated_cost;
    public String contractual_cost;
    public String abnormally_low_rate;
    public String min_inspection_needed;
    public String project_status;
    public String added_date_time;
    /**
     * open is the only field not supplied at construction. It starts false on every new instance,
     * and nothing in this class changes it afterwards, so any change comes from code holding the
     * reference.
     */
    public boolean open;

    /**
     * Arguments go into fields in declaration order. With twenty-eight parameters of the same
     * String type, a transposed pair compiles without error and stores values in the wrong fields.
     */
    public Project(String team_id, String project_id, String program_leader, String program_leader_fname, String program_leader_lname, String team_leader, String team_leader_fname, String team_leader_lname, String members, String added_by, String project_title, String client_id, String client_fname, String client_lname, String agency_name, String project_branch, String unit_id, String unit_name, String start_date, String project_duration, String project_type, String project_type_name, String estimated_cost, String contractual_cost, String abnormally_low_rate, String min_inspection_needed, String project_status, String added_date_time) {
        this.team_id = team_id;
        this.project_id = project_id;
        this.program_leader = program_leader;
        this.program_leader_fname = program_leader_fname;
        this.program_leader_lname = program_leader_lname;
        this.team_leader = team_leader;
        this.team_leader_fname = team_leader_fname;
        this.team_leader_lname = team_leader_lname;
        this.members = members;
        this.added_by = added_by;
        this.project_title = project_title;
        this.client_id = client_id;
        this.client_fname = client_fname;
        this.client_lname = client_lname;
        this.agency_name = agency_name;
        this.project_branch = project_branch;
        this.unit_id = unit_id;
        this.unit_name = unit_name;
        this.start_date = start_date;
        this.project_duration = project_duration;
        this.project_type = project_type;
        this.project_type_name = project_type_name;
        this.estimated_cost = estimated_cost;
        this.contractual_cost = contractual_cost;
        this.abnormally_low_rate = abnormally_low_rate;
        this.min_inspection_needed = min_inspection_needed;
        this.project_status = project_status;
        this.added_date_time = added_date_time;
        // A boolean field would default to false anyway; this line keeps every instance starting
        // closed whatever arguments were passed.
        this.open = false;
    }
}
