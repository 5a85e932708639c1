/*
 * Holds one plaster-work inspection record as public String fields set in a single positional
 * constructor. It follows the same shape as the concreting checklist, except that each checklist
 * item has only a _checked and an _observation field, with no measurement. Header, audit,
 * coordinate and sign-off fields surround the items. plaster_status is kept next to action_status,
 * and no value is validated or converted.
 */
package ncb.india.cdr.model;

/**
 * Data holder only. The record key field is plaster_id rather than id.
 */
public class CvlPlasterWork {

    /**
     * Unlike the concreting checklist, the audit fields here run created_date, created_by,
     * updated_by, updated_date, so code that fills several record types from one source must
     * follow each class's own order. The field plastering_ceiling_obseravtion carries exactly that
     * name in both field and parameter, so any name-based mapping must use it as written.
     */
    public String plaster_id,project_id, dated, time, sp_no, location,
            mortar_mix_checked, mortar_mix_observation,bulkage_correction_checked, bulkage_correction_observation,
            preparatory_checked, preparatory_observation, surface_checked, surface_observation,
            plastering_checked, plastering_observation,plastering_internal_checked, plastering_internal_observation,
            plastering_external_checked, plastering_external_observation,plastering_ceiling_checked, plastering_ceiling_obseravtion,
            plastering_is_started_checked, plastering_is_started_observation,surface_is_finished_checked, surface_is_finished_observation,
            mortar_checked, mortar_observation,adequate_checked, adequate_observation, created_date, created_by, updated_by,
            updated_date, location_lat, location_long, contractor, client, ncb, reviewed_by, approved_by, issued_by, plaster_status,qua_insp_id, action_status;

    /**
     * Copies each parameter into the same-named field without checks, so nulls and empty strings
     * pass through. Every parameter is a String, so an argument placed one slot off still compiles
     * and shifts each later value into the wrong field.
     */
    public CvlPlasterWork(String plaster_id, String project_id, String dated,
                          String time, String sp_no, String location,
                          String mortar_mix_checked, String mortar_mix_observation,
                          String bulkage_correction_checked, String bulkage_correction_observation,
                          String preparatory_checked, String preparatory_observation,
                          String surface_checked, String surface_observation,
                          String plastering_checked, String plastering_observation,
                          String plastering_internal_checked, String plastering_internal_observation,
                          String plastering_external_checked, String plastering_external_observation,
                          String plastering_ceiling_checked, String plastering_ceiling_obseravtion,
                          String plastering_is_started_checked, String plastering_is_started_observation,
                          String surface_is_finished_checked, String surface_is_finished_observation,
                          String mortar_checked, String mortar_observation,
                          String adequate_checked, String adequate_observation,
                          String created_date, String created_by, String updated_by,
                          String updated_date, String location_lat, String location_long,
                          String contractor, String client, String ncb,
                          String reviewed_by, String approved_by, String issued_by,
                          String plaster_status,String qua_insp_id, String action_status) {
        this.plaster_id = plaster_id;
        this.project_id = project_id;
        this.dated = dated;
        this.time = time;
        this.sp_no = sp_no;
        this.location = location;
        // The twelve checklist pairs, from mortar_mix to adequate, are assigned in declaration
        // order, with the checked value before its observation.
        this.mortar_mix_checked = mortar_mix_checked;
        this.mortar_mix_observation = mortar_mix_observation;
        this.bulkage_correction_checked = bulkage_correction_checked;
        this.bulkage_correction_observation = bulkage_correction_observation;
        this.preparatory_checked = preparatory_checked;
        this.preparatory_observation = preparatory_observation;
        this.surface_checked = surface_checked;
        this.surface_observation = surface_observation;
        this.plastering_checked = plastering_checked;
        this.plastering_observation = plastering_observation;
        this.plastering_internal_checked = plastering_internal_checked;
        this.plastering_internal_observation = plastering_internal_observation;
        this.plastering_external_checked = plastering_external_checked;
        this.plastering_external_observation = plastering_external_observation;
        this.plastering_ceiling_checked = plastering_ceiling_checked;
        this.plastering_ceiling_obseravtion = plastering_ceiling_obseravtion;
        this.plastering_is_started_checked = plastering_is_started_checked;
        this.plastering_is_started_observation = plastering_is_started_observation;
        this.surface_is_finished_checked = surface_is_finished_checked;
        this.surface_is_finished_observation = surface_is_finished_observation;
        this.mortar_checked = mortar_checked;
        this.mortar_observation = mortar_observation;
        this.adequate_checked = adequate_checked;
        this.adequate_observation = adequate_observation;
        // Audit values are stored in this class's own order, with created_by placed before
        // updated_date.
        this.created_date = created_date;
        this.created_by = created_by;
        this.updated_by = updated_by;
        this.updated_date = updated_date;
        this.location_lat = location_lat;
        this.location_long = location_long;
        this.contractor = contractor;
        this.client = client;
        this.ncb = ncb;
        this.reviewed_by = reviewed_by;
        this.approved_by = approved_by;
        this.issued_by = issued_by;
        this.plaster_status = plaster_status;
        this.qua_insp_id = qua_insp_id;
        this.action_status = action_status;
    }
}
