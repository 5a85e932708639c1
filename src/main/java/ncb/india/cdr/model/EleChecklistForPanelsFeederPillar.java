/*
 * Holds one panels and feeder pillar inspection checklist as 44 public String fields set by a
 * single positional constructor, without validation or conversion. Data enters only through the
 * constructor arguments or later direct assignment, and it leaves through direct field reads; the
 * class derives nothing. Because every parameter is a String, a call that swaps two neighbouring
 * values compiles and silently stores each in the wrong field.
 */
package ncb.india.cdr.model;

public class EleChecklistForPanelsFeederPillar {
    public String id;
    public String panels_id;
    public String project_id;
    public String sponsored_project_number;
    public String location;
    public String date_of_inspection;
    /**
     * Unlike the fire-fighting, HVAC and elevator checklists, this class has no stores field, so
     * the doc_ values begin right after date_of_inspection in the constructor.
     */
    public String doc_work_order;
    public String doc_specifications;
    public String doc_approved_drawings;
    public String doc_list_of_approved_manufacturers;
    public String doc_reference_is_bis_codes;
    public String doc_bill_of_quantity;
    public String layout;
    public String gen_type;
    public String gen_make;
    /**
     * Voltage, feeder count, ratings and bus bar capacity are Strings. A gen_number_of_feeders of
     * "4" is never checked to be a number or compared with anything, so totals or limits need
     * parsing by the caller.
     */
    public String gen_incoming_voltage;
    public String gen_number_of_feeders;
    public String gen_incomer_rating;
    public String gen_feeder_rating;
    public String gen_bus_bar_capacity;
    public String gen_bus_bar_conductor;
    public String gen_measuring_instruments_make;
    public String gen_cable_entry;
    public String gen_provision_for_earthing;
    public String gen_other_accessories;
    public String gen_verifying_technical_data_sheet;
    public String field_inspection_of_store;
    public String test_certificate;
    public String any_specific_observation;
    public String created_date;
    public String updated_date;
    public String created_by;
    public String updated_by;
    /**
     * Coordinates are free text with no numeric or range check.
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
     * panels_status is this class's own status name, and action_status is kept as a separate
     * String beside it; the class sets neither and links neither to the other.
     */
    public String panels_status;
    public String qua_insp_id;
    public String action_status;

    /**
     * Declaring this constructor removes the implicit no-argument one, so all 44 values are needed
     * in this order; null is accepted and stored for any of them.
     */
    public EleChecklistForPanelsFeederPillar(String id, String panels_id, String project_id, String sponsored_project_number, String location, String date_of_inspection, String doc_work_order, String doc_specifications, String doc_approved_drawings, String doc_list_of_approved_manufacturers, String doc_reference_is_bis_codes, String doc_bill_of_quantity, String layout, String gen_type, String gen_make, String gen_incoming_voltage, String gen_number_of_feeders, String gen_incomer_rating, String gen_feeder_rating, String gen_bus_bar_capacity, String gen_bus_bar_conductor, String gen_measuring_instruments_make, String gen_cable_entry, String gen_provision_for_earthing, String gen_other_accessories, String gen_verifying_technical_data_sheet, String field_inspection_of_store, String test_certificate, String any_specific_observation, String created_date, String updated_date, String created_by, String updated_by, String location_lat, String location_long, String contractor, String client, String ncb, String reviewed_by, String approved_by, String issued_by, String panels_status,String qua_insp_id,String action_status) {
        // this. is needed on each line because the parameters hide the same-named fields; without
        // it the fields would stay null.
        this.id = id;
        this.panels_id = panels_id;
        this.project_id = project_id;
        this.sponsored_project_number = sponsored_project_number;
        this.location = location;
        this.date_of_inspection = date_of_inspection;
        this.doc_work_order = doc_work_order;
        this.doc_specifications = doc_specifications;
        this.doc_approved_drawings = doc_approved_drawings;
        this.doc_list_of_approved_manufacturers = doc_list_of_approved_manufacturers;
        this.doc_reference_is_bis_codes = doc_reference_is_bis_codes;
        this.doc_bill_of_quantity = doc_bill_of_quantity;
        this.layout = layout;
        this.gen_type = gen_type;
        this.gen_make = gen_make;
        this.gen_incoming_voltage = gen_incoming_voltage;
        this.gen_number_of_feeders = gen_number_of_feeders;
        this.gen_incomer_rating = gen_incomer_rating;
        this.gen_feeder_rating = gen_feeder_rating;
        this.gen_bus_bar_capacity = gen_bus_bar_capacity;
        this.gen_bus_bar_conductor = gen_bus_bar_conductor;
        this.gen_measuring_instruments_make = gen_measuring_instruments_make;
        this.gen_cable_entry = gen_cable_entry;
        this.gen_provision_for_earthing = gen_provision_for_earthing;
        this.gen_other_accessories = gen_other_accessories;
        this.gen_verifying_technical_data_sheet = gen_verifying_technical_data_sheet;
        this.field_inspection_of_store = field_inspection_of_store;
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
        this.panels_status = panels_status;
        // qua_insp_id and action_status come last here, as in the fire-fighting, HVAC, luminaries
        // and elevator checklist constructors.
        this.qua_insp_id=qua_insp_id;
        this.action_status=action_status;
    }
}
