/*
 * Carries one pump checklist entry as a flat set of public String fields that are filled by one
 * all-arguments constructor. There are no other methods. Nothing is parsed, trimmed or checked, so
 * null, empty or malformed values are stored exactly as passed. Any code holding an instance can
 * later overwrite any field directly.
 */
package ncb.india.cdr.model;

/**
 * There is no derived state. Each field holds only its same-named constructor argument or a later
 * direct write.
 */
public class EleChecklistForPumps {
    /**
     * The constructor sets id and pumps_id independently and never fills one from the other, so
     * callers must supply both.
     */
    public String	id;
    public String   pumps_id;
    public String	project_id;
    public String	sp_number;
    public String	location;
    /**
     * The inspection date is text in whatever format the caller passes. Comparing or ordering
     * dates needs parsing elsewhere.
     */
    public String	date_of_inspection;
    public String	stores;
    public String	doc_work_order;
    /**
     * The doc_ fields are free text, as are the fields that follow them up to
     * any_specific_observation. No yes/no or allowed-value set is enforced here.
     */
    public String	doc_specifictions;
    public String	doc_approved_drawings;
    public String	doc_list_of_approved_manufacturers;
    public String	doc_is_bis_codes;
    public String	doc_bill_of_quantity;
    public String	layout;
    public String	type_of_pump;
    public String	application;
    /**
     * head, discharge_capacity and efficiency are also text, so units and numeric form go
     * unchecked. A value such as "85%" is stored exactly as typed.
     */
    public String	head;
    public String	discharge_capacity;
    public String	efficiency;
    public String	casting;
    public String	base_frame_and_foundation_bolts;
    public String	motor_rating;
    public String	field_test_of_pumps_leakages;
    public String	field_test_of_pumps_vibration;
    public String   performance_test_at_manufacturers;
    public String	connecting_pipeline;
    public String	valve_installed_in_connecting;
    public String	any_specific_observation;
    /**
     * The created and updated date and by fields are not filled automatically. They hold only what
     * the caller passes.
     */
    public String	created_date;
    public String   updated_date;
    public String	created_by;
    public String	updated_by;
    /**
     * Coordinates are text, so no numeric or range check applies to them.
     */
    public String   location_lat;
    public String   location_long;
    public String   contractor;
    public String   client;
    public String   ncb;
    public String   reviewed_by;
    public String   approved_by;
    public String   issued_by;
    /**
     * pumps_status, qua_insp_id and action_status are plain text. This class defines no status
     * values or transitions.
     */
    public String   pumps_status;
    public String   qua_insp_id;
    public String   action_status;

    /**
     * Arguments are positional and all of them are String, so two swapped arguments still compile
     * and silently land in the wrong fields. A new field must be added to the parameter list, to
     * the assignments and to every call site.
     */
    public EleChecklistForPumps(String id, String pumps_id, String  project_id, String sp_number, String location, String date_of_inspection, String stores,
                                String doc_work_order, String doc_specifictions, String doc_approved_drawings, String doc_list_of_approved_manufacturers,
                                String doc_is_bis_codes, String doc_bill_of_quantity, String layout, String type_of_pump, String application, String head, String discharge_capacity,
                                String efficiency, String casting, String base_frame_and_foundation_bolts, String motor_rating,
                                String field_test_of_pumps_leakages, String field_test_of_pumps_vibration, String performance_test_at_manufacturers,
                                String connecting_pipeline, String valve_installed_in_connecting, String any_specific_observation, String created_date, String updated_date,
                                String created_by, String updated_by, String location_lat, String location_long, String contractor, String client, String ncb,
                                String reviewed_by, String approved_by, String issued_by, String pumps_status, String qua_insp_id, String action_status) {
        this.id = id;
        this.pumps_id = pumps_id;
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
        this.type_of_pump = type_of_pump;
        this.application = application;
        this.head = head;
        this.discharge_capacity = discharge_capacity;
        this.efficiency = efficiency;
        this.casting = casting;
        this.base_frame_and_foundation_bolts = base_frame_and_foundation_bolts;
        this.motor_rating = motor_rating;
        this.field_test_of_pumps_leakages = field_test_of_pumps_leakages;
        this.field_test_of_pumps_vibration = field_test_of_pumps_vibration;
        this.performance_test_at_manufacturers = performance_test_at_manufacturers;
        this.connecting_pipeline = connecting_pipeline;
        this.valve_installed_in_connecting = valve_installed_in_connecting;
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
        this.pumps_status = pumps_status;
        this.qua_insp_id = qua_insp_id;
        // None of the assignments reads another field, so their order has no effect on the result.
        this.action_status = action_status;
    }

}
