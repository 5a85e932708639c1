/*
 * Holds one HVAC-system inspection checklist as 37 public String fields set by a single positional
 * constructor, with no methods, validation or conversion. Values go in through the constructor and
 * come out through direct field access. Nothing is derived or checked in between, so a null or
 * empty argument simply becomes a null or empty field.
 */
package ncb.india.cdr.model;

public class EleChecklistForHVACSystem {
    public String  id;
    public String  hv_id;
    public String  project_id;
    public String  sp_number;
    public String  location;
    /**
     * date_of_inspection, created_date and updated_date are plain text as supplied; the class
     * never creates or refreshes a timestamp itself, so updated_date changes only when a caller
     * assigns it.
     */
    public String  date_of_inspection;
    public String  stores;
    public String  doc_work_order;
    public String  doc_specifictions;
    public String  doc_approved_drawings;
    public String  doc_list_of_approved_manufacturers;
    public String  doc_is_bis_codes;
    public String  doc_bill_of_quantity;
    public String layout;
    /**
     * Each inspection_ field is a free-form String, so which values count as a pass, a fail or a
     * remark is decided entirely by the code that fills and reads them.
     */
    public String  inspection_at_ducting;
    public String  inspection_pumps;
    public String  inspection_cooling_tower;
    public String inspection_electric_motor;
    public String  inspection_pipes_and_valves;
    public String  inspection_air_circuit_breaker;
    public String  performance_test_at_manufacturers_site;
    public String  any_specific_observation;
    public String  created_date;
    public String  updated_date;
    public String  created_by;
    public String  updated_by;
    /**
     * Latitude and longitude are Strings with no numeric or range check.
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
     * hv_status is this class's own name for its status, and each of the other checklist classes
     * uses a different name; action_status sits beside it as a separate value.
     */
    public String hv_status;
    public String qua_insp_id;
    public String action_status;

    /**
     * With this constructor declared there is no no-argument constructor, so all 37 values must be
     * passed in order. Unlike the fire-fighting checklist there is no building_design slot, and
     * the six inspection_ arguments stand where that class has its pipes, fitting, flange and
     * other test arguments, so argument lists cannot be reused between the two.
     */
    public EleChecklistForHVACSystem(String id, String hv_id, String project_id, String sp_number, String location, String date_of_inspection, String stores, String doc_work_order, String doc_specifictions, String doc_approved_drawings, String doc_list_of_approved_manufacturers, String doc_is_bis_codes, String doc_bill_of_quantity, String layout,String inspection_at_ducting, String inspection_pumps, String inspection_cooling_tower, String inspection_electric_motor,String inspection_pipes_and_valves,String inspection_air_circuit_breaker ,String performance_test_at_manufacturers_site,String any_specific_observation, String created_date, String updated_date, String created_by, String updated_by, String location_lat, String location_long, String contractor, String client, String ncb, String reviewed_by, String approved_by, String issued_by,String hv_status,String qua_insp_id,String action_status) {
        // Each assignment uses this. because the parameter hides the field of the same name.
        this.id = id;
        this.hv_id = hv_id;
        this.project_id = project_id;
        this.sp_number = sp_number;
        this.location = location;
        this.date_of_inspection = date_of_inspection;
        this.stores = stores;
        this.doc_work_order = doc_work_order;
        this.doc_specifictions = doc_specifictions;
        this.doc_approved_drawings = doc_approved_drawings;
        this.doc_list_of_approved_manufacturers = doc_list_of_approved_manufacturers;
        this.doc_is_bis_codes = doc_is_bis_codes;
        this.doc_bill_of_quantity = doc_bill_of_quantity;
        this.layout = layout;
        this.inspection_at_ducting = inspection_at_ducting;
        this.inspection_pumps = inspection_pumps;
        this.inspection_cooling_tower = inspection_cooling_tower;
        this.inspection_electric_motor = inspection_electric_motor;
        this.inspection_pipes_and_valves = inspection_pipes_and_valves;
        this.inspection_air_circuit_breaker = inspection_air_circuit_breaker;
        this.performance_test_at_manufacturers_site = performance_test_at_manufacturers_site;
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
        this.hv_status = hv_status;
        this.qua_insp_id=qua_insp_id;
        this.action_status=action_status;
    }
}
