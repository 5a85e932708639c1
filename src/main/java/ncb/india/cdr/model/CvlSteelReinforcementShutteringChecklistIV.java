/*
 * Holds one checklist record as 65 public String fields with a single constructor and no other
 * behaviour. The constructor takes one String per field, in declaration order, and assigns each to
 * the field of the same name; code elsewhere then reads or reassigns the fields directly. The 16
 * checklist items each have a _checked and an _observation field, and some also have a measurement
 * field. The same audit, location, party and status fields used by the other checklist class close
 * the record.
 */
package ncb.india.cdr.model;

public class CvlSteelReinforcementShutteringChecklistIV {

    /**
     * Record keys and header values, stored as unvalidated Strings. The time-of-day value is named
     * time here, not time_period, so code shared with the other checklist class must use each
     * class's own field name.
     */
    public String id;
    public String shuttering_id;
    public String project_id;
    public String dated;
    public String time;
    public String sp_no;
    public String location;
    /**
     * The first three items carry only checked and observation, with no measurement field.
     */
    public String drawing_available_checked;
    public String drawing_available_observation;
    public String bar_bending_schedules_checked;
    public String bar_bending_schedules_observation;
    public String steel_reinforcement_checked;
    public String steel_reinforcement_observation;
    /**
     * From here the items mostly carry all three parts. The spacing_of_steel measurement field is
     * spelled measurment, and so are the bar_binding_photograph and cover_blocks ones below. Any
     * code that names these fields, including mapping by field name, must use that exact spelling,
     * or the value will not land here.
     */
    public String spacing_of_steel_checked;
    public String spacing_of_steel_measurment;
    public String spacing_of_steel_observation;
    public String lap_length_checked;
    public String lap_length_measurement;
    public String lap_length_observation;
    public String lap_provided_checked;
    public String lap_provided_measurement;
    public String lap_provided_observation;
    public String no_and_length_checked;
    public String no_and_length_measurement;
    public String no_and_length_observation;
    public String cover_to_bar_checked;
    public String cover_to_bar_measurement;
    public String cover_to_bar_observation;
    public String bar_binding_photograph_checked;
    public String bar_binding_photograph_measurment;
    public String bar_binding_photograph_observation;
    public String cover_blocks_checked;
    public String cover_blocks_measurment;
    public String cover_blocks_observation;
    public String stirrups_ties_checked;
    public String stirrups_ties_measurement;
    public String stirrups_ties_observation;
    public String spacing_of_stirrups_checked;
    public String spacing_of_stirrups_measurement;
    public String spacing_of_stirrups_observation;
    /**
     * column_reinforcement and cleaning_oiling carry only checked and observation.
     */
    public String column_reinforcement_checked;
    public String column_reinforcement_observation;
    public String cleaning_oiling_checked;
    public String cleaning_oiling_observation;
    /**
     * The last two items carry all three parts.
     */
    public String level_of_shuttering_checked;
    public String level_of_shuttering_measurement;
    public String level_of_shuttering_observation;
    public String gap_between_checked;
    public String gap_between_measurement;
    public String gap_between_observation;
    /**
     * Audit values are set only by the constructor or by direct assignment; nothing here refreshes
     * updated_date or updated_by.
     */
    public String created_date;
    public String updated_date;
    public String created_by;
    public String updated_by;
    /**
     * Coordinates are kept as text, with no parsing or range check, so a missing or malformed
     * value is stored as given.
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
     * The status field is named shuttering_status, where the other checklist class has
     * rigid_status. Code handling both records has to read the matching name for each class.
     */
    public String shuttering_status;
    public String qua_insp_id;
    public String action_status;

