/*
 * Plain holder for one RMC batch-mixing-plant checklist, with 33 String fields and no logic.
 * Unlike the brick-work checklist, it has both id and rmc_id, a single date_of_visit, and
 * updated_date rather than update_date. The serialized sections stay as raw text here, so any code
 * that shows or edits them must unserialize them first and serialize them again.
 */
package ncb.india.cdr.model;

/**
 * RMC batch mixing plant checklist record. The grouped sections (sampling_of_materials,
 * test_carried_out, inspection_of_plant, testing_witnessed, reports_and_records_reviewed,
 * batching_process_time, cube_filling_witnessed, recording_of_temperature) hold PHP-serialized
 * arrays as text.
 */
public class CvlChecklistBatchMixPlant {

    /**
     * Both id and rmc_id exist, and the constructor takes them in that order.
     */
    public String id;
    public String rmc_id;
    public String project_id;
    public String sp_no;
    /**
     * One date_of_visit field, with no separate time as the brick-work checklist has.
     */
    public String date_of_visit;
    public String location;
    public String sampling_of_materials;
    public String test_carried_out;
    public String inspection_of_plant;
    public String testing_witnessed;
    public String reports_and_records_reviewed;
    public String batching_process_time;
    public String cube_filling_witnessed;
    /**
     * curing_arrangement sits among the sections but is not in the serialized list above.
     */
    public String curing_arrangement;
    public String recording_of_temperature;
    /**
     * The engr_ fields are separate from contractor, client and ncb further down; filling one
     * group does not fill the other.
     */
    public String engr_contractor;
    public String engr_pwd;
    public String engr_ncb;
    public String created_date;
    /**
     * Spelled updated_date here, unlike update_date in CvlBricksWorkChecklist.
     */
    public String updated_date;
    public String created_by;
    public String updated_by;
    /**
     * Coordinates are text, as in the other checklists.
     */
    public String location_lat;
    public String location_long;
    public String contractor;
    public String client;
    public String ncb;
    public String reviewed_by;
    public String approved_by;
    public String issued_by;
    /**
     * rmc_status and action_status are separate and set independently.
     */
    public String rmc_status;
    public String qua_insp_id;
    public String action_status;

    /**
     * Takes 33 Strings in field order, with every argument the same type, so callers must match
     * the exact order.
     */
    public CvlChecklistBatchMixPlant(String id, String rmc_id, String project_id, String sp_no,
                                     String date_of_visit, String location, String sampling_of_materials,
                                     String test_carried_out, String inspection_of_plant,
                                     String testing_witnessed, String reports_and_records_reviewed,
                                     String batching_process_time, String cube_filling_witnessed,
                                     String curing_arrangement, String recording_of_temperature,
                                     String engr_contractor, String engr_pwd, String engr_ncb,
                                     String created_date, String updated_date, String created_by,
                                     String updated_by, String location_lat, String location_long,
                                     String contractor, String client, String ncb, String reviewed_by,
                                     String approved_by, String issued_by, String rmc_status,
                                     String qua_insp_id, String action_status) {
        // Each argument is copied in order with no checks, nulls included.
        this.id = id;
        this.rmc_id = rmc_id;
        this.project_id = project_id;
        this.sp_no = sp_no;
        this.date_of_visit = date_of_visit;
        this.location = location;
        this.sampling_of_materials = sampling_of_materials;
        this.test_carried_out = test_carried_out;
        this.inspection_of_plant = inspection_of_plant;
        this.testing_witnessed = testing_witnessed;
        this.reports_and_records_reviewed = reports_and_records_reviewed;
        this.batching_process_time = batching_process_time;
        this.cube_filling_witnessed = cube_filling_witnessed;
        this.curing_arrangement = curing_arrangement;
        this.recording_of_temperature = recording_of_temperature;
        this.engr_contractor = engr_contractor;
        this.engr_pwd = engr_pwd;
        this.engr_ncb = engr_ncb;
        this.created_date = created_date;
        this.updated_date = updated_date;
        this.created_by = created_by;
        this.updated_by = updated_by;
        this.location_lat = location_lat;
        this.location_long = location_long;
        this.contractor = contractor;
        this.client = client;
        this.ncb = ncb;
        this.reviewed_by = reviewed_by;
        this.approved_by = approved_by;
        this.issued_by = issued_by;
        this.rmc_status = rmc_status;
        this.qua_insp_id = qua_insp_id;
        this.action_status = action_status;
    }
}
