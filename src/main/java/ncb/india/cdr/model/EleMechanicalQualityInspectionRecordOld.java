/*
 * Carries one mechanical inspection record as public String fields that one all-arguments
 * constructor fills and nothing else touches. No input is checked or converted, so null or empty
 * strings are kept as given. Any field may be reassigned directly afterwards.
 */
package ncb.india.cdr.model;

/**
 * This class holds no derived or computed state.
 */
public class EleMechanicalQualityInspectionRecordOld {
    public String	id;
    public String	mechanical_id;
    public String	project_id;
    /**
     * The visit date is stored as text in whatever format arrives.
     */
    public String	date_of_visit;
    public String	sp_no;
    public String	location;
    /**
     * The reporting period and reporter are free text.
     */
    public String	reporing_period;
    public String	reported_by;
    public String	status_of_work;
    /**
     * The fields from here through workmanship are descriptive text with no allowed-value list.
     */
    public String	packing_storage_of_material;
    public String	inspection_covered_details;
    public String	work_execution_type_of_work;
    public String	work_execution_according_to_dwg;
    public String	workmanship;
    /**
     * The doc_ entries are plain text and are never checked for presence.
     */
    public String	doc_copy_of_agreement;
    public String	doc_cpwd;
    public String	doc_bis_code;
    public String	doc_inspection_reports;
    public String	doc_list_of_approved;
    /**
     * The fields from details_any_tramp to materials_collected_for_testing take any text of any
     * length.
     */
    public String	details_any_tramp;
    public String	any_water_found;
    public String	approved_tender;
    public String	suplier_data_sheet;
    public String	material_test_certificates;
    public String	tools_for_checking;
    public String	testing_facilities_at_site;
    public String	observation;
    public String	field_tests_measurements_details;
    public String	observation_on_problems_details;
    public String	materials_collected_for_testing;
    /**
     * The audit date and user fields are not filled automatically. They are only what the caller
     * supplies.
     */
    public String	created_date;
    public String   updated_date;
    public String	created_by;
    public String	updated_by;
    /**
     * Coordinates are text, without numeric or range checks.
     */
    public String   location_lat;
    public String   location_long;
    public String   contractor;
    public String   client;
    public String   ncb;
    public String   reviewed_by;
    public String   approved_by;
    public String   issued_by;
    /**
     * mechanical_status, qua_insp_id and action_status are plain text with no defined status set.
     */
    public String   mechanical_status;
    public String   qua_insp_id;
    public String   action_status;



    /**
     * All parameters are Strings matched by position, so swapped arguments compile yet store
     * values in the wrong fields. Here qua_insp_id comes directly before action_status.
     */
    public EleMechanicalQualityInspectionRecordOld(String id, String mechanical_id, String project_id, String date_of_visit, String sp_no,
                                                   String location, String reporing_period, String reported_by, String status_of_work,
                                                   String packing_storage_of_material, String inspection_covered_details, String work_execution_type_of_work,
                                                   String work_execution_according_to_dwg, String workmanship, String doc_copy_of_agreement,
                                                   String doc_cpwd, String doc_bis_code, String doc_inspection_reports, String doc_list_of_approved,
                                                   String details_any_tramp, String any_water_found, String approved_tender, String suplier_data_sheet,
                                                   String material_test_certificates, String tools_for_checking, String testing_facilities_at_site,
                                                   String observation, String field_tests_measurements_details, String observation_on_problems_details,
                                                   String materials_collected_for_testing, String created_date, String updated_date, String created_by,
                                                   String updated_by, String location_lat, String location_long, String contractor, String client,
                                                   String ncb, String reviewed_by, String approved_by, String issued_by, String mechanical_status,
                                                   String qua_insp_id, String action_status) {
        this.id = id;
        this.mechanical_id = mechanical_id;
        this.project_id = project_id;
        this.date_of_visit = date_of_visit;
        this.sp_no = sp_no;
        this.location = location;
        this.reporing_period = reporing_period;
        this.reported_by = reported_by;
        this.status_of_work = status_of_work;
        this.packing_storage_of_material = packing_storage_of_material;
        this.inspection_covered_details = inspection_covered_details;
        this.work_execution_type_of_work = work_execution_type_of_work;
        this.work_execution_according_to_dwg = work_execution_according_to_dwg;
        this.workmanship = workmanship;
        this.doc_copy_of_agreement = doc_copy_of_agreement;
        this.doc_cpwd = doc_cpwd;
        this.doc_bis_code = doc_bis_code;
        this.doc_inspection_reports = doc_inspection_reports;
        this.doc_list_of_approved = doc_list_of_approved;
        this.details_any_tramp = details_any_tramp;
        this.any_water_found = any_water_found;
        this.approved_tender = approved_tender;
        this.suplier_data_sheet = suplier_data_sheet;
        this.material_test_certificates = material_test_certificates;
        this.tools_for_checking = tools_for_checking;
        this.testing_facilities_at_site = testing_facilities_at_site;
        this.observation = observation;
        this.field_tests_measurements_details = field_tests_measurements_details;
        this.observation_on_problems_details = observation_on_problems_details;
        this.materials_collected_for_testing = materials_collected_for_testing;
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
        // The assignments are independent of each other, so reordering them changes nothing.
        this.mechanical_status = mechanical_status;
        this.qua_insp_id = qua_insp_id;
        // action_status is the final parameter and the final assignment.
        this.action_status = action_status;
    }
}
