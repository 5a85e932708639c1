/*
 * Holds one passenger elevators and lifts inspection checklist as 58 public String fields, the
 * most of these checklist classes, set by a single positional constructor with no validation or
 * conversion. Values reach the fields only through that constructor or later direct assignment,
 * and callers read them back directly. With 58 String parameters, argument order is the only link
 * between a value and its field, and this class orders some shared fields differently from its
 * siblings.
 */
package ncb.india.cdr.model;

public class EleChecklistForPassengerElevatorsLifts {
    public String id;
    public String elevators_id;
    public String project_id;
    public String sp_number;
    public String location;
    public String date_of_inspection;
    public String stores;
    public String doc_work_order;
    public String doc_specifiction;
    public String doc_approved_drawings;
    /**
     * doc_reference_is_bis_codes comes before doc_list_of_approved_manufacturers here, the reverse
     * of the luminaries and panels checklists; an argument list copied from those would put each
     * value in the other's field.
     */
    public String doc_reference_is_bis_codes;
    public String doc_list_of_approved_manufacturers;
    public String doc_bill_of_quantity;
    public String layout;
    /**
     * The gen_ fields, including height of travel, floors served and number of openings, are
     * Strings, so counts and sizes are stored as written and never checked against each other.
     */
    public String gen_type_of_lift;
    public String gen_name_country_of_manufacture;
    public String gen_size_of_the_lift;
    public String gen_interiors;
    public String gen_information;
    public String gen_height_of_travel;
    public String gen_no_of_floors_served;
    public String gen_service;
    public String gen_no_of_openings;
    /**
     * pit_depth, reted_load and rated_speed carry no unit or numeric check, so "1.5" and "1.5 m/s"
     * are both stored unchanged.
     */
    public String pit_depth;
    public String pit_adequate_lighting;
    public String pit_tie_rods;
    public String earthing;
    public String reted_load;
    public String rated_speed;
    public String suspension_ropes;
    public String architectural_consideration;
    public String structural_consideration_lift_well;
    public String structural_consideration_lift_pit;
    public String guide_rails;
    public String lift_car;
    /**
     * Each auxiliary_ and field_test_ value is one free-form String, and nothing in the class
     * requires any of them to be filled before elevators_status is set.
     */
    public String auxiliary_switches_emergency_stop_switch;
    public String auxiliary_safety_switch;
    public String auxiliary_fireman_switch;
    public String auxiliary_leveling_test;
    public String field_test_of_lifts_safety;
    public String field_test_of_lifts_contract_speed;
    public String performance_test_at_manufacturers_site;
    public String any_specific_observation;
    /**
     * The audit fields come from the caller like every other value; the class never stamps a date
     * or user itself, so updated_date and updated_by change only when assigned.
     */
    public String created_date;
    public String updated_date;
    public String created_by;
    public String updated_by;
    public String contractor;
    public String client;
    public String ncb;
    public String reviewed_by;
    public String approved_by;
    public String issued_by;
    /**
     * location_lat and location_long come after issued_by here, whereas the other four checklist
     * classes place them right after updated_by.
     */
    public String location_lat;
    public String location_long;
    /**
     * elevators_status is this class's own name for its status, and each of the other checklist
     * classes uses a different one.
     */
    public String elevators_status;
    public String qua_insp_id;
    public String action_status;

