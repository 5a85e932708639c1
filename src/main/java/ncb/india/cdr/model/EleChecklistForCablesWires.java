/*
 * Holds one cables-and-wires inspection checklist as public String fields set by one positional
 * constructor, with no checking or conversion of any value. The fields group by prefix:
 * identifiers, place and date first, then doc_ entries, layout, gen_ properties and field_
 * observations. After those come the test certificate, observation, audit, location, sign-off and
 * status fields, in the same trailing order as the other checklist classes here.
 */
package ncb.india.cdr.model;

public class EleChecklistForCablesWires {

    /**
     * The doc_ fields here are spelled doc_approved_drawings and
     * doc_list_of_approved_manufacturers, which differ from the matching fields in the conduit and
     * DGSET checklist classes. Code that maps between these classes by field name has to list each
     * spelling separately.
     */
    public String id,cables_id,project_id,sponsored_project_number,location,date_of_inspection,doc_work_order,
            doc_specification,doc_approved_drawings,doc_list_of_approved_manufacturers,doc_reference_is_bis_codes,
            doc_bill_of_quantity,layout,gen_type_of_cables,gen_make,gen_conductor,gen_armoured,gen_dimensions,
            gen_no_of_cores,gen_insulation,field_storage_handling,field_laying_dressing,field_overall_workmanship,
            test_certificate, any_specific_observation, created_date, updated_date,created_by, updated_by,
            location_lat, location_long, contractor,client,ncb,reviewed_by,approved_by,issued_by,cables_status,qua_insp_id,
            action_status;

    /**
     * Arguments bind by position and are all Strings, so a reordered call still compiles. This
     * class takes test_certificate before any_specific_observation, while the ceiling and exhaust
     * fan checklist takes them the other way round. A call copied from there would therefore store
     * each of the two values in the other's field.
     */
    public EleChecklistForCablesWires(String id, String cables_id, String project_id, String sponsored_project_number, String location, String date_of_inspection, String doc_work_order, String doc_specification, String doc_approved_drawings, String doc_list_of_approved_manufacturers, String doc_reference_is_bis_codes, String doc_bill_of_quantity, String layout, String gen_type_of_cables, String gen_make, String gen_conductor, String gen_armoured, String gen_dimensions, String gen_no_of_cores, String gen_insulation, String field_storage_handling, String field_laying_dressing, String field_overall_workmanship, String test_certificate, String any_specific_observation, String created_date, String updated_date, String created_by, String updated_by, String location_lat, String location_long, String contractor, String client, String ncb, String reviewed_by, String approved_by, String issued_by, String cables_status, String qua_insp_id,String action_status) {
        // Every assignment needs this., because each parameter shadows the field of the same name.
        this.id = id;
        this.cables_id = cables_id;
        this.project_id = project_id;
        this.sponsored_project_number = sponsored_project_number;
        this.location = location;
        this.date_of_inspection = date_of_inspection;
        this.doc_work_order = doc_work_order;
        this.doc_specification = doc_specification;
        this.doc_approved_drawings = doc_approved_drawings;
        this.doc_list_of_approved_manufacturers = doc_list_of_approved_manufacturers;
        this.doc_reference_is_bis_codes = doc_reference_is_bis_codes;
        this.doc_bill_of_quantity = doc_bill_of_quantity;
        this.layout = layout;
        this.gen_type_of_cables = gen_type_of_cables;
        this.gen_make = gen_make;
        this.gen_conductor = gen_conductor;
        this.gen_armoured = gen_armoured;
        this.gen_dimensions = gen_dimensions;
        this.gen_no_of_cores = gen_no_of_cores;
        this.gen_insulation = gen_insulation;
        this.field_storage_handling = field_storage_handling;
        this.field_laying_dressing = field_laying_dressing;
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
        this.cables_status = cables_status;
        this.qua_insp_id = qua_insp_id;
        this.action_status = action_status;
    }
}
