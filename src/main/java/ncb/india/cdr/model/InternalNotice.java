/*
 * Holds one internal notice record as thirty public String fields, set once by a single
 * constructor, with no getters, setters or validation. The notice's own fields (id, notice_by,
 * notice_by_type, notice_for, notice_title, notice_desc, user_type, sync_date_time) sit alongside
 * the notifier's first and last name and a block of project fields named like those in
 * ProjectClient, so one object carries both the notice and its project details.
 */
package ncb.india.cdr.model;

/**
 * Fields are public and non-final, so any code holding a reference can change them after
 * construction; nothing here keeps them consistent with one another.
 */
public class InternalNotice {

    public String notice_by_fname;
    public String notice_by_lname;
    public String project_id;
    public String project_title;
    public String sponsored_project_number;
    public String client_id;
    public String agency_name;
    public String project_branch;
    public String unit_id;
    /**
     * Dates, durations and costs are all kept as raw text, so any arithmetic or comparison needs
     * parsing first, and a malformed or null value only fails at that later point, not here.
     */
    public String start_date;
    public String project_duration;
    public String project_type;
    public String estimated_cost;
    public String contractual_cost;
    public String abnormally_low_rate;
    public String min_inspection_needed;
    public String project_status;
    public String client_designation_person_name;
   public String complete_status;
    public String added_by;  
    public String added_date_time;
    public String updated_date_time;
    public String id;
    public String notice_by;
    public String notice_by_type;
    public String notice_for;
    public String notice_title;
    public String notice_desc;
    public String user_type;
    public String sync_date_time;  

    /**
     * Takes its thirty arguments in the same order as the fields are declared. Because every
     * parameter is a String, swapping two arguments still compiles and puts values in the wrong
     * fields, so callers must match this order exactly. Nulls and empty strings are stored as
     * given.
     */
    public InternalNotice(String notice_by_fname, String notice_by_lname, String project_id, String project_title, String sponsored_project_number, String client_id, String agency_name, String project_branch, String unit_id, String start_date, String project_duration, String project_type, String estimated_cost, String contractual_cost, String abnormally_low_rate, String min_inspection_needed, String project_status, String client_designation_person_name, String complete_status,String added_by, String added_date_time, String updated_date_time, String id, String notice_by, String notice_by_type, String notice_for, String notice_title, String notice_desc, String user_type, String sync_date_time) {
        this.notice_by_fname = notice_by_fname;
        this.notice_by_lname = notice_by_lname;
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
        this.client_designation_person_name = client_designation_person_name;
        this.complete_status = complete_status;
        this.added_by = added_by;
        this.added_date_time = added_date_time;
        this.updated_date_time = updated_date_time;
        this.id = id;
        this.notice_by = notice_by;
        this.notice_by_type = notice_by_type;
        this.notice_for = notice_for;
        this.notice_title = notice_title;
        this.notice_desc = notice_desc;
        this.user_type = user_type;
        this.sync_date_time = sync_date_time;
    }

}
