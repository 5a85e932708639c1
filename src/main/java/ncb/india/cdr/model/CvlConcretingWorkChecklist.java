/*
 * Holds one concreting-work inspection checklist record as a flat set of public String fields, all
 * filled in one step by a positional constructor. Each checklist item is stored as three parallel
 * fields: a _checked, a _measurement and an _observation value. Header data (project, date,
 * location) comes before the items, and audit, coordinate and sign-off fields come after them. No
 * value is parsed, validated or defaulted, so whatever text or null is passed is kept as is.
 * Because the fields are public and mutable, any code holding the object can overwrite them later.
 */
package ncb.india.cdr.model;

/**
 * Plain data holder with no behaviour. Every value, including dates, coordinates and statuses, is
 * a String, so created_date or location_lat compare and sort as text, where "9" comes after "10".
 */
public class CvlConcretingWorkChecklist {

    /**
     * Fields are declared in the same order as the constructor parameters, and that alignment is
     * the only guide to correct argument order. The twelve items from mix_design to concrete_cubes
     * each take a checked, measurement and observation triple. Adding an item therefore means
     * adding three fields here, three parameters and three assignments.
     */
    public String id, concreting_id, project_id, dated, time_period, sp_no, location,
            mix_design_checked, mix_design_measurement, mix_design_observation,
            quantity_per_batch_checked, quantity_per_batch_measurement, quantity_per_batch_observation,
            material_tested_checked, material_tested_measurement, material_tested_observation,
            sand_if_different_checked, sand_if_different_measurement, sand_if_different_observation,
            admixture_same_type_checked, admixture_same_type_measurement, admixture_same_type_observation,
            nominal_mix_box_checked, nominal_mix_box_measurement, nominal_mix_box_observation,
            design_mix_site_checked, design_mix_site_measurement, design_mix_site_observation,
            design_mix_rmc_checked, design_mix_rmc_measurement, design_mix_rmc_observation,
            no_of_needle_checked, no_of_needle_measurement, no_of_needle_observation,
            no_of_needles_of_vibrator_checked,no_of_needles_of_vibrator_measurement,no_of_needles_of_vibrator_observation,
            thickness_of_checked, thickness_of_measurement, thickness_of_observation,
            concrete_cubes_checked, concrete_cubes_measurement, concrete_cubes_observation,
            created_date, updated_date, created_by, updated_by, location_lat, location_long,
            contractor, client, ncb, reviewed_by, approved_by, issued_by, concreting_status,qua_insp_id, action_status;

