/*
 * Carries one electrical inspection visit as public String fields set by a single all-arguments
 * constructor and nothing else. No value is validated or converted, so nulls and empty strings
 * pass straight through, and any field can be reassigned afterwards by code holding the object.
 */
package ncb.india.cdr.model;

/**
 * No method computes anything from the fields. Their values are exactly the constructor arguments
 * unless later overwritten.
 */
public class EleElectricalQualityInspectionRecord {
    public String	id;
    public String	electrical_id;
    public String	project_id;
    /**
     * visit_no is text, so string comparison would order "10" before "9". Callers that need
     * numeric order must parse it.
     */
    public String	visit_no;
    /**
     * The visit date keeps the caller's format unchanged.
     */
    public String	date_of_visit;
    public String	sp_no;
    public String	activities_in_progress;
    public String	list_of_activities_collection;
    /**
     * From here through earthing, each material field is free text. No allowed-value list or
     * mandatory check exists here.
     */
    public String	inspection_of_material_observation_if;
    public String	conduit;
    public String	frls_fr_wire;
    public String	switches_socket;
    public String	ceiling_fan;
    public String	exhaust_fan;
    public String	ftl;
    public String	ftl_w;
    public String	led;
    public String	sodium_lamp;
    public String	cables;
    public String	panels_feeder_pillars;
    public String	distribution_board;
    public String	mono_block_pumps;
    public String	earthing;
    /**
     * Sample details and the suggested observations are unbounded text with no length limit
     * imposed by this class.
     */
    public String	details_of_sample_collected;
    public String	observation_during_inspection_suggested;
    public String	created_date;
    public String	updated_date;
    public String	created_by;
    public String	updated_by;
    /**
     * Latitude and longitude stay as text, without numeric or range checks.
     */
    public String	location_lat;
    public String	location_long;
    public String	contractor;
    public String	client;
    public String	ncb;
    public String	reviewed_by;
    public String	approved_by;
    public String	issued_by;
    /**
     * electrical_status, inspections and action_status are plain text. This class defines no
     * status values.
     */
    public String	electrical_status;
    public String	inspections;
    public String	action_status;

    /**
     * Every parameter is a String and they are bound by position, so a reordered call compiles and
     * stores values in the wrong fields. Note that inspections sits between electrical_status and
     * action_status.
     */
    public EleElectricalQualityInspectionRecord(String id, String electrical_id, String project_id, String visit_no, String date_of_visit,
                                                String sp_no, String activities_in_progress, String list_of_activities_collection, String inspection_of_material_observation_if,
                                                String conduit, String frls_fr_wire, String switches_socket, String ceiling_fan, String exhaust_fan,
                                                String ftl, String ftl_w, String led, String sodium_lamp, String cables, String panels_feeder_pillars,
                                                String distribution_board, String mono_block_pumps, String earthing, String details_of_sample_collected,
                                                String observation_during_inspection_suggested, String created_date, String updated_date, String created_by,
                                                String updated_by, String location_lat, String location_long, String contractor, String client, String ncb,
                                                String reviewed_by, String approved_by, String issued_by, String electrical_status, String inspections, String action_status) {
        this.id = id;
        this.electrical_id = electrical_id;
        this.project_id = project_id;
        this.visit_no = visit_no;
        this.date_of_visit = date_of_visit;
        this.sp_no = sp_no;
        this.activities_in_progress = activities_in_progress;
        this.list_of_activities_collection = list_of_activities_collection;
        this.inspection_of_material_observation_if = inspection_of_material_observation_if;
        this.conduit = conduit;
        this.frls_fr_wire = frls_fr_wire;
        this.switches_socket = switches_socket;
        this.ceiling_fan = ceiling_fan;
        this.exhaust_fan = exhaust_fan;
        this.ftl = ftl;
        this.ftl_w = ftl_w;
        this.led = led;
        this.sodium_lamp = sodium_lamp;
        this.cables = cables;
        this.panels_feeder_pillars = panels_feeder_pillars;
        this.distribution_board = distribution_board;
        this.mono_block_pumps = mono_block_pumps;
        this.earthing = earthing;
        this.details_of_sample_collected = details_of_sample_collected;
        this.observation_during_inspection_suggested = observation_during_inspection_suggested;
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
        this.electrical_status = electrical_status;
        this.inspections = inspections;
        // The assignments read no other field, so their order does not matter.
        this.action_status = action_status;
    }
}
