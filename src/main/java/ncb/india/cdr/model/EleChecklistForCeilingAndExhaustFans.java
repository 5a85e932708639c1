/*
 * Holds one ceiling and exhaust fan inspection checklist as public String fields, filled by a
 * single positional constructor that stores every argument unchanged. The fields follow the same
 * grouping as the other electrical checklists: identifiers, place and date, doc_ entries, layout,
 * gen_ properties, field_ checks, observation and certificate, then the audit, location, sign-off
 * and status block. No value is parsed or validated, so numbers and dates arrive and stay as text.
 */
package ncb.india.cdr.model;

public class EleChecklistForCeilingAndExhaustFans {

    /**
     * This class names its updater field update_by, where its sibling checklist classes use
     * updated_by, and it uses doc_list_of_approved_manufactures. Code that reads or fills these
     * fields by name must use exactly these spellings.
     */
    public String id,ceiling_id,project_id,sponsored_project_number,location,date_of_inspection,doc_work_order,doc_specification,
            doc_approved_drawings,doc_list_of_approved_manufactures,doc_reference_is_bis_codes,doc_bill_of_quantity,layout,gen_type,
            gen_make,gen_wattage,gen_rpm,gen_dimensions,gen_number_of_blades,gen_down_rod_length,field_verifying_technical_data_sheet,
            field_inspection_of_stores,any_specific_observation,test_certificate,created_date,updated_date,created_by,update_by,
            location_lat,location_long,contractor,client,ncb,reviewed_by,approved_by,issued_by,ceiling_status,qua_insp_id,action_status;

    /**
     * Parameters are positional Strings with no checking, so null, empty or reordered values are
     * all stored as given. Unlike the other electrical checklists, any_specific_observation comes
     * before test_certificate. A call that passes ("obs", "cert") gives any_specific_observation =
     * "obs" and test_certificate = "cert". The same two values written in the cables class's order
     * would land swapped.
     */
    public EleChecklistForCeilingAndExhaustFans(String id, String ceiling_id, String project_id, String sponsored_project_number,
                                                String location, String date_of_inspection, String doc_work_order, String doc_specification,
                                                String doc_approved_drawings, String doc_list_of_approved_manufactures, String doc_reference_is_bis_codes,
                                                String doc_bill_of_quantity, String layout, String gen_type, String gen_make, String gen_wattage, String gen_rpm,
                                                String gen_dimensions, String gen_number_of_blades, String gen_down_rod_length,
                                                String field_verifying_technical_data_sheet, String field_inspection_of_stores,
                                                String any_specific_observation, String test_certificate, String created_date,
                                                String updated_date, String created_by, String update_by, String location_lat,
                                                String location_long, String contractor, String client, String ncb, String reviewed_by,
                                                String approved_by, String issued_by, String ceiling_status,String qua_insp_id,String action_status) {
        this.id = id;
        this.ceiling_id = ceiling_id;
        this.project_id = project_id;
        this.sponsored_project_number = sponsored_project_number;
        this.location = location;
        this.date_of_inspection = date_of_inspection;
        this.doc_work_order = doc_work_order;
        this.doc_specification = doc_specification;
        this.doc_approved_drawings = doc_approved_drawings;
        this.doc_list_of_approved_manufactures = doc_list_of_approved_manufactures;
        this.doc_reference_is_bis_codes = doc_reference_is_bis_codes;
        this.doc_bill_of_quantity = doc_bill_of_quantity;
        this.layout = layout;
        // The gen_ group records fan properties such as wattage, rpm, blade count and down rod
        // length, all as text. Any numeric comparison or range check has to parse these values
        // elsewhere.
        this.gen_type = gen_type;
        this.gen_make = gen_make;
        this.gen_wattage = gen_wattage;
        this.gen_rpm = gen_rpm;
        this.gen_dimensions = gen_dimensions;
        this.gen_number_of_blades = gen_number_of_blades;
        this.gen_down_rod_length = gen_down_rod_length;
        this.field_verifying_technical_data_sheet = field_verifying_technical_data_sheet;
        this.field_inspection_of_stores = field_inspection_of_stores;
        this.any_specific_observation = any_specific_observation;
        this.test_certificate = test_certificate;
        this.created_date = created_date;
        this.updated_date = updated_date;
        this.created_by = created_by;
        // The update_by parameter feeds the update_by field; this class has no field named
        // updated_by.
        this.update_by = update_by;
        this.location_lat = location_lat;
        this.location_long = location_long;
        this.contractor = contractor;
        this.client = client;
        this.ncb = ncb;
        this.reviewed_by = reviewed_by;
        this.approved_by = approved_by;
        this.issued_by = issued_by;
        this.ceiling_status = ceiling_status;
        this.qua_insp_id = qua_insp_id;
        this.action_status = action_status;
    }
}
