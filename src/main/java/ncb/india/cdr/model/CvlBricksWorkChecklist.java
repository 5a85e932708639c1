/*
 * Plain holder for one brick-work checklist, with 48 String fields and no logic. The record has a
 * header (brick_id, project, date, time, sp_no, location), then eleven check items, then audit,
 * position, sign-off and status fields. Each check item is a _checked/_observation pair, and five
 * of them also carry a _measurement between the two.
 */
package ncb.india.cdr.model;

/**
 * Brick-work checklist record. Unlike most checklists there is no id field, and the update
 * date is update_date, as in tbl_cvl_brick_work_checlist.
 */
public class CvlBricksWorkChecklist {

    /**
     * brick_id is the identifier field of this record; there is no separate id.
     */
    public String brick_id;
    public String project_id;
    /**
     * The date and the time of the check are held as two separate strings.
     */
    public String dated;
    public String time;
    public String sp_no;
    public String location;
    /**
     * bricks_tested and mortar_mix have only the _checked/_observation pair.
     */
    public String bricks_tested_checked;
    public String bricks_tested_observation;
    public String mortar_mix_checked;
    public String mortar_mix_observation;
    public String visual_inspection_checked;
    /**
     * visual_inspection is the first item with a _measurement field.
     */
    public String visual_inspection_measurement;
    public String visual_inspection_observation;
    /**
     * ringing and bricks_are_soaked have no measurement.
     */
    public String ringing_checked;
    public String ringing_observation;
    public String bricks_are_soaked_checked;
    public String bricks_are_soaked_observation;
    /**
     * hacking_of_columns, joints_properly, verticality_of_brickwork and joint_cutting each carry a
     * _measurement, like visual_inspection.
     */
    public String hacking_of_columns_checked;
    public String hacking_of_columns_measurement;
    public String hacking_of_columns_observation;
    /**
     * proper_laying has no measurement.
     */
    public String proper_laying_checked;
    public String proper_laying_observation;
    public String joints_properly_checked;
    public String joints_properly_measurement;
    public String joints_properly_observation;
    public String verticality_of_brickwork_checked;
    public String verticality_of_brickwork_measurement;
    public String verticality_of_brickwork_observation;
    public String joint_cutting_checked;
    public String joint_cutting_measurement;
    public String joint_cutting_observation;
    /**
     * curing_of_already is the last check item and has no measurement.
     */
    public String curing_of_already_checked;
    public String curing_of_already_observation;
    /**
     * Code that maps both checklists must use update_date here but updated_date in
     * CvlChecklistBatchMixPlant.
     */
    public String created_date;
    public String update_date;
    public String created_by;
    public String updated_by;
    /**
     * The position is kept as text, in the same form as the other location fields.
     */
    public String location_lat;
    public String location_long;
    /**
     * contractor, client and ncb come as a group, before the reviewer and approver fields.
     */
    public String contractor;
    public String client;
    public String ncb;
    /**
     * reviewed_by, approved_by and issued_by are plain text; nothing here enforces their order.
     */
    public String reviewed_by;
    public String approved_by;
    public String issued_by;
    /**
     * brick_status and action_status are separate fields and are set independently.
     */
    public String brick_status;
    /**
     * qua_insp_id is kept as given; nothing here checks it.
     */
    public String qua_insp_id;
    public String action_status;

    /**
     * Takes all 48 Strings in field order. Any positional slip compiles silently and stores a
     * value under the wrong column.
     */
    public CvlBricksWorkChecklist(String brick_id, String project_id, String dated, String time, String sp_no,
                                  String location, String bricks_tested_checked,
                                  String bricks_tested_observation, String mortar_mix_checked,
                                  String mortar_mix_observation, String visual_inspection_checked,
                                  String visual_inspection_measurement, String visual_inspection_observation,
                                  String ringing_checked, String ringing_observation,
                                  String bricks_are_soaked_checked, String bricks_are_soaked_observation,
                                  String hacking_of_columns_checked, String hacking_of_columns_measurement,
                                  String hacking_of_columns_observation, String proper_laying_checked,
                                  String proper_laying_observation, String joints_properly_checked,
                                  String joints_properly_measurement, String joints_properly_observation,
                                  String verticality_of_brickwork_checked,
                                  String verticality_of_brickwork_measurement,
                                  String verticality_of_brickwork_observation, String joint_cutting_checked,
                                  String joint_cutting_measurement, String joint_cutting_observation,
                                  String curing_of_already_checked, String curing_of_already_observation,
                                  String created_date, String update_date, String created_by,
                                  String updated_by, String location_lat, String location_long,
                                  String contractor, String client, String ncb, String reviewed_by,
                                  String approved_by, String issued_by, String brick_status,
                                  String qua_insp_id, String action_status) {
        // Assignments follow parameter order one to one; nulls are kept as given.
        this.brick_id = brick_id;
        this.project_id = project_id;
        this.dated = dated;
        this.time = time;
        this.sp_no = sp_no;
        this.location = location;
        this.bricks_tested_checked = bricks_tested_checked;
        this.bricks_tested_observation = bricks_tested_observation;
        this.mortar_mix_checked = mortar_mix_checked;
        this.mortar_mix_observation = mortar_mix_observation;
        this.visual_inspection_checked = visual_inspection_checked;
        this.visual_inspection_measurement = visual_inspection_measurement;
        this.visual_inspection_observation = visual_inspection_observation;
        this.ringing_checked = ringing_checked;
        this.ringing_observation = ringing_observation;
        this.bricks_are_soaked_checked = bricks_are_soaked_checked;
        this.bricks_are_soaked_observation = bricks_are_soaked_observation;
        this.hacking_of_columns_checked = hacking_of_columns_checked;
        this.hacking_of_columns_measurement = hacking_of_columns_measurement;
        this.hacking_of_columns_observation = hacking_of_columns_observation;
        this.proper_laying_checked = proper_laying_checked;
        this.proper_laying_observation = proper_laying_observation;
        this.joints_properly_checked = joints_properly_checked;
        this.joints_properly_measurement = joints_properly_measurement;
        this.joints_properly_observation = joints_properly_observation;
        this.verticality_of_brickwork_checked = verticality_of_brickwork_checked;
        this.verticality_of_brickwork_measurement = verticality_of_brickwork_measurement;
        this.verticality_of_brickwork_observation = verticality_of_brickwork_observation;
        this.joint_cutting_checked = joint_cutting_checked;
        this.joint_cutting_measurement = joint_cutting_measurement;
        this.joint_cutting_observation = joint_cutting_observation;
        this.curing_of_already_checked = curing_of_already_checked;
        this.curing_of_already_observation = curing_of_already_observation;
        this.created_date = created_date;
        this.update_date = update_date;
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
        this.brick_status = brick_status;
        this.qua_insp_id = qua_insp_id;
        this.action_status = action_status;
    }
}
