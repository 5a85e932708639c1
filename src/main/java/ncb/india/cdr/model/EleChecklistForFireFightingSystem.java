/*
 * Holds one fire-fighting-system inspection checklist as 43 public String fields, with no getters,
 * validation or parsing. The single constructor takes all 43 values by position and copies each
 * into the field of the same name. After that, callers read and overwrite the fields directly.
 * Because every parameter is a String, only the argument order ties a value to its field, so a
 * call with two values swapped still compiles.
 */
package ncb.india.cdr.model;

public class EleChecklistForFireFightingSystem {
    /**
     * The fields are public and not final, so the constructor only sets their starting values; any
     * code holding the object can change them later with no check.
     */
    public String id;
    public String fire_id;
    public String project_id;
    public String sp_number;
    public String location;
    /**
     * The inspection date is kept as the text passed in, so its format is up to the caller, and
     * sorting on it compares characters rather than dates.
     */
    public String date_of_inspection;
    public String stores;
    public String doc_work_order;
    public String doc_specifiction;
    public String doc_approved_drawings;
    public String doc_list_of_approved_manufacturers;
    public String doc_is_bis_codes;
    public String doc_bill_of_quantity;
    public String building_design;
    public String layout;
    public String pipes_fire_dimensional_checking;
    public String pipes_fire_material_test_certificates;
    public String pipes_fire_hydraulic_pressure;
    public String fitting_dimensional_checking;
    public String fitting_material_test_certificates;
    public String fitting_hydraulic_pressure_test_certificate;
    public String flange_dimensional_checking;
    public String flange_material_test_certificates;
    public String fire_extinguishers_material_test;
    public String motor_control;
    public String base_frame_for_pumps;
    public String performance_test_at_manufacturers_site;
    public String any_specific_obeservation;
    public String created_date;
    public String updated_date;
    public String created_by;
    public String updated_by;
    /**
     * Coordinates are Strings with no numeric or range check, so an empty or malformed value is
     * stored as given.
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
     * Status lives in fire_status here, while the HVAC, luminaries, panels and elevators
     * checklists use hv_status, checklist_status, panels_status and elevators_status, so code that
     * reads status cannot use one field name across them.
     */
    public String fire_status;
    public String qua_insp_id;
    public String action_status;

    /**
     * Declaring this constructor removes Java's implicit no-argument constructor, so an instance
     * needs all 43 values in this order, and null is accepted for any of them. building_design
     * sits between doc_bill_of_quantity and layout, a slot the HVAC checklist lacks, so the same
     * argument position means different fields in the two classes.
     */
    public EleChecklistForFireFightingSystem(String id, String fire_id, String project_id, String sp_number, String location, String date_of_inspection, String stores, String doc_work_order, String doc_specifiction, String doc_approved_drawings, String doc_list_of_approved_manufacturers, String doc_is_bis_codes, String doc_bill_of_quantity, String building_design, String layout, String pipes_fire_dimensional_checking, String pipes_fire_material_test_certificates, String pipes_fire_hydraulic_pressure, String fitting_dimensional_checking, String fitting_material_test_certificates, String fitting_hydraulic_pressure_test_certificate, String flange_dimensional_checking, String flange_material_test_certificates, String fire_extinguishers_material_test, String motor_control, String base_frame_for_pumps, String performance_test_at_manufacturers_site, String any_specific_obeservation, String created_date, String updated_date, String created_by, String updated_by, String location_lat, String location_long, String contractor, String client, String ncb, String reviewed_by, String approved_by, String issued_by, String fire_status,String qua_insp_id,String action_status) {
        // The this. prefix is needed because each parameter shares its field's name; without it
        // the parameter would be assigned to itself and the field would stay null.
        this.id = id;
        this.fire_id = fire_id;
        this.project_id = project_id;
        this.sp_number = sp_number;
        this.location = location;
        this.date_of_inspection = date_of_inspection;
        this.stores = stores;
        this.doc_work_order = doc_work_order;
        this.doc_specifiction = doc_specifiction;
        this.doc_approved_drawings = doc_approved_drawings;
        this.doc_list_of_approved_manufacturers = doc_list_of_approved_manufacturers;
        this.doc_is_bis_codes = doc_is_bis_codes;
        this.doc_bill_of_quantity = doc_bill_of_quantity;
        this.building_design = building_design;
        this.layout = layout;
        this.pipes_fire_dimensional_checking = pipes_fire_dimensional_checking;
        this.pipes_fire_material_test_certificates = pipes_fire_material_test_certificates;
        this.pipes_fire_hydraulic_pressure = pipes_fire_hydraulic_pressure;
        this.fitting_dimensional_checking = fitting_dimensional_checking;
        this.fitting_material_test_certificates = fitting_material_test_certificates;
        this.fitting_hydraulic_pressure_test_certificate = fitting_hydraulic_pressure_test_certificate;
        this.flange_dimensional_checking = flange_dimensional_checking;
        this.flange_material_test_certificates = flange_material_test_certificates;
        this.fire_extinguishers_material_test = fire_extinguishers_material_test;
        this.motor_control = motor_control;
        this.base_frame_for_pumps = base_frame_for_pumps;
        this.performance_test_at_manufacturers_site = performance_test_at_manufacturers_site;
        this.any_specific_obeservation = any_specific_obeservation;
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
        this.fire_status = fire_status;
        this.qua_insp_id=qua_insp_id;
        this.action_status=action_status;
    }
}
