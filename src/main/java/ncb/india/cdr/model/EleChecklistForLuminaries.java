/*
 * Holds one luminaries inspection checklist as 39 public String fields set by a single positional
 * constructor, with no behaviour of its own. Callers pass every value in order, and the
 * constructor copies each into its like-named field. The fields are then read or changed directly,
 * with no checks.
 */
package ncb.india.cdr.model;

public class EleChecklistForLuminaries {
    public String id;
    public String checklist_for_id;
    public String project_id;
    public String sponsored_project_number;
    public String location;
    public String date_of_inspection;
    /**
     * availability_of_relevant_document is a separate String from the doc_ fields that follow it,
     * and nothing in the class keeps its value in agreement with theirs.
     */
    public String availability_of_relevant_document;
    public String doc_work_order;
    public String doc_specifications;
    public String doc_approved_drawings;
    public String doc_list_of_approved_manufacturers;
    public String doc_reference_is_bis_codes;
    public String doc_bill_of_quantity;
    public String layout;
    /**
     * general stands beside the gen_ fields, and field_inspection beside the feild_ fields, as
     * independent Strings; the class keeps no relation between a group value and its detail
     * values.
     */
    public String general;
    public String gen_type;
    public String gen_make;
    /**
     * gen_wattage is text, so a value such as "60" and one such as "60W" are both stored
     * unchanged; any arithmetic or comparison needs parsing by the caller.
     */
    public String gen_wattage;
    public String gen_choke;
    public String field_inspection;
    public String feild_verifying_technical_data_sheet;
    public String feild_inspection_of_stores;
    public String test_certificate;
    public String any_specific_observation;
    public String created_date;
    public String updated_date;
    public String created_by;
    public String updated_by;
    public String location_lat;
    public String location_long;
    public String contractor;
    public String client;
    public String ncb;
    public String reviewed_by;
    public String approved_by;
    public String issued_by;
    /**
     * checklist_status is this class's name for its status field; the other checklist classes name
     * theirs differently, such as fire_status and hv_status.
     */
    public String checklist_status;
    public String qua_insp_id;
    public String action_status;

    /**
     * All 39 values are required in this order, since no no-argument constructor exists once this
     * one is declared; null is accepted and stored for any argument.
     */
    public EleChecklistForLuminaries(String id, String checklist_for_id, String project_id, String sponsored_project_number, String location, String date_of_inspection, String availability_of_relevant_document, String doc_work_order, String doc_specifications, String doc_approved_drawings, String doc_list_of_approved_manufacturers, String doc_reference_is_bis_codes, String doc_bill_of_quantity, String layout, String general, String gen_type, String gen_make, String gen_wattage, String gen_choke, String field_inspection, String feild_verifying_technical_data_sheet, String feild_inspection_of_stores, String test_certificate, String any_specific_observation, String created_date, String updated_date, String created_by, String updated_by, String location_lat, String location_long, String contractor, String client, String ncb, String reviewed_by, String approved_by, String issued_by, String checklist_status,String qua_insp_id,String action_status) {
        // this. is required because every parameter hides the field of the same name.
        this.id = id;
        this.checklist_for_id = checklist_for_id;
        this.project_id = project_id;
        this.sponsored_project_number = sponsored_project_number;
        this.location = location;
        this.date_of_inspection = date_of_inspection;
        this.availability_of_relevant_document = availability_of_relevant_document;
        this.doc_work_order = doc_work_order;
        this.doc_specifications = doc_specifications;
        this.doc_approved_drawings = doc_approved_drawings;
        this.doc_list_of_approved_manufacturers = doc_list_of_approved_manufacturers;
        this.doc_reference_is_bis_codes = doc_reference_is_bis_codes;
        this.doc_bill_of_quantity = doc_bill_of_quantity;
        this.layout = layout;
        this.general = general;
        this.gen_type = gen_type;
        this.gen_make = gen_make;
        this.gen_wattage = gen_wattage;
        this.gen_choke = gen_choke;
        this.field_inspection = field_inspection;
        this.feild_verifying_technical_data_sheet = feild_verifying_technical_data_sheet;
        this.feild_inspection_of_stores = feild_inspection_of_stores;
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
        this.checklist_status = checklist_status;
        this.qua_insp_id=qua_insp_id;
        this.action_status=action_status;
    }
}