    /**
     * With this constructor declared there is no no-argument constructor, so all 58 values are
     * needed in this exact order, and null is accepted for any of them. Because of the two
     * ordering differences noted above, a call built by adapting another checklist constructor
     * must be checked position by position.
     */
    public EleChecklistForPassengerElevatorsLifts(String id, String elevators_id, String project_id, String sp_number, String location, String date_of_inspection, String stores, String doc_work_order, String doc_specifiction, String doc_approved_drawings, String doc_reference_is_bis_codes, String doc_list_of_approved_manufacturers, String doc_bill_of_quantity, String layout, String gen_type_of_lift, String gen_name_country_of_manufacture, String gen_size_of_the_lift, String gen_interiors, String gen_information, String gen_height_of_travel, String gen_no_of_floors_served, String gen_service, String gen_no_of_openings, String pit_depth, String pit_adequate_lighting, String pit_tie_rods, String earthing, String reted_load, String rated_speed, String suspension_ropes, String architectural_consideration, String structural_consideration_lift_well, String structural_consideration_lift_pit, String guide_rails, String lift_car, String auxiliary_switches_emergency_stop_switch, String auxiliary_safety_switch, String auxiliary_fireman_switch, String auxiliary_leveling_test, String field_test_of_lifts_safety, String field_test_of_lifts_contract_speed, String performance_test_at_manufacturers_site, String any_specific_observation, String created_date, String updated_date, String created_by, String updated_by, String contractor, String client, String ncb, String reviewed_by, String approved_by, String issued_by, String location_lat, String location_long, String elevators_status,String qua_insp_id,String action_status) {
        // this. is needed on each line because every parameter hides the same-named field;
        // dropping it would leave that field null.
        this.id = id;
        this.elevators_id = elevators_id;
        this.project_id = project_id;
        this.sp_number = sp_number;
        this.location = location;
        this.date_of_inspection = date_of_inspection;
        this.stores = stores;
        this.doc_work_order = doc_work_order;
        this.doc_specifiction = doc_specifiction;
        this.doc_approved_drawings = doc_approved_drawings;
        this.doc_reference_is_bis_codes = doc_reference_is_bis_codes;
        this.doc_list_of_approved_manufacturers = doc_list_of_approved_manufacturers;
        this.doc_bill_of_quantity = doc_bill_of_quantity;
        this.layout = layout;
        this.gen_type_of_lift = gen_type_of_lift;
        this.gen_name_country_of_manufacture = gen_name_country_of_manufacture;
        this.gen_size_of_the_lift = gen_size_of_the_lift;
        this.gen_interiors = gen_interiors;
        this.gen_information = gen_information;
        this.gen_height_of_travel = gen_height_of_travel;
        this.gen_no_of_floors_served = gen_no_of_floors_served;
        this.gen_service = gen_service;
        this.gen_no_of_openings = gen_no_of_openings;
        this.pit_depth = pit_depth;
        this.pit_adequate_lighting = pit_adequate_lighting;
        this.pit_tie_rods = pit_tie_rods;
        this.earthing = earthing;
        this.reted_load = reted_load;
        this.rated_speed = rated_speed;
        this.suspension_ropes = suspension_ropes;
        this.architectural_consideration = architectural_consideration;
        this.structural_consideration_lift_well = structural_consideration_lift_well;
        this.structural_consideration_lift_pit = structural_consideration_lift_pit;
        this.guide_rails = guide_rails;
        this.lift_car = lift_car;
        this.auxiliary_switches_emergency_stop_switch = auxiliary_switches_emergency_stop_switch;
        this.auxiliary_safety_switch = auxiliary_safety_switch;
        this.auxiliary_fireman_switch = auxiliary_fireman_switch;
        this.auxiliary_leveling_test = auxiliary_leveling_test;
        this.field_test_of_lifts_safety = field_test_of_lifts_safety;
        this.field_test_of_lifts_contract_speed = field_test_of_lifts_contract_speed;
        this.performance_test_at_manufacturers_site = performance_test_at_manufacturers_site;
        this.any_specific_observation = any_specific_observation;
        this.created_date = created_date;
        this.updated_date = updated_date;
        this.created_by = created_by;
        this.updated_by = updated_by;
        this.contractor = contractor;
        this.client = client;
        this.ncb = ncb;
        this.reviewed_by = reviewed_by;
        this.approved_by = approved_by;
        this.issued_by = issued_by;
        this.location_lat = location_lat;
        this.location_long = location_long;
        this.elevators_status = elevators_status;
        // qua_insp_id and action_status are the final two arguments, as in the other four
        // checklist constructors.
        this.qua_insp_id=qua_insp_id;
        this.action_status=action_status;
    }
}