    /**
     * Takes one parameter per field and copies each into the field of the same name without
     * checks, so null or empty strings are stored unchanged. Since every parameter is a String,
     * callers must pass arguments in exact declaration order. For example, swapping dated and
     * time_period still compiles and silently stores the time period in dated.
     */
    public CvlConcretingWorkChecklist(String id, String concreting_id, String project_id, String dated, String time_period, String sp_no, String location, String mix_design_checked, String mix_design_measurement, String mix_design_observation, String quantity_per_batch_checked, String quantity_per_batch_measurement, String quantity_per_batch_observation, String material_tested_checked, String material_tested_measurement, String material_tested_observation, String sand_if_different_checked, String sand_if_different_measurement, String sand_if_different_observation, String admixture_same_type_checked, String admixture_same_type_measurement, String admixture_same_type_observation, String nominal_mix_box_checked, String nominal_mix_box_measurement, String nominal_mix_box_observation, String design_mix_site_checked, String design_mix_site_measurement, String design_mix_site_observation, String design_mix_rmc_checked, String design_mix_rmc_measurement, String design_mix_rmc_observation, String no_of_needle_checked, String no_of_needle_measurement, String no_of_needle_observation, String no_of_needles_of_vibrator_checked, String no_of_needles_of_vibrator_measurement, String no_of_needles_of_vibrator_observation, String thickness_of_checked, String thickness_of_measurement, String thickness_of_observation, String concrete_cubes_checked, String concrete_cubes_measurement, String concrete_cubes_observation, String created_date, String updated_date, String created_by, String updated_by, String location_lat, String location_long, String contractor, String client, String ncb, String reviewed_by, String approved_by, String issued_by, String concreting_status, String qua_insp_id, String action_status) {
        this.id = id;
        this.concreting_id = concreting_id;
        this.project_id = project_id;
        this.dated = dated;
        this.time_period = time_period;
        this.sp_no = sp_no;
        this.location = location;
        // The checklist triples begin here. Each item's checked, measurement and observation
        // values are assigned together, in the same order as the parameters.
        this.mix_design_checked = mix_design_checked;
        this.mix_design_measurement = mix_design_measurement;
        this.mix_design_observation = mix_design_observation;
        this.quantity_per_batch_checked = quantity_per_batch_checked;
        this.quantity_per_batch_measurement = quantity_per_batch_measurement;
        this.quantity_per_batch_observation = quantity_per_batch_observation;
        this.material_tested_checked = material_tested_checked;
        this.material_tested_measurement = material_tested_measurement;
        this.material_tested_observation = material_tested_observation;
        this.sand_if_different_checked = sand_if_different_checked;
        this.sand_if_different_measurement = sand_if_different_measurement;
        this.sand_if_different_observation = sand_if_different_observation;
        this.admixture_same_type_checked = admixture_same_type_checked;
        this.admixture_same_type_measurement = admixture_same_type_measurement;
        this.admixture_same_type_observation = admixture_same_type_observation;
        this.nominal_mix_box_checked = nominal_mix_box_checked;
        this.nominal_mix_box_measurement = nominal_mix_box_measurement;
        this.nominal_mix_box_observation = nominal_mix_box_observation;
        this.design_mix_site_checked = design_mix_site_checked;
        this.design_mix_site_measurement = design_mix_site_measurement;
        this.design_mix_site_observation = design_mix_site_observation;
        this.design_mix_rmc_checked = design_mix_rmc_checked;
        this.design_mix_rmc_measurement = design_mix_rmc_measurement;
        this.design_mix_rmc_observation = design_mix_rmc_observation;
        this.no_of_needle_checked = no_of_needle_checked;
        this.no_of_needle_measurement = no_of_needle_measurement;
        this.no_of_needle_observation = no_of_needle_observation;
        this.no_of_needles_of_vibrator_checked = no_of_needles_of_vibrator_checked;
        this.no_of_needles_of_vibrator_measurement = no_of_needles_of_vibrator_measurement;
        this.no_of_needles_of_vibrator_observation = no_of_needles_of_vibrator_observation;
        this.thickness_of_checked = thickness_of_checked;
        this.thickness_of_measurement = thickness_of_measurement;
        this.thickness_of_observation = thickness_of_observation;
        this.concrete_cubes_checked = concrete_cubes_checked;
        this.concrete_cubes_measurement = concrete_cubes_measurement;
        this.concrete_cubes_observation = concrete_cubes_observation;
        // Audit values follow: creation and update date, then creation and update user, then the
        // coordinates, which are kept as separate latitude and longitude strings.
        this.created_date = created_date;
        this.updated_date = updated_date;
        this.created_by = created_by;
        this.updated_by = updated_by;
        this.location_lat = location_lat;
        this.location_long = location_long;
        // Sign-off values name the parties and the reviewing, approving and issuing users.
        // concreting_status is this record type's own status and is stored apart from
        // action_status.
        this.contractor = contractor;
        this.client = client;
        this.ncb = ncb;
        this.reviewed_by = reviewed_by;
        this.approved_by = approved_by;
        this.issued_by = issued_by;
        this.concreting_status = concreting_status;
        this.qua_insp_id = qua_insp_id;


        // action_status is assigned last, matching its position as the final parameter.
        this.action_status = action_status;
    }
}
