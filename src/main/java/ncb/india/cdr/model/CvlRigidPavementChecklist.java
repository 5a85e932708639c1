/*
 * Holds one checklist record as 95 public String fields and nothing else: there are no getters,
 * setters, validation or other behaviour. The single constructor takes one String per field, in
 * the order the fields are declared, and copies each into the field of the same name, so a caller
 * builds a complete record in one call and later code reads or overwrites the fields directly. The
 * checklist is split into 28 items, grouped by name prefix. Each item has a _checked field plus a
 * _measurement field, an _observation field or both. Audit, location, party and status fields
 * close the record.
 */
package ncb.india.cdr.model;

public class CvlRigidPavementChecklist {

    /**
     * Record keys and header values. Like every field in this class, they are plain Strings with
     * no format enforced. Dates, times and ids are stored exactly as the caller passes them, and
     * any of them can be null or empty.
     */
    public String id;
    public String rigid_id;
    public String project_id;
    public String dated;
    public String time_period;
    public String sp_no;
    public String location;
    /**
     * Items with the dry_ prefix. dry_lean_concrete and dry_camber_of_subgrade carry all three
     * parts. dry_sub_grade and dry_batch_mix have no _measurement field, so this class has nowhere
     * to store a measurement for them.
     */
    public String dry_lean_concrete_checked;
    public String dry_lean_concrete_measurement;
    public String dry_lean_concrete_observation;
    public String dry_sub_grade_checked;
    public String dry_sub_grade_observation;
    public String dry_batch_mix_checked;
    public String dry_batch_mix_observation;
    public String dry_camber_of_subgrade_checked;
    public String dry_camber_of_subgrade_measurement;
    public String dry_camber_of_subgrade_observation;
    /**
     * Items with the granular_ prefix. granular_grading_as_per_specification has no _measurement
     * field; the other three granular items carry checked, measurement and observation.
     */
    public String granular_sub_base_checked;
    public String granular_sub_base_measurement;
    public String granular_sub_base_observation;
    public String granular_grading_as_per_specification_checked;
    public String granular_grading_as_per_specification_observation;
    public String granular_field_density_checked;
    public String granular_field_density_measurement;
    public String granular_field_density_observation;
    public String granular_camber_checked;
    public String granular_camber_measurement;
    public String granular_camber_observation;
    /**
     * Items with the cement_ prefix, the largest group, with 11 items. cement_concrete_pavement
     * and cement_brooming have no _observation field. cement_shuttering,
     * cement_batch_mix_printouts, cement_screed_board, cement_vacuum and cement_floater have no
     * _measurement field. The cement_dowel_bars_* fields are separate from the dowel_bars_* fields
     * further down, so setting one set leaves the other untouched.
     */
    public String cement_concrete_pavement_checked;
    public String cement_concrete_pavement_measurement;
    public String cement_shuttering_checked;
    public String cement_shuttering_observation;
    public String cement_dowel_bars_checked;
    public String cement_dowel_bars_measurement;
    public String cement_dowel_bars_observation;
    public String cement_tie_bars_checked;
    public String cement_tie_bars_measurement;
    public String cement_tie_bars_observation;
    public String cement_batch_mix_printouts_checked;
    public String cement_batch_mix_printouts_observation;
    public String cement_screed_board_checked;
    public String cement_screed_board_observation;
    public String cement_vacuum_checked;
    public String cement_vacuum_observation;
    public String cement_floater_checked;
    public String cement_floater_observation;
    public String cement_thickness_of_pavement_checked;
    public String cement_thickness_of_pavement_measurement;
    public String cement_thickness_of_pavement_observation;
    public String cement_brooming_checked;
    public String cement_brooming_measurement;
    public String cement_camber_checked;
    public String cement_camber_measurement;
    public String cement_camber_observation;
    public String cement_longitudinal_checked;
    public String cement_longitudinal_measurement;
    public String cement_longitudinal_observation;
    /**
     * Items with the post_ prefix. post_concreting has checked and measurement but no _observation
     * field; the other four post items carry all three parts.
     */
    public String post_concreting_checked;
    public String post_concreting_measurement;
    public String post_surface_checked;
    public String post_surface_measurement;
    public String post_surface_observation;
    public String post_visual_cracks_checked;
    public String post_visual_cracks_measurement;
    public String post_visual_cracks_observation;
    public String post_joint_cutting_checked;
    public String post_joint_cutting_measurement;
    public String post_joint_cutting_observation;
    public String post_curing_arrangement_checked;
    public String post_curing_arrangement_measurement;
    public String post_curing_arrangement_observation;
    /**
     * Items with the dowel_ prefix, three in all, each with all three parts. These are distinct
     * from the cement_dowel_bars_* fields above, and a maintainer mapping data into this class
     * must choose which set a value belongs to.
     */
    public String dowel_bars_checked;
    public String dowel_bars_measurement;
    public String dowel_bars_observation;
    public String dowel_sleeves_checked;
    public String dowel_sleeves_measurement;
    public String dowel_sleeves_observation;
    public String dowel_spacing_checked;
    public String dowel_spacing_measurement;
    public String dowel_spacing_observation;
    /**
     * Audit values are filled only through the constructor or by direct assignment. Nothing in
     * this class sets or refreshes them, so updated_date and updated_by keep whatever was passed
     * until some caller assigns new values.
     */
    public String created_date;
    public String updated_date;
    public String created_by;
    public String updated_by;
    /**
     * Coordinates are held as text. No numeric parsing or range check happens here, so a malformed
     * or missing value is stored as given, and any consumer that needs numbers must convert and
     * validate it.
     */
    public String location_lat;
    public String location_long;
    /**
     * Party fields, stored as free text with no link to the id fields above.
     */
    public String contractor;
    public String client;
    public String ncb;
    public String reviewed_by;
    public String approved_by;
    public String issued_by;
    /**
     * Status and linking values with no fixed set of allowed values in this class; any String,
     * including null, is accepted.
     */
    public String rigid_status;
    public String qua_insp_id;
    public String action_status;