    /**
     * All 65 parameters are Strings, so arguments passed in the wrong order still compile and land
     * in the wrong fields. Callers must follow the declaration order exactly, including the three
     * measurment-spelled parameters. Because this is the only constructor, Java supplies no
     * no-argument one.
     */
    public CvlSteelReinforcementShutteringChecklistIV(String id, String shuttering_id, String project_id, String dated, String time, String sp_no, String location, String drawing_available_checked, String drawing_available_observation, String bar_bending_schedules_checked, String bar_bending_schedules_observation, String steel_reinforcement_checked, String steel_reinforcement_observation, String spacing_of_steel_checked, String spacing_of_steel_measurment, String spacing_of_steel_observation, String lap_length_checked, String lap_length_measurement, String lap_length_observation, String lap_provided_checked, String lap_provided_measurement, String lap_provided_observation, String no_and_length_checked, String no_and_length_measurement, String no_and_length_observation, String cover_to_bar_checked, String cover_to_bar_measurement, String cover_to_bar_observation, String bar_binding_photograph_checked, String bar_binding_photograph_measurment, String bar_binding_photograph_observation, String cover_blocks_checked, String cover_blocks_measurment, String cover_blocks_observation, String stirrups_ties_checked, String stirrups_ties_measurement, String stirrups_ties_observation, String spacing_of_stirrups_checked, String spacing_of_stirrups_measurement, String spacing_of_stirrups_observation, String column_reinforcement_checked, String column_reinforcement_observation, String cleaning_oiling_checked, String cleaning_oiling_observation, String level_of_shuttering_checked, String level_of_shuttering_measurement, String level_of_shuttering_observation, String gap_between_checked, String gap_between_measurement, String gap_between_observation, String created_date, String updated_date, String created_by, String updated_by, String location_lat, String location_long, String contractor, String client, String ncb, String reviewed_by, String approved_by, String issued_by, String shuttering_status, String qua_insp_id, String action_status) {
        // Every value, null or empty included, is stored unchanged; no defaults are applied.
        this.id = id;
        this.shuttering_id = shuttering_id;
        this.project_id = project_id;
        this.dated = dated;
        this.time = time;
        this.sp_no = sp_no;
        this.location = location;
        this.drawing_available_checked = drawing_available_checked;
        this.drawing_available_observation = drawing_available_observation;
        this.bar_bending_schedules_checked = bar_bending_schedules_checked;
        this.bar_bending_schedules_observation = bar_bending_schedules_observation;
        this.steel_reinforcement_checked = steel_reinforcement_checked;
        this.steel_reinforcement_observation = steel_reinforcement_observation;
        this.spacing_of_steel_checked = spacing_of_steel_checked;
        this.spacing_of_steel_measurment = spacing_of_steel_measurment;
        this.spacing_of_steel_observation = spacing_of_steel_observation;
        this.lap_length_checked = lap_length_checked;
        this.lap_length_measurement = lap_length_measurement;
        this.lap_length_observation = lap_length_observation;
        this.lap_provided_checked = lap_provided_checked;
        this.lap_provided_measurement = lap_provided_measurement;
        this.lap_provided_observation = lap_provided_observation;
        this.no_and_length_checked = no_and_length_checked;
        this.no_and_length_measurement = no_and_length_measurement;
        this.no_and_length_observation = no_and_length_observation;
        this.cover_to_bar_checked = cover_to_bar_checked;
        this.cover_to_bar_measurement = cover_to_bar_measurement;
        this.cover_to_bar_observation = cover_to_bar_observation;
        this.bar_binding_photograph_checked = bar_binding_photograph_checked;
        this.bar_binding_photograph_measurment = bar_binding_photograph_measurment;
        this.bar_binding_photograph_observation = bar_binding_photograph_observation;
        this.cover_blocks_checked = cover_blocks_checked;
        this.cover_blocks_measurment = cover_blocks_measurment;
        this.cover_blocks_observation = cover_blocks_observation;
        this.stirrups_ties_checked = stirrups_ties_checked;
        this.stirrups_ties_measurement = stirrups_ties_measurement;
        this.stirrups_ties_observation = stirrups_ties_observation;
        this.spacing_of_stirrups_checked = spacing_of_stirrups_checked;
        this.spacing_of_stirrups_measurement = spacing_of_stirrups_measurement;
        this.spacing_of_stirrups_observation = spacing_of_stirrups_observation;
        this.column_reinforcement_checked = column_reinforcement_checked;
        this.column_reinforcement_observation = column_reinforcement_observation;
        this.cleaning_oiling_checked = cleaning_oiling_checked;
        this.cleaning_oiling_observation = cleaning_oiling_observation;
        this.level_of_shuttering_checked = level_of_shuttering_checked;
        this.level_of_shuttering_measurement = level_of_shuttering_measurement;
        this.level_of_shuttering_observation = level_of_shuttering_observation;
        this.gap_between_checked = gap_between_checked;
        this.gap_between_measurement = gap_between_measurement;
        this.gap_between_observation = gap_between_observation;
        // The trailing audit, location, party and status values mirror the end of the parameter
        // list.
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
        this.shuttering_status = shuttering_status;
        this.qua_insp_id = qua_insp_id;
        this.action_status = action_status;
    }
}
