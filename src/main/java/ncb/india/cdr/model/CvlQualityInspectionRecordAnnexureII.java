/*
 * Holds one quality inspection record of the Annexure II kind as public String fields filled by
 * one positional constructor. Unlike the two checklist classes, its fields follow no fixed
 * per-item pattern. They cover the visit, work status, drawings, workmanship, field tests with
 * their readings, record reviews and material samples. These are followed by the shared audit,
 * coordinate and sign-off fields. It holds quality_id, qua_insp_id and an inspection field side by
 * side and performs no validation or conversion.
 */
package ncb.india.cdr.model;

/**
 * Data holder with no behaviour. Test readings such as slump_test_done_value and silt_content are
 * kept as text, so any arithmetic needs the caller to parse them first.
 */
public class CvlQualityInspectionRecordAnnexureII {

    /**
     * Some tests are stored as a pair: a done flag such as slump_test_done or
     * silt_content_test_done, plus a separate value field. The class does not link the two, so
     * each is set only by what the caller passes.
     */
    public String id, quality_id, project_id, sp_no, date_of_visit, location_stage_of_inspection, work_status_about, work_status_detail,
            drawings_design_tender_drgs, drawings_design_copy_ncb,
            drawing_designs_working_drgs, drawing_designs_working_drgs_copy_ncb, drawing_design_observation_on_design,
            generally_as_per_drgs_available, workmanship, observation_if_any, other_observation, field_tests_non_destructive_testing_done,
            field_tests_rebound_hammer_test, slump_test_done, slump_test_done_value, silt_content_test_done, silt_content,
            review_of_records_test_result, review_of_records_works_register,
            review_of_records_concrete_mix, review_of_records_batch_mix, sample_of_materials, created_date, updated_date,
            created_by, updated_by, location_lat, location_long, contractor, client, ncb, reviewed_by, approved_by,
            issued_by, quality_status, qua_insp_id, inspection, action_status;

    /**
     * Assigns each parameter to the same-named field in declaration order without checks. As in
     * the other records, a swapped pair of String arguments compiles and is stored silently.
     */
    public CvlQualityInspectionRecordAnnexureII(String id, String quality_id, String project_id, String sp_no, String date_of_visit, String location_stage_of_inspection, String work_status_about, String work_status_detail, String drawings_design_tender_drgs, String drawings_design_copy_ncb, String drawing_designs_working_drgs, String drawing_designs_working_drgs_copy_ncb, String drawing_design_observation_on_design, String generally_as_per_drgs_available, String workmanship, String observation_if_any, String other_observation, String field_tests_non_destructive_testing_done, String field_tests_rebound_hammer_test, String slump_test_done, String slump_test_done_value, String silt_content_test_done, String silt_content, String review_of_records_test_result, String review_of_records_works_register, String review_of_records_concrete_mix, String review_of_records_batch_mix, String sample_of_materials, String created_date, String updated_date, String created_by, String updated_by, String location_lat, String location_long, String contractor, String client, String ncb, String reviewed_by, String approved_by, String issued_by, String quality_status, String qua_insp_id, String inspection, String action_status) {
        this.id = id;
        this.quality_id = quality_id;
        this.project_id = project_id;
        this.sp_no = sp_no;
        this.date_of_visit = date_of_visit;
        this.location_stage_of_inspection = location_stage_of_inspection;
        this.work_status_about = work_status_about;
        this.work_status_detail = work_status_detail;
        this.drawings_design_tender_drgs = drawings_design_tender_drgs;
        this.drawings_design_copy_ncb = drawings_design_copy_ncb;
        this.drawing_designs_working_drgs = drawing_designs_working_drgs;
        this.drawing_designs_working_drgs_copy_ncb = drawing_designs_working_drgs_copy_ncb;
        this.drawing_design_observation_on_design = drawing_design_observation_on_design;
        this.generally_as_per_drgs_available = generally_as_per_drgs_available;
        this.workmanship = workmanship;
        this.observation_if_any = observation_if_any;
        this.other_observation = other_observation;
        this.field_tests_non_destructive_testing_done = field_tests_non_destructive_testing_done;
        this.field_tests_rebound_hammer_test = field_tests_rebound_hammer_test;
        // Slump and silt results are assigned as flag first, then value, matching the parameter
        // order.
        this.slump_test_done = slump_test_done;
        this.slump_test_done_value = slump_test_done_value;
        this.silt_content_test_done = silt_content_test_done;
        this.silt_content = silt_content;
        this.review_of_records_test_result = review_of_records_test_result;
        this.review_of_records_works_register = review_of_records_works_register;
        this.review_of_records_concrete_mix = review_of_records_concrete_mix;
        this.review_of_records_batch_mix = review_of_records_batch_mix;
        this.sample_of_materials = sample_of_materials;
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
        // quality_status, qua_insp_id and inspection are three independent values. The constructor
        // does not derive one from another.
        this.quality_status = quality_status;
        this.qua_insp_id = qua_insp_id;
        this.inspection = inspection;
        this.action_status = action_status;
    }
}