    /**
     * All 95 parameters are Strings, so the compiler cannot catch two arguments passed in swapped
     * order. The parameter order matches the field declaration order, and callers must follow it
     * exactly. For example, passing the measurement before the observation for dry_lean_concrete
     * silently stores each in the other's field. Because this is the only constructor, Java
     * supplies no no-argument one, so every instance must be created with all 95 values at once.
     */
    public CvlRigidPavementChecklist(String id, String rigid_id, String project_id, String dated, String time_period, String sp_no, String location, String dry_lean_concrete_checked, String dry_lean_concrete_measurement, String dry_lean_concrete_observation, String dry_sub_grade_checked, String dry_sub_grade_observation, String dry_batch_mix_checked, String dry_batch_mix_observation, String dry_camber_of_subgrade_checked, String dry_camber_of_subgrade_measurement, String dry_camber_of_subgrade_observation, String granular_sub_base_checked, String granular_sub_base_measurement, String granular_sub_base_observation, String granular_grading_as_per_specification_checked, String granular_grading_as_per_specification_observation, String granular_field_density_checked, String granular_field_density_measurement, String granular_field_density_observation, String granular_camber_checked, String granular_camber_measurement, String granular_camber_observation, String cement_concrete_pavement_checked, String cement_concrete_pavement_measurement, String cement_shuttering_checked, String cement_shuttering_observation, String cement_dowel_bars_checked, String cement_dowel_bars_measurement, String cement_dowel_bars_observation, String cement_tie_bars_checked, String cement_tie_bars_measurement, String cement_tie_bars_observation, String cement_batch_mix_printouts_checked, String cement_batch_mix_printouts_observation, String cement_screed_board_checked, String cement_screed_board_observation, String cement_vacuum_checked, String cement_vacuum_observation, String cement_floater_checked, String cement_floater_observation, String cement_thickness_of_pavement_checked, String cement_thickness_of_pavement_measurement, String cement_thickness_of_pavement_observation, String cement_brooming_checked, String cement_brooming_measurement, String cement_camber_checked, String cement_camber_measurement, String cement_camber_observation, String cement_longitudinal_checked, String cement_longitudinal_measurement, String cement_longitudinal_observation, String post_concreting_checked, String post_concreting_measurement, String post_surface_checked, String post_surface_measurement, String post_surface_observation, String post_visual_cracks_checked, String post_visual_cracks_measurement, String post_visual_cracks_observation, String post_joint_cutting_checked, String post_joint_cutting_measurement, String post_joint_cutting_observation, String post_curing_arrangement_checked, String post_curing_arrangement_measurement, String post_curing_arrangement_observation, String dowel_bars_checked, String dowel_bars_measurement, String dowel_bars_observation, String dowel_sleeves_checked, String dowel_sleeves_measurement, String dowel_sleeves_observation, String dowel_spacing_checked, String dowel_spacing_measurement, String dowel_spacing_observation, String created_date, String updated_date, String created_by, String updated_by, String location_lat, String location_long, String contractor, String client, String ncb, String reviewed_by, String approved_by, String issued_by, String rigid_status, String qua_insp_id, String action_status) {
        // Each assignment copies a String reference. Strings are immutable, so the caller cannot
        // later change these values through its own variables, although any code can reassign the
        // public fields.
        this.id = id;
        this.rigid_id = rigid_id;
        this.project_id = project_id;
        this.dated = dated;
        this.time_period = time_period;
        this.sp_no = sp_no;
        this.location = location;
        this.dry_lean_concrete_checked = dry_lean_concrete_checked;
        this.dry_lean_concrete_measurement = dry_lean_concrete_measurement;
        this.dry_lean_concrete_observation = dry_lean_concrete_observation;
        this.dry_sub_grade_checked = dry_sub_grade_checked;
        this.dry_sub_grade_observation = dry_sub_grade_observation;
        this.dry_batch_mix_checked = dry_batch_mix_checked;
        this.dry_batch_mix_observation = dry_batch_mix_observation;
        this.dry_camber_of_subgrade_checked = dry_camber_of_subgrade_checked;
        this.dry_camber_of_subgrade_measurement = dry_camber_of_subgrade_measurement;
        this.dry_camber_of_subgrade_observation = dry_camber_of_subgrade_observation;
        this.granular_sub_base_checked = granular_sub_base_checked;
        this.granular_sub_base_measurement = granular_sub_base_measurement;
        this.granular_sub_base_observation = granular_sub_base_observation;
        this.granular_grading_as_per_specification_checked = granular_grading_as_per_specification_checked;
        this.granular_grading_as_per_specification_observation = granular_grading_as_per_specification_observation;
        this.granular_field_density_checked = granular_field_density_checked;
        this.granular_field_density_measurement = granular_field_density_measurement;
        this.granular_field_density_observation = granular_field_density_observation;
        this.granular_camber_checked = granular_camber_checked;
        this.granular_camber_measurement = granular_camber_measurement;
        this.granular_camber_observation = granular_camber_observation;
        this.cement_concrete_pavement_checked = cement_concrete_pavement_checked;
        this.cement_concrete_pavement_measurement = cement_concrete_pavement_measurement;
        this.cement_shuttering_checked = cement_shuttering_checked;
        this.cement_shuttering_observation = cement_shuttering_observation;
        this.cement_dowel_bars_checked = cement_dowel_bars_checked;
        this.cement_dowel_bars_measurement = cement_dowel_bars_measurement;
        this.cement_dowel_bars_observation = cement_dowel_bars_observation;
        this.cement_tie_bars_checked = cement_tie_bars_checked;
        this.cement_tie_bars_measurement = cement_tie_bars_measurement;
        this.cement_tie_bars_observation = cement_tie_bars_observation;
        this.cement_batch_mix_printouts_checked = cement_batch_mix_printouts_checked;
        this.cement_batch_mix_printouts_observation = cement_batch_mix_printouts_observation;
        this.cement_screed_board_checked = cement_screed_board_checked;
        this.cement_screed_board_observation = cement_screed_board_observation;
        this.cement_vacuum_checked = cement_vacuum_checked;
        this.cement_vacuum_observation = cement_vacuum_observation;
        this.cement_floater_checked = cement_floater_checked;
        this.cement_floater_observation = cement_floater_observation;
        this.cement_thickness_of_pavement_checked = cement_thickness_of_pavement_checked;
        this.cement_thickness_of_pavement_measurement = cement_thickness_of_pavement_measurement;
        this.cement_thickness_of_pavement_observation = cement_thickness_of_pavement_observation;
        this.cement_brooming_checked = cement_brooming_checked;
        this.cement_brooming_measurement = cement_brooming_measurement;
        this.cement_camber_checked = cement_camber_checked;
        this.cement_camber_measurement = cement_camber_measurement;
        this.cement_camber_observation = cement_camber_observation;
        this.cement_longitudinal_checked = cement_longitudinal_checked;
        this.cement_longitudinal_measurement = cement_longitudinal_measurement;
        this.cement_longitudinal_observation = cement_longitudinal_observation;
        this.post_concreting_checked = post_concreting_checked;
        this.post_concreting_measurement = post_concreting_measurement;
        this.post_surface_checked = post_surface_checked;
        this.post_surface_measurement = post_surface_measurement;
        this.post_surface_observation = post_surface_observation;
        this.post_visual_cracks_checked = post_visual_cracks_checked;
        this.post_visual_cracks_measurement = post_visual_cracks_measurement;
        this.post_visual_cracks_observation = post_visual_cracks_observation;
        this.post_joint_cutting_checked = post_joint_cutting_checked;
        this.post_joint_cutting_measurement = post_joint_cutting_measurement;
        this.post_joint_cutting_observation = post_joint_cutting_observation;
        this.post_curing_arrangement_checked = post_curing_arrangement_checked;
        this.post_curing_arrangement_measurement = post_curing_arrangement_measurement;
        this.post_curing_arrangement_observation = post_curing_arrangement_observation;
        this.dowel_bars_checked = dowel_bars_checked;
        this.dowel_bars_measurement = dowel_bars_measurement;
        this.dowel_bars_observation = dowel_bars_observation;
        this.dowel_sleeves_checked = dowel_sleeves_checked;
        this.dowel_sleeves_measurement = dowel_sleeves_measurement;
        this.dowel_sleeves_observation = dowel_sleeves_observation;
        this.dowel_spacing_checked = dowel_spacing_checked;
        this.dowel_spacing_measurement = dowel_spacing_measurement;
        this.dowel_spacing_observation = dowel_spacing_observation;
        // Audit, location, party and status values follow the checklist items, matching their
        // place at the end of the parameter list.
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
        this.rigid_status = rigid_status;
        this.qua_insp_id = qua_insp_id;
        this.action_status = action_status;
    }
}
