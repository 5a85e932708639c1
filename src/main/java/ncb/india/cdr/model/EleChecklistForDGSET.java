/*
 * Holds one DGSET inspection checklist as public String fields, filled by a single positional
 * constructor that copies each argument without checks. The layout matches the other electrical
 * checklists: identifiers, place and date, doc_ entries, layout, a block of engine and alternator
 * properties, field_ checks, certificate and observation. The shared audit, location, sign-off and
 * status fields come last. Ratings, rpm and efficiency stay as text, so any arithmetic on them
 * needs parsing by the caller.
 */
package ncb.india.cdr.model;

public class EleChecklistForDGSET {

    /**
     * general_manufacturers has no gen_ prefix, and gen_engin_rpm is spelled without a final e,
     * unlike the fields around them. Code that reads these fields by name must use exactly these
     * names.
     */
    public String id,dg_id,project_id,sponsored_project_number,location,date_of_inspection,doc_work_order,
            doc_specification,doc_approved_drawing,doc_list_approved_manufactures,doc_reference_is_bis_codes,
            doc_bill_of_quantity,layout,general_manufacturers,gen_engine_rating,gen_engin_rpm,gen_type_of_cooling,
            gen_efficiency,gen_alternator_output,gen_other_accessories,field_verifying_technical_data_sheet,
            field_inspection_of_acoustics,test_certificate,any_specific_observation,created_date,updated_date,
            created_by,updated_by,location_lat,location_long,contractor,client,ncb,reviewed_by,approved_by,issued_by,
            dg_status,qua_insp_id,action_status;

    /**
     * All parameters are Strings bound by position, so a call with two values swapped still
     * compiles. Passing ("1500", "500 kVA") where gen_engine_rating and gen_engin_rpm are expected
     * stores gen_engine_rating = "1500". Null or empty arguments are stored as given.
     */
    public EleChecklistForDGSET(String id, String dg_id, String project_id, String sponsored_project_number, String location, String date_of_inspection, String doc_work_order, String doc_specification, String doc_approved_drawing, String doc_list_approved_manufactures, String doc_reference_is_bis_codes, String doc_bill_of_quantity, String layout, String general_manufacturers, String gen_engine_rating, String gen_engin_rpm, String gen_type_of_cooling, String gen_efficiency, String gen_alternator_output, String gen_other_accessories, String field_verifying_technical_data_sheet, String field_inspection_of_acoustics, String test_certificate, String any_specific_observation, String created_date, String updated_date, String created_by, String updated_by, String location_lat, String location_long, String contractor, String client, String ncb, String reviewed_by, String approved_by, String issued_by, String dg_status, String qua_insp_id,String action_status) {
        this.id = id;
        this.dg_id = dg_id;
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
        // general_manufacturers sits first after layout, in the slot where the gen_ block starts,
        // so it is the first of the property arguments.
        this.general_manufacturers = general_manufacturers;
        this.gen_engine_rating = gen_engine_rating;
        this.gen_engin_rpm = gen_engin_rpm;
        this.gen_type_of_cooling = gen_type_of_cooling;
        this.gen_efficiency = gen_efficiency;
        this.gen_alternator_output = gen_alternator_output;
        this.gen_other_accessories = gen_other_accessories;
        this.field_verifying_technical_data_sheet = field_verifying_technical_data_sheet;
        this.field_inspection_of_acoustics = field_inspection_of_acoustics;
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
        // dg_status holds this checklist's status, in the same position the other classes give to
        // their own status field, just before qua_insp_id.
        this.dg_status = dg_status;
        this.qua_insp_id = qua_insp_id;
        this.action_status = action_status;
    }
}
