/*
 * Holds one conduit inspection checklist as public String fields, filled by a single positional
 * constructor that stores each argument unchanged. The fields run in order: identifiers, place and
 * date, doc_ entries, layout, gen_ conduit properties, field_ checks, certificate and observation.
 * The audit, location, sign-off and status block shared with the other checklist classes comes
 * last. No value is validated or converted.
 */
package ncb.india.cdr.model;

public class EleChecklistForConduit {

    /**
     * doc_approved_drawing and doc_list_approved_manufactures are the spellings used by this class
     * and the DGSET checklist, not the forms used in the cables class.
     */
    public String id,conduit_id,project_id,sponsored_project_number,location,date_of_inspection,doc_work_order,
            doc_specification,doc_approved_drawing,doc_list_approved_manufactures,doc_reference_is_bis_codes,
            doc_bill_of_quantity,layout,gen_type_of_conduit,gen_make,gen_dimensions,field_storage,field_laying_tieing,
            field_overall_workmanship,test_certificate,any_specific_observation,created_date,
            updated_date,created_by,updated_by,location_lat,location_long,contractor,client,ncb,reviewed_by,approved_by,
            issued_by,conduit_status,qua_insp_id,action_status;

    /**
     * Every argument is a String matched by position, so swapping two of them compiles and is
     * stored silently. For example, passing ("tied", "stored") where field_storage and
     * field_laying_tieing are expected gives field_storage = "tied". Null values pass through
     * unchanged.
     */
    public EleChecklistForConduit(String id, String conduit_id, String project_id, String sponsored_project_number, String location, String date_of_inspection, String doc_work_order, String doc_specification, String doc_approved_drawing, String doc_list_approved_manufactures, String doc_reference_is_bis_codes, String doc_bill_of_quantity, String layout, String gen_type_of_conduit, String gen_make, String gen_dimensions, String field_storage, String field_laying_tieing, String field_overall_workmanship, String test_certificate, String any_specific_observation, String created_date, String updated_date, String created_by, String updated_by, String location_lat, String location_long, String contractor, String client, String ncb, String reviewed_by, String approved_by, String issued_by, String conduit_status, String qua_insp_id,String action_status) {
        // The this. prefix is needed on each line because every parameter shadows its field;
        // without it the fields would stay null.
        this.id = id;
        this.conduit_id = conduit_id;
        this.project_id = project_id;
        this.sponsored_project_number = sponsored_project_number;
        this.location = location;
        this.date_of_inspection = date_of_inspection;
        this.doc_work_order = doc_work_order;
        this.doc_specification = doc_specification;
        this.doc_approved_drawing = doc_approved_drawing;
        this.doc_list_approved_manufactures = doc_list_approved_manufactures;
        this.doc_reference_is_bis_codes = doc_reference_is_bis_codes;
        this.doc_bill_of_quantity = doc_bill_of_quantity;
        this.layout = layout;
        this.gen_type_of_conduit = gen_type_of_conduit;
        this.gen_make = gen_make;
        this.gen_dimensions = gen_dimensions;
        this.field_storage = field_storage;
        this.field_laying_tieing = field_laying_tieing;
        this.field_overall_workmanship = field_overall_workmanship;
        this.test_certificate = test_certificate;
        this.any_specific_observation = any_specific_observation;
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
        this.conduit_status = conduit_status;
        this.qua_insp_id = qua_insp_id;
        this.action_status = action_status;
    }
}
