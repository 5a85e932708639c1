/*
 * Plain data holder for one assigned project, with no logic. All 35 fields are Strings, including
 * the costs, dates and duration, so any arithmetic or date handling must parse them first.
 */
package ncb.india.cdr.model;

/**
 * One project assigned to the user, with the names of its team, client and unit. Fields follow
 * the columns of tbl_assigned_project.
 */
public class AssignedProject {

    /**
     * team_id and members describe the team; the constructor takes them first, ahead of the
     * project fields.
     */
    public String team_id;
    public String members;
    /**
     * technical_manager, expert_consultant, program_leader, team_leader and client_id each have a
     * separate fname/lname pair further down. Changing one does not update the other.
     */
    public String technical_manager;
    public String expert_consultant;
    public String program_leader;
    public String team_leader;
    public String project_id;
    public String project_title;
    public String sponsored_project_number;
    public String client_id;
    public String agency_name;
    public String project_branch;
    public String unit_id;
    /**
     * start_date and project_duration are plain text; nothing here checks their format.
     */
    public String start_date;
    public String project_duration;
    public String project_type;
    /**
     * estimated_cost and contractual_cost are text, so comparing them as strings orders "900"
     * after "1000".
     */
    public String estimated_cost;
    public String contractual_cost;
    public String abnormally_low_rate;
    public String min_inspection_needed;
    /**
     * project_status is kept as the raw text it was given; nothing here maps it to a fixed set.
     */
    public String project_status;
    public String added_by;
    public String added_date_time;
    public String updated_date_time;
    /**
     * These name fields travel with the record, so showing names needs no second lookup.
     */
    public String team_leader_fname;
    public String team_leader_lname;
    public String client_fname;
    public String client_lname;
    public String unit_name;
    public String program_leader_fname;
    public String program_leader_lname;
    public String technical_manager_fname;
    public String technical_manager_lname;
    public String expert_consultant_fname;
    public String expert_consultant_lname;

    /**
     * Takes 35 Strings in the same order as the fields. A positional mix-up compiles silently, so
     * callers must keep the exact order.
     */
    public AssignedProject(String team_id, String members, String technical_manager, String expert_consultant,
                           String program_leader, String team_leader, String project_id, String project_title,
                           String sponsored_project_number, String client_id, String agency_name,
                           String project_branch, String unit_id, String start_date, String project_duration,
                           String project_type, String estimated_cost, String contractual_cost,
                           String abnormally_low_rate, String min_inspection_needed, String project_status,
                           String added_by, String added_date_time, String updated_date_time,
                           String team_leader_fname, String team_leader_lname, String client_fname,
                           String client_lname, String unit_name, String program_leader_fname,
                           String program_leader_lname, String technical_manager_fname,
                           String technical_manager_lname, String expert_consultant_fname,
                           String expert_consultant_lname) {
        // Each assignment copies one argument, so the object holds exactly what the caller passed,
        // nulls included.
        this.team_id = team_id;
        this.members = members;
        this.technical_manager = technical_manager;
        this.expert_consultant = expert_consultant;
        this.program_leader = program_leader;
        this.team_leader = team_leader;
        this.project_id = project_id;
        this.project_title = project_title;
        this.sponsored_project_number = sponsored_project_number;
        this.client_id = client_id;
        this.agency_name = agency_name;
        this.project_branch = project_branch;
        this.unit_id = unit_id;
        this.start_date = start_date;
        this.project_duration = project_duration;
        this.project_type = project_type;
        this.estimated_cost = estimated_cost;
        this.contractual_cost = contractual_cost;
        this.abnormally_low_rate = abnormally_low_rate;
        this.min_inspection_needed = min_inspection_needed;
        this.project_status = project_status;
        this.added_by = added_by;
        this.added_date_time = added_date_time;
        this.updated_date_time = updated_date_time;
        this.team_leader_fname = team_leader_fname;
        this.team_leader_lname = team_leader_lname;
        this.client_fname = client_fname;
        this.client_lname = client_lname;
        this.unit_name = unit_name;
        this.program_leader_fname = program_leader_fname;
        this.program_leader_lname = program_leader_lname;
        this.technical_manager_fname = technical_manager_fname;
        this.technical_manager_lname = technical_manager_lname;
        this.expert_consultant_fname = expert_consultant_fname;
        this.expert_consultant_lname = expert_consultant_lname;
    }
}
