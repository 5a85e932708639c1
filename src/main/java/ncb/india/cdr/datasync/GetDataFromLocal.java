/*
 * Reads locally stored records with action status "0" through one table helper per record kind and
 * returns them to callers. Most methods copy each selected model's fields into a new JSONObject
 * under fixed keys and collect these in a JSONArray. Two methods, for attendance images and site
 * photos, return the model list itself without building JSON. Each method builds its own table
 * helper from the given Context and keeps nothing between calls, so the methods are independent
 * and can run in any order. Only JSONException is caught inside the JSON builders; any other
 * failure from a query or a model reaches the caller.
 */
package ncb.india.cdr.datasync;

import android.content.Context;

import java.util.List;

import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.Attendance;
import ncb.india.cdr.model.AttendanceImg;
import ncb.india.cdr.model.CvlBricksWorkChecklist;
import ncb.india.cdr.model.CvlChecklistBatchMixPlant;
import ncb.india.cdr.model.CvlConcretingWorkChecklist;
import ncb.india.cdr.model.CvlPlasterWork;
import ncb.india.cdr.model.CvlQualityInspectionRecordAnnexureII;
import ncb.india.cdr.model.CvlRigidPavementChecklist;
import ncb.india.cdr.model.CvlSteelReinforcementShutteringChecklistIV;
import ncb.india.cdr.model.CvlStorageAndStackingCheckList;
import ncb.india.cdr.model.EleChecklistForCablesWires;
import ncb.india.cdr.model.EleChecklistForCeilingAndExhaustFans;
import ncb.india.cdr.model.EleChecklistForConduit;
import ncb.india.cdr.model.EleChecklistForDGSET;
import ncb.india.cdr.model.EleChecklistForFireFightingSystem;
import ncb.india.cdr.model.EleChecklistForHVACSystem;
import ncb.india.cdr.model.EleChecklistForLuminaries;
import ncb.india.cdr.model.EleChecklistForPanelsFeederPillar;
import ncb.india.cdr.model.EleChecklistForPassengerElevatorsLifts;
import ncb.india.cdr.model.EleChecklistForPumps;
import ncb.india.cdr.model.EleElectricalQualityInspectionRecord;
import ncb.india.cdr.model.EleListOfDocument;
import ncb.india.cdr.model.EleMechanicalQualityInspectionRecord;
import ncb.india.cdr.model.EleMechanicalQualityInspectionRecordOld;
import ncb.india.cdr.model.FormsInspection;
import ncb.india.cdr.model.InspectionsAttendance;
import ncb.india.cdr.model.LiveLocation;
import ncb.india.cdr.model.SignatureModel;
import ncb.india.cdr.model.SiteImageModel;
import ncb.india.cdr.table.TableAttendance;
import ncb.india.cdr.table.TableAttendanceImage;
import ncb.india.cdr.table.TableCvlBricksWorkChecklist;
import ncb.india.cdr.table.TableCvlChecklistBatchMixPlant;
import ncb.india.cdr.table.TableCvlConcretingWorkChecklist;
import ncb.india.cdr.table.TableCvlPlasterWork;
import ncb.india.cdr.table.TableCvlQualityInspectionRecordAnnexureII;
import ncb.india.cdr.table.TableCvlRigidPavementChecklist;
import ncb.india.cdr.table.TableCvlSteelReinforcementShutteringChecklistIV;
import ncb.india.cdr.table.TableCvlStorageAndStackingCheckList;
import ncb.india.cdr.table.TableEleChecklistForCablesWires;
import ncb.india.cdr.table.TableEleChecklistForCeilingAndExhaustFans;
import ncb.india.cdr.table.TableEleChecklistForConduit;
import ncb.india.cdr.table.TableEleChecklistForDGSET;
import ncb.india.cdr.table.TableEleChecklistForFireFightingSystem;
import ncb.india.cdr.table.TableEleChecklistForHVACSystem;
import ncb.india.cdr.table.TableEleChecklistForLuminaries;
import ncb.india.cdr.table.TableEleChecklistForPanelsFeederPillar;
import ncb.india.cdr.table.TableEleChecklistForPassengerElevatorsLifts;
import ncb.india.cdr.table.TableEleChecklistForPumps;
import ncb.india.cdr.table.TableEleElectricalQualityInspectionRecord;
import ncb.india.cdr.table.TableEleListOfDocument;
import ncb.india.cdr.table.TableEleMechanicalQualityInspectionRecord;
import ncb.india.cdr.table.TableEleMechanicalQualityInspectionRecordOld;
import ncb.india.cdr.table.TableFormsInspection;
import ncb.india.cdr.table.TableLiveLocation;
import ncb.india.cdr.table.TableOtherInspectionsAttendance;
import ncb.india.cdr.table.TableSignature;
import ncb.india.cdr.table.TableSiteImages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and one constant, so callers never create an instance. Each call reads
 * the table at that moment and returns a new result, so two calls made at different times may
 * differ. Adding a field to a model does not reach the output until a matching put line is added
 * to the builder for that model.
 */
public class GetDataFromLocal {

    private static final String TAG = "GetDataFromLocal";

    /**
     * Builds one JSON object with nineteen keys for each attendance row the table helper returns
     * for action status "0". An empty selection gives an empty array, not null. Both the local row
     * "id" and "attendance_id" are written, so anyone reading the output can tell the two
     * identifiers apart.
     */
    public static JSONArray get_attendace_to_serve(Context context) {

        // Created outside the try block so the method can still return it after a JSONException
        // ends the loop early.
        JSONArray array = new JSONArray();

        // Only JSONException is handled here. If the query throws, or returns null (a for-each
        // over null throws NullPointerException), the exception leaves this method unhandled.
        try {

            // All selection happens in the table helper. This method adds no filtering, sorting or
            // de-duplication, so the array keeps the count and order of the returned list.
            List<Attendance> listAttendance = new TableAttendance(context).select_all_where_action_status("0");

            for (Attendance attendance : listAttendance) {

                // A fresh object for each row matters: JSONArray.put stores a reference, so
                // reusing one object would make every array slot show the last row's values.
                JSONObject obj = new JSONObject();
                // With Android's org.json, put(String, Object) removes the key when the value is
                // null instead of writing JSON null. A row with a null field therefore gives an
                // object that lacks that key altogether.
                obj.put("id", attendance.id);
                obj.put("attendance_id", attendance.attendance_id);
                obj.put("user_id", attendance.user_id);
                obj.put("attendance_login_time", attendance.attendance_login_time);
                obj.put("attendance_logout_time", attendance.attendance_logout_time);
                obj.put("attendance_date", attendance.attendance_date);
                // Coordinates are copied as stored. If they are numeric and one is NaN or
                // infinite, put throws JSONException, and the catch below then ends the loop for
                // this row and all rows after it.
                obj.put("attendance_login_lat", attendance.attendance_login_lat);
                obj.put("attendance_login_long", attendance.attendance_login_long);
                obj.put("attendance_logout_lat", attendance.attendance_logout_lat);
                obj.put("attendance_logout_long", attendance.attendance_logout_long);
                obj.put("total_time", attendance.total_time);
                obj.put("attendance_status", attendance.attendance_status);
                // user_type comes from Utility.getUserType(context), not from the stored row, and
                // it is fetched again for every row. All objects in one call carry whatever that
                // call returns at the time.
                obj.put("user_type", Utility.getUserType(context));
                obj.put("created_date", attendance.created_date);
                // The JSON key is "updated_date" but the value comes from the model field
                // update_date. Renaming either side alone changes the payload.
                obj.put("updated_date", attendance.update_date);
                obj.put("action_status", attendance.action_status);
                obj.put("attendance_leave", attendance.attendance_leave);
                obj.put("attendance_leave_reason", attendance.attendance_leave_reason);
                obj.put("attendance_input_time", attendance.attendance_input_time);
                // The object is added to the array only after all its keys are set. A
                // JSONException partway through a row therefore drops that whole row; no partial
                // object ends up in the array.
                array.put(obj);
            }

        } catch (JSONException e) {
            // After the stack trace is printed, the method returns normally. For example, with
            // five selected rows and a failure while the third is being filled, the caller gets an
            // array of two objects and no sign that three rows were left out.
            e.printStackTrace();
        }

        // The empty case, the full case and the cut-short case all leave through this same return,
        // so the caller always gets a non-null array.
        return array;
    }

    /**
     * Unlike the JSON builders, returns the AttendanceImg list from TableAttendanceImage
     * unchanged. Nothing in this method catches exceptions, so a failing query reaches the caller
     * directly.
     */
    public static List<AttendanceImg> get_attendace_img_to_serve(Context context) {

        // Uses the same action status "0" selection as the other getters. Whatever list the table
        // helper produces, including an empty one, is what the caller receives.
        return new TableAttendanceImage(context).select_all_where_action_status("0");
    }


    /**
     * Gives one JSON object with nine keys for each live-location row selected with action status
     * "0". Like the attendance builder, it adds user_type from Utility instead of from the row.
     */
    public static JSONArray get_live_location_to_serve(Context context) {

        JSONArray array = new JSONArray();

        try {

            // A new TableLiveLocation is built from the context on each call. The list comes back
            // in the helper's order and is walked once.
            List<LiveLocation> listLiveLocation = new TableLiveLocation(context).select_all_where_action_status("0");

            for (LiveLocation location : listLiveLocation) {

                JSONObject object = new JSONObject();
                // Both the local "id" and "location_id" are written, so the object keeps the row
                // identifier as well as the location record identifier.
                object.put("id", location.id);
                object.put("location_id", location.location_id);
                object.put("user_id", location.user_id);
                // Fetched again for each row from Utility. Every location object in one call gets
                // the user type that is current at that time, whatever user type was in effect
                // when the point was stored.
                object.put("user_type", Utility.getUserType(context));
                // Latitude and longitude are copied as stored, with no rounding or range check. A
                // numeric NaN or infinity would make put throw and end the loop.
                object.put("location_lat", location.location_lat);
                object.put("location_long", location.location_long);
                object.put("location_date_time", location.location_date_time);
                object.put("location_status", location.location_status);
                object.put("action_status", location.action_status);
                // Added only once all nine keys are set, so a row that fails partway is left out
                // rather than half-written.
                array.put(object);
            }

        } catch (JSONException e) {
            // Prints the trace and falls through to the return. Rows converted before the failure
            // stay in the array; the failing row and the rows after it are skipped.
            e.printStackTrace();
        }

        // Always non-null; an empty selection gives an empty array.
        return array;
    }

    /**
     * Turns each brickwork checklist row selected with action status "0" into one JSON object.
     * Most checklist items have a _checked and an _observation key, and five items add a
     * _measurement key. This builder writes no "id" key; brick_id is the first identifier in each
     * object.
     */
    public static JSONArray get_CvlBricksWorkChecklist(Context context){
        JSONArray array = new JSONArray();

        try {

            // A new TableCvlBricksWorkChecklist is opened from the context on each call. The array
            // mirrors the list's order and length, unless a JSONException stops it early.
            List<CvlBricksWorkChecklist> bricksWorkChecklistsList = new TableCvlBricksWorkChecklist(context).select_all_where_action_status("0");

            for (CvlBricksWorkChecklist model : bricksWorkChecklistsList) {

                JSONObject object = new JSONObject();
                // brick_id takes the place of the separate "id" that sibling builders write.
                // Anything keyed on "id" will find no such key here.
                object.put("brick_id", model.brick_id);
                object.put("project_id", model.project_id);
                object.put("dated", model.dated);
                object.put("time", model.time);
                object.put("sp_no", model.sp_no);
                object.put("location", model.location);
                // Items without a measurement use only the _checked/_observation pair. A null
                // observation drops its key, because org.json put removes the mapping for a null
                // value.
                object.put("bricks_tested_checked", model.bricks_tested_checked);
                object.put("bricks_tested_observation", model.bricks_tested_observation);
                object.put("mortar_mix_checked", model.mortar_mix_checked);
                object.put("mortar_mix_observation", model.mortar_mix_observation);
                object.put("visual_inspection_checked", model.visual_inspection_checked);
                // visual_inspection, hacking_of_columns, joints_properly, verticality_of_brickwork
                // and joint_cutting are the five items that also carry a _measurement value. It is
                // copied as stored, with no unit handling.
                object.put("visual_inspection_measurement", model.visual_inspection_measurement);
                object.put("visual_inspection_observation", model.visual_inspection_observation);
                object.put("ringing_checked", model.ringing_checked);
                object.put("ringing_observation", model.ringing_observation);
                object.put("bricks_are_soaked_checked", model.bricks_are_soaked_checked);
                object.put("bricks_are_soaked_observation", model.bricks_are_soaked_observation);
                object.put("hacking_of_columns_checked", model.hacking_of_columns_checked);
                object.put("hacking_of_columns_measurement", model.hacking_of_columns_measurement);
                object.put("hacking_of_columns_observation", model.hacking_of_columns_observation);
                object.put("proper_laying_checked", model.proper_laying_checked);
                object.put("proper_laying_observation", model.proper_laying_observation);
                object.put("joints_properly_checked", model.joints_properly_checked);
                object.put("joints_properly_measurement", model.joints_properly_measurement);
                object.put("joints_properly_observation", model.joints_properly_observation);
                object.put("verticality_of_brickwork_checked", model.verticality_of_brickwork_checked);
                object.put("verticality_of_brickwork_measurement", model.verticality_of_brickwork_measurement);
                object.put("verticality_of_brickwork_observation", model.verticality_of_brickwork_observation);
                object.put("joint_cutting_checked", model.joint_cutting_checked);
                object.put("joint_cutting_measurement", model.joint_cutting_measurement);
                object.put("joint_cutting_observation", model.joint_cutting_observation);
                object.put("curing_of_already_checked", model.curing_of_already_checked);
                object.put("curing_of_already_observation", model.curing_of_already_observation);
                // The audit block starts here. Creation and update stamps, coordinates, the
                // contractor, client and ncb parties, reviewer, approver and issuer, a form
                // status, qua_insp_id and action_status recur, with small differences, across the
                // checklist builders below.
                object.put("created_date", model.created_date);
                // The key is "updated_date" but the value is read from the model field
                // update_date, as in the attendance builder.
                object.put("updated_date", model.update_date);
                object.put("created_by", model.created_by);
                object.put("updated_by", model.updated_by);
                object.put("location_lat", model.location_lat);
                object.put("location_long", model.location_long);
                object.put("contractor", model.contractor);
                object.put("client", model.client);
                object.put("ncb", model.ncb);
                object.put("reviewed_by", model.reviewed_by);
                object.put("approved_by", model.approved_by);
                object.put("issued_by", model.issued_by);
                object.put("brick_status", model.brick_status);
                // qua_insp_id is copied as stored. No lookup or check against inspection rows
                // happens in this method.
                object.put("qua_insp_id", model.qua_insp_id);
                object.put("action_status", model.action_status);
                // Appended only after all the keys, from brick_id through action_status, are set.
                // A failure on any key leaves this row out.
                array.put(object);
            }

        } catch (JSONException e) {
            // Ends the loop on the first JSONException. Objects already in the array are returned;
            // later rows are not visited.
            e.printStackTrace();
        }

        // Returns the array, which is empty when no row was selected.
        return array;
    }

    /**
     * Maps each batch mix plant checklist row to one JSON object with thirty-three keys. Its
     * checklist items are single values rather than _checked/_observation pairs, and three engr_
     * keys for the engineers come before the audit block.
     */
    public static JSONArray get_CvlChecklistBatchMixPlant(Context context){
        JSONArray array = new JSONArray();

        try {

            // Selection is left to TableCvlChecklistBatchMixPlant with action status "0"; this
            // method only converts the rows.
            List<CvlChecklistBatchMixPlant> checklistBatchMixPlantList = new TableCvlChecklistBatchMixPlant(context).select_all_where_action_status("0");

            for (CvlChecklistBatchMixPlant model : checklistBatchMixPlantList) {

                JSONObject object = new JSONObject();
                // Both the local "id" and "rmc_id" are written. Unlike the brickwork builder, this
                // object has both identifiers.
                object.put("id", model.id);
                object.put("rmc_id", model.rmc_id);
                object.put("project_id", model.project_id);
                object.put("sp_no", model.sp_no);
                object.put("date_of_visit", model.date_of_visit);
                object.put("location", model.location);
                // From sampling_of_materials to recording_of_temperature, each item is one value
                // per key, copied as stored. A null value drops that key.
                object.put("sampling_of_materials", model.sampling_of_materials);
                object.put("test_carried_out", model.test_carried_out);
                object.put("inspection_of_plant", model.inspection_of_plant);
                object.put("testing_witnessed", model.testing_witnessed);
                object.put("reports_and_records_reviewed", model.reports_and_records_reviewed);
                object.put("batching_process_time", model.batching_process_time);
                object.put("cube_filling_witnessed", model.cube_filling_witnessed);
                object.put("curing_arrangement", model.curing_arrangement);
                object.put("recording_of_temperature", model.recording_of_temperature);
                // engr_contractor, engr_pwd and engr_ncb are separate from the later contractor,
                // client and ncb keys. Both sets are copied, so one object can carry six
                // party-related values.
                object.put("engr_contractor", model.engr_contractor);
                object.put("engr_pwd", model.engr_pwd);
                object.put("engr_ncb", model.engr_ncb);
                // Here the model field is updated_date, matching the key. The brickwork and
                // attendance builders read update_date instead.
                object.put("created_date", model.created_date);
                object.put("updated_date", model.updated_date);
                object.put("created_by", model.created_by);
                object.put("updated_by", model.updated_by);
                object.put("location_lat", model.location_lat);
                object.put("location_long", model.location_long);
                object.put("contractor", model.contractor);
                object.put("client", model.client);
                object.put("ncb", model.ncb);
                object.put("reviewed_by", model.reviewed_by);
                object.put("approved_by", model.approved_by);
                object.put("issued_by", model.issued_by);
                // rmc_status is this form's status key. Each checklist uses its own _status name,
                // so code that reads a status must use the key for that form.
                object.put("rmc_status", model.rmc_status);
                object.put("qua_insp_id", model.qua_insp_id);
                object.put("action_status", model.action_status);
                // Appended once the thirty-three keys are set. A row that fails partway is left
                // out.
                array.put(object);
            }

        } catch (JSONException e) {
            // Only JSON errors are caught. The rows converted before the failure are still
            // returned.
            e.printStackTrace();
        }

        // Non-null in every path that reaches here.
        return array;
    }

    /**
     * Converts each concreting checklist row into a JSON object with fifty-eight keys: seven
     * header keys, twelve items with _checked, _measurement and _observation values each
     * (thirty-six keys), and a fifteen-key audit block. For example, 7 + 12 × 3 + 15 = 58.
     */
    public static JSONArray get_CvlConcretingWorkChecklist(Context context){
        JSONArray array = new JSONArray();

        try {

            // The table helper does all the filtering, so the array length equals the list length
            // unless a JSONException stops the loop.
            List<CvlConcretingWorkChecklist> cvlConcretingWorkChecklistList = new TableCvlConcretingWorkChecklist(context).select_all_where_action_status("0");

            for (CvlConcretingWorkChecklist model : cvlConcretingWorkChecklistList) {

                JSONObject object = new JSONObject();
                // Both "id" and "concreting_id" are written, so the row and the concreting record
                // can be told apart.
                object.put("id", model.id);
                object.put("concreting_id", model.concreting_id);
                object.put("project_id", model.project_id);
                object.put("dated", model.dated);
                // This builder uses "time_period" where the brickwork and plaster builders use
                // "time". Code that reads the time must use the key for each form.
                object.put("time_period", model.time_period);
                object.put("sp_no", model.sp_no);
                object.put("location", model.location);
                // The first of the twelve checked/measurement/observation groups, which run
                // through concrete_cubes. Every group in this form has all three keys.
                object.put("mix_design_checked", model.mix_design_checked);
                object.put("mix_design_measurement", model.mix_design_measurement);
                object.put("mix_design_observation", model.mix_design_observation);
                object.put("quantity_per_batch_checked", model.quantity_per_batch_checked);
                object.put("quantity_per_batch_measurement", model.quantity_per_batch_measurement);
                object.put("quantity_per_batch_observation", model.quantity_per_batch_observation);
                object.put("material_tested_checked", model.material_tested_checked);
                object.put("material_tested_measurement", model.material_tested_measurement);
                object.put("material_tested_observation", model.material_tested_observation);
                object.put("sand_if_different_checked", model.sand_if_different_checked);
                object.put("sand_if_different_measurement", model.sand_if_different_measurement);
                object.put("sand_if_different_observation", model.sand_if_different_observation);
                object.put("admixture_same_type_checked", model.admixture_same_type_checked);
                object.put("admixture_same_type_measurement", model.admixture_same_type_measurement);
                object.put("admixture_same_type_observation", model.admixture_same_type_observation);
                object.put("nominal_mix_box_checked", model.nominal_mix_box_checked);
                object.put("nominal_mix_box_measurement", model.nominal_mix_box_measurement);
                object.put("nominal_mix_box_observation", model.nominal_mix_box_observation);
                object.put("design_mix_site_checked", model.design_mix_site_checked);
                object.put("design_mix_site_measurement", model.design_mix_site_measurement);
                object.put("design_mix_site_observation", model.design_mix_site_observation);
                object.put("design_mix_rmc_checked", model.design_mix_rmc_checked);
                object.put("design_mix_rmc_measurement", model.design_mix_rmc_measurement);
                object.put("design_mix_rmc_observation", model.design_mix_rmc_observation);
                // no_of_needle and no_of_needles_of_vibrator are two separate items, each with its
                // own three keys, copied from separate model fields.
                object.put("no_of_needle_checked", model.no_of_needle_checked);
                object.put("no_of_needle_measurement", model.no_of_needle_measurement);
                object.put("no_of_needle_observation", model.no_of_needle_observation);
                object.put("no_of_needles_of_vibrator_checked", model.no_of_needles_of_vibrator_checked);
                object.put("no_of_needles_of_vibrator_measurement", model.no_of_needles_of_vibrator_measurement);
                object.put("no_of_needles_of_vibrator_observation", model.no_of_needles_of_vibrator_observation);
                object.put("thickness_of_checked", model.thickness_of_checked);
                object.put("thickness_of_measurement", model.thickness_of_measurement);
                object.put("thickness_of_observation", model.thickness_of_observation);
                object.put("concrete_cubes_checked", model.concrete_cubes_checked);
                object.put("concrete_cubes_measurement", model.concrete_cubes_measurement);
                object.put("concrete_cubes_observation", model.concrete_cubes_observation);
                // The audit block begins here and has the same fifteen keys as the batch mix plant
                // builder, ending with concreting_status, qua_insp_id and action_status.
                object.put("created_date", model.created_date);
                object.put("updated_date", model.updated_date);
                object.put("created_by", model.created_by);
                object.put("updated_by", model.updated_by);
                object.put("location_lat", model.location_lat);
                object.put("location_long", model.location_long);
                object.put("contractor", model.contractor);
                object.put("client", model.client);
                object.put("ncb", model.ncb);
                object.put("reviewed_by", model.reviewed_by);
                object.put("approved_by", model.approved_by);
                object.put("issued_by", model.issued_by);
                object.put("concreting_status", model.concreting_status);
                object.put("qua_insp_id", model.qua_insp_id);
                object.put("action_status", model.action_status);
                // Added only after all fifty-eight puts succeed.
                array.put(object);
            }

        } catch (JSONException e) {
            // Prints the trace and keeps the rows converted so far. For example, with three rows
            // and a failure in the second, one object is returned.
            e.printStackTrace();
        }

        // The caller receives the partly or fully filled array.
        return array;
    }


    /**
     * Turns each plastering checklist row into a JSON object. It has six header keys, twelve
     * _checked/_observation pairs from mortar_mix to adequate with no measurements, and a
     * fifteen-key audit block. Like the brickwork builder, it writes no separate "id"; plaster_id
     * identifies the record.
     */
    public static JSONArray get_CvlPlasterWork(Context context){
        JSONArray array = new JSONArray();

        try {

            // Rows come from TableCvlPlasterWork with action status "0", in the order the helper
            // returns them.
            List<CvlPlasterWork> cvlPlasterWorkList = new TableCvlPlasterWork(context).select_all_where_action_status("0");

            for (CvlPlasterWork model : cvlPlasterWorkList) {

                JSONObject object = new JSONObject();
                // plaster_id is the only identifier key in this object.
                object.put("plaster_id", model.plaster_id);
                object.put("project_id", model.project_id);
                object.put("dated", model.dated);
                object.put("time", model.time);
                object.put("sp_no", model.sp_no);
                object.put("location", model.location);
                // The pairs are copied as stored. A null observation removes its key rather than
                // writing null.
                object.put("mortar_mix_checked", model.mortar_mix_checked);
                object.put("mortar_mix_observation", model.mortar_mix_observation);
                object.put("bulkage_correction_checked", model.bulkage_correction_checked);
                object.put("bulkage_correction_observation", model.bulkage_correction_observation);
                object.put("preparatory_checked", model.preparatory_checked);
                object.put("preparatory_observation", model.preparatory_observation);
                object.put("surface_checked", model.surface_checked);
                object.put("surface_observation", model.surface_observation);
                object.put("plastering_checked", model.plastering_checked);
                object.put("plastering_observation", model.plastering_observation);
                object.put("plastering_internal_checked", model.plastering_internal_checked);
                object.put("plastering_internal_observation", model.plastering_internal_observation);
                object.put("plastering_external_checked", model.plastering_external_checked);
                object.put("plastering_external_observation", model.plastering_external_observation);
                object.put("plastering_ceiling_checked", model.plastering_ceiling_checked);
                // This key is spelled character for character like the model field it reads.
                // Changing the field's name and this key together keeps the emitted key the same.
                object.put("plastering_ceiling_obseravtion", model.plastering_ceiling_obseravtion);
                object.put("plastering_is_started_checked", model.plastering_is_started_checked);
                object.put("plastering_is_started_observation", model.plastering_is_started_observation);
                object.put("surface_is_finished_checked", model.surface_is_finished_checked);
                object.put("surface_is_finished_observation", model.surface_is_finished_observation);
                object.put("mortar_checked", model.mortar_checked);
                object.put("mortar_observation", model.mortar_observation);
                object.put("adequate_checked", model.adequate_checked);
                object.put("adequate_observation", model.adequate_observation);
                object.put("created_date", model.created_date);
                // Here created_by comes before updated_date, unlike the sibling builders. The
                // order has no meaning in a JSON object, so reading by key is unaffected.
                object.put("created_by", model.created_by);
                object.put("updated_by", model.updated_by);
                object.put("updated_date", model.updated_date);
                object.put("location_lat", model.location_lat);
                object.put("location_long", model.location_long);
                object.put("contractor", model.contractor);
                object.put("client", model.client);
                object.put("ncb", model.ncb);
                object.put("reviewed_by", model.reviewed_by);
                object.put("approved_by", model.approved_by);
                object.put("issued_by", model.issued_by);
                // plaster_status is this form's own status key.
                object.put("plaster_status", model.plaster_status);
                object.put("qua_insp_id", model.qua_insp_id);
                object.put("action_status", model.action_status);
                // Appended only when every key has been set.
                array.put(object);
            }

        } catch (JSONException e) {
            // Ends processing on the first JSON error; the remaining rows are skipped and the
            // method returns normally.
            e.printStackTrace();
        }

        // An empty array means either no selected rows or a failure on the first row.
        return array;
    }

    /**
     * Flattens each civil quality inspection record of the annexure form into a JSON object with
     * forty-four keys. Drawing, workmanship, field test and record review values travel as stored,
     * with no unit conversion or checks. It writes an "inspection" key just before action_status,
     * in addition to qua_insp_id.
     */
    public static JSONArray get_CvlQualityInspectionRecordAnnexureII(Context context){
        JSONArray array = new JSONArray();

        try {

            // The selection from TableCvlQualityInspectionRecordAnnexureII decides which rows
            // appear. This method only converts them.
            List<CvlQualityInspectionRecordAnnexureII> insprecAnnexureII = new TableCvlQualityInspectionRecordAnnexureII(context).select_all_where_action_status("0");

            for (CvlQualityInspectionRecordAnnexureII model : insprecAnnexureII) {

                JSONObject object = new JSONObject();
                // Both "id" and "quality_id" are written.
                object.put("id", model.id);
                object.put("quality_id", model.quality_id);
                object.put("project_id", model.project_id);
                object.put("sp_no", model.sp_no);
                object.put("date_of_visit", model.date_of_visit);
                // This form has location_stage_of_inspection in place of the plain "location" key
                // that most siblings write.
                object.put("location_stage_of_inspection", model.location_stage_of_inspection);
                object.put("work_status_about", model.work_status_about);
                object.put("work_status_detail", model.work_status_detail);
                object.put("drawings_design_tender_drgs", model.drawings_design_tender_drgs);
                object.put("drawings_design_copy_ncb", model.drawings_design_copy_ncb);
                object.put("drawing_designs_working_drgs", model.drawing_designs_working_drgs);
                object.put("drawing_designs_working_drgs_copy_ncb", model.drawing_designs_working_drgs_copy_ncb);
                object.put("drawing_design_observation_on_design", model.drawing_design_observation_on_design);
                object.put("generally_as_per_drgs_available", model.generally_as_per_drgs_available);
                object.put("workmanship", model.workmanship);
                object.put("observation_if_any", model.observation_if_any);
                object.put("other_observation", model.other_observation);
                // Field test results such as the rebound hammer test are copied as stored; no
                // value is parsed or checked here.
                object.put("field_tests_non_destructive_testing_done", model.field_tests_non_destructive_testing_done);
                object.put("field_tests_rebound_hammer_test", model.field_tests_rebound_hammer_test);
                // slump_test_done and slump_test_done_value are separate keys. A null value drops
                // only its own key, so a "done" flag can appear without a value.
                object.put("slump_test_done", model.slump_test_done);
                object.put("slump_test_done_value", model.slump_test_done_value);
                object.put("silt_content_test_done", model.silt_content_test_done);
                object.put("silt_content", model.silt_content);
                // The four review_of_records_ keys cover test results, the works register, the
                // concrete mix and the batch mix, each a single value.
                object.put("review_of_records_test_result", model.review_of_records_test_result);
                object.put("review_of_records_works_register", model.review_of_records_works_register);
                object.put("review_of_records_concrete_mix", model.review_of_records_concrete_mix);
                object.put("review_of_records_batch_mix", model.review_of_records_batch_mix);
                object.put("sample_of_materials", model.sample_of_materials);
                object.put("created_date", model.created_date);
                object.put("updated_date", model.updated_date);
                object.put("created_by", model.created_by);
                object.put("updated_by", model.updated_by);
                object.put("location_lat", model.location_lat);
                object.put("location_long", model.location_long);
                object.put("contractor", model.contractor);
                object.put("client", model.client);
                object.put("ncb", model.ncb);
                object.put("reviewed_by", model.reviewed_by);
                object.put("approved_by", model.approved_by);
                object.put("issued_by", model.issued_by);
                object.put("quality_status", model.quality_status);
                object.put("qua_insp_id", model.qua_insp_id);
                // "inspection" is written alongside qua_insp_id. The electrical record builder
                // writes "inspections" instead, so the two forms use different key names.
                object.put("inspection", model.inspection);
                object.put("action_status", model.action_status);
                // Appended after all forty-four keys are set.
                array.put(object);
            }

        } catch (JSONException e) {
            // Prints the trace; the converted rows are still returned.
            e.printStackTrace();
        }

        // Returns the array, which may be shorter than the selection after a JSON error.
        return array;
    }

    /**
     * The largest builder: each rigid pavement checklist row becomes one JSON object with
     * ninety-five keys. Items are grouped by prefix (dry_, granular_, cement_, post_, dowel_). The
     * groups are not uniform: some items have checked, measurement and observation; some have
     * checked and observation only; and cement_concrete_pavement, cement_brooming and
     * post_concreting have checked and measurement only.
     */
    public static JSONArray get_CvlRigidPavementChecklist(Context context) {
        JSONArray array = new JSONArray();

        try {

            // TableCvlRigidPavementChecklist returns the rows with action status "0"; each becomes
            // one JSON object.
            List<CvlRigidPavementChecklist> cvlRigidPavementChecklistList = new TableCvlRigidPavementChecklist(context).select_all_where_action_status("0");

            for (CvlRigidPavementChecklist model : cvlRigidPavementChecklistList) {

                JSONObject object = new JSONObject();
                // Both "id" and "rigid_id" are written.
                object.put("id", model.id);
                object.put("rigid_id", model.rigid_id);
                object.put("project_id", model.project_id);
                object.put("dated", model.dated);
                object.put("time_period", model.time_period);
                object.put("sp_no", model.sp_no);
                object.put("location", model.location);
                object.put("dry_lean_concrete_checked", model.dry_lean_concrete_checked);
                object.put("dry_lean_concrete_measurement", model.dry_lean_concrete_measurement);
                object.put("dry_lean_concrete_observation", model.dry_lean_concrete_observation);
                // dry_sub_grade and dry_batch_mix have no _measurement key, so readers must not
                // expect one for every item.
                object.put("dry_sub_grade_checked", model.dry_sub_grade_checked);
                object.put("dry_sub_grade_observation", model.dry_sub_grade_observation);
                object.put("dry_batch_mix_checked", model.dry_batch_mix_checked);
                object.put("dry_batch_mix_observation", model.dry_batch_mix_observation);
                object.put("dry_camber_of_subgrade_checked", model.dry_camber_of_subgrade_checked);
                object.put("dry_camber_of_subgrade_measurement", model.dry_camber_of_subgrade_measurement);
                object.put("dry_camber_of_subgrade_observation", model.dry_camber_of_subgrade_observation);
                object.put("granular_sub_base_checked", model.granular_sub_base_checked);
                object.put("granular_sub_base_measurement", model.granular_sub_base_measurement);
                object.put("granular_sub_base_observation", model.granular_sub_base_observation);
                object.put("granular_grading_as_per_specification_checked", model.granular_grading_as_per_specification_checked);
                object.put("granular_grading_as_per_specification_observation", model.granular_grading_as_per_specification_observation);
                object.put("granular_field_density_checked", model.granular_field_density_checked);
                object.put("granular_field_density_measurement", model.granular_field_density_measurement);
                object.put("granular_field_density_observation", model.granular_field_density_observation);
                object.put("granular_camber_checked", model.granular_camber_checked);
                object.put("granular_camber_measurement", model.granular_camber_measurement);
                object.put("granular_camber_observation", model.granular_camber_observation);
                // cement_concrete_pavement has _checked and _measurement but no _observation key.
                // This builder writes only the keys listed here.
                object.put("cement_concrete_pavement_checked", model.cement_concrete_pavement_checked);
                object.put("cement_concrete_pavement_measurement", model.cement_concrete_pavement_measurement);
                object.put("cement_shuttering_checked", model.cement_shuttering_checked);
                object.put("cement_shuttering_observation", model.cement_shuttering_observation);
                object.put("cement_dowel_bars_checked", model.cement_dowel_bars_checked);
                object.put("cement_dowel_bars_measurement", model.cement_dowel_bars_measurement);
                object.put("cement_dowel_bars_observation", model.cement_dowel_bars_observation);
                object.put("cement_tie_bars_checked", model.cement_tie_bars_checked);
                object.put("cement_tie_bars_measurement", model.cement_tie_bars_measurement);
                object.put("cement_tie_bars_observation", model.cement_tie_bars_observation);
                object.put("cement_batch_mix_printouts_checked", model.cement_batch_mix_printouts_checked);
                object.put("cement_batch_mix_printouts_observation", model.cement_batch_mix_printouts_observation);
                object.put("cement_screed_board_checked", model.cement_screed_board_checked);
                object.put("cement_screed_board_observation", model.cement_screed_board_observation);
                object.put("cement_vacuum_checked", model.cement_vacuum_checked);
                object.put("cement_vacuum_observation", model.cement_vacuum_observation);
                object.put("cement_floater_checked", model.cement_floater_checked);
                object.put("cement_floater_observation", model.cement_floater_observation);
                object.put("cement_thickness_of_pavement_checked", model.cement_thickness_of_pavement_checked);
                object.put("cement_thickness_of_pavement_measurement", model.cement_thickness_of_pavement_measurement);
                object.put("cement_thickness_of_pavement_observation", model.cement_thickness_of_pavement_observation);
                // cement_brooming also stops at _measurement, with no observation key.
                object.put("cement_brooming_checked", model.cement_brooming_checked);
                object.put("cement_brooming_measurement", model.cement_brooming_measurement);
                object.put("cement_camber_checked", model.cement_camber_checked);
                object.put("cement_camber_measurement", model.cement_camber_measurement);
                object.put("cement_camber_observation", model.cement_camber_observation);
                object.put("cement_longitudinal_checked", model.cement_longitudinal_checked);
                object.put("cement_longitudinal_measurement", model.cement_longitudinal_measurement);
                object.put("cement_longitudinal_observation", model.cement_longitudinal_observation);
                // post_concreting has the same checked and measurement only shape. The other post_
                // items have all three keys.
                object.put("post_concreting_checked", model.post_concreting_checked);
                object.put("post_concreting_measurement", model.post_concreting_measurement);
                object.put("post_surface_checked", model.post_surface_checked);
                object.put("post_surface_measurement", model.post_surface_measurement);
                object.put("post_surface_observation", model.post_surface_observation);
                object.put("post_visual_cracks_checked", model.post_visual_cracks_checked);
                object.put("post_visual_cracks_measurement", model.post_visual_cracks_measurement);
                object.put("post_visual_cracks_observation", model.post_visual_cracks_observation);
                object.put("post_joint_cutting_checked", model.post_joint_cutting_checked);
                object.put("post_joint_cutting_measurement", model.post_joint_cutting_measurement);
                object.put("post_joint_cutting_observation", model.post_joint_cutting_observation);
                object.put("post_curing_arrangement_checked", model.post_curing_arrangement_checked);
                object.put("post_curing_arrangement_measurement", model.post_curing_arrangement_measurement);
                object.put("post_curing_arrangement_observation", model.post_curing_arrangement_observation);
                // The dowel_ group (bars, sleeves, spacing) is separate from the cement_dowel_bars
                // item above. Both sets are written, under different keys.
                object.put("dowel_bars_checked", model.dowel_bars_checked);
                object.put("dowel_bars_measurement", model.dowel_bars_measurement);
                object.put("dowel_bars_observation", model.dowel_bars_observation);
                object.put("dowel_sleeves_checked", model.dowel_sleeves_checked);
                object.put("dowel_sleeves_measurement", model.dowel_sleeves_measurement);
                object.put("dowel_sleeves_observation", model.dowel_sleeves_observation);
                object.put("dowel_spacing_checked", model.dowel_spacing_checked);
                object.put("dowel_spacing_measurement", model.dowel_spacing_measurement);
                object.put("dowel_spacing_observation", model.dowel_spacing_observation);
                // The standard fifteen-key audit block, ending with rigid_status.
                object.put("created_date", model.created_date);
                object.put("updated_date", model.updated_date);
                object.put("created_by", model.created_by);
                object.put("updated_by", model.updated_by);
                object.put("location_lat", model.location_lat);
                object.put("location_long", model.location_long);
                object.put("contractor", model.contractor);
                object.put("client", model.client);
                object.put("ncb", model.ncb);
                object.put("reviewed_by", model.reviewed_by);
                object.put("approved_by", model.approved_by);
                object.put("issued_by", model.issued_by);
                object.put("rigid_status", model.rigid_status);
                object.put("qua_insp_id", model.qua_insp_id);
                object.put("action_status", model.action_status);
                // Appended only after all ninety-five puts succeed. One bad value drops the whole
                // row.
                array.put(object);
            }

        } catch (JSONException e) {
            // Stops at the first JSONException and keeps what was already added.
            e.printStackTrace();
        }

        // Returns the array, whose length equals the number of rows converted before any failure.
        return array;
    }

    /**
     * Maps each steel reinforcement and shuttering checklist row to a JSON object with sixty-five
     * keys. Items are checked/observation pairs or checked/measurement/observation triples,
     * followed by the fifteen-key audit block.
     */
    public static JSONArray get_CvlSteelReinforcementShutteringChecklistIV(Context context){
        JSONArray array = new JSONArray();

        try {

            // The list comes from TableCvlSteelReinforcementShutteringChecklistIV with action
            // status "0".
            List<CvlSteelReinforcementShutteringChecklistIV> checklist = new TableCvlSteelReinforcementShutteringChecklistIV(context).select_all_where_action_status("0");

            for (CvlSteelReinforcementShutteringChecklistIV model : checklist) {

                JSONObject object = new JSONObject();
                // Both "id" and "shuttering_id" are written.
                object.put("id", model.id);
                object.put("shuttering_id", model.shuttering_id);
                object.put("project_id", model.project_id);
                object.put("dated", model.dated);
                object.put("time", model.time);
                object.put("sp_no", model.sp_no);
                object.put("location", model.location);
                // drawing_available, bar_bending_schedules and steel_reinforcement are pairs with
                // no measurement.
                object.put("drawing_available_checked", model.drawing_available_checked);
                object.put("drawing_available_observation", model.drawing_available_observation);
                object.put("bar_bending_schedules_checked", model.bar_bending_schedules_checked);
                object.put("bar_bending_schedules_observation", model.bar_bending_schedules_observation);
                object.put("steel_reinforcement_checked", model.steel_reinforcement_checked);
                object.put("steel_reinforcement_observation", model.steel_reinforcement_observation);
                object.put("spacing_of_steel_checked", model.spacing_of_steel_checked);
                // This key ends in "measurment", as does its model field, while most items use
                // "measurement". bar_binding_photograph and cover_blocks share that spelling, so
                // lookups must use the exact key.
                object.put("spacing_of_steel_measurment", model.spacing_of_steel_measurment);
                object.put("spacing_of_steel_observation", model.spacing_of_steel_observation);
                object.put("lap_length_checked", model.lap_length_checked);
                object.put("lap_length_measurement", model.lap_length_measurement);
                object.put("lap_length_observation", model.lap_length_observation);
                object.put("lap_provided_checked", model.lap_provided_checked);
                object.put("lap_provided_measurement", model.lap_provided_measurement);
                object.put("lap_provided_observation", model.lap_provided_observation);
                object.put("no_and_length_checked", model.no_and_length_checked);
                object.put("no_and_length_measurement", model.no_and_length_measurement);
                object.put("no_and_length_observation", model.no_and_length_observation);
                object.put("cover_to_bar_checked", model.cover_to_bar_checked);
                object.put("cover_to_bar_measurement", model.cover_to_bar_measurement);
                object.put("cover_to_bar_observation", model.cover_to_bar_observation);
                object.put("bar_binding_photograph_checked", model.bar_binding_photograph_checked);
                object.put("bar_binding_photograph_measurment", model.bar_binding_photograph_measurment);
                object.put("bar_binding_photograph_observation", model.bar_binding_photograph_observation);
                object.put("cover_blocks_checked", model.cover_blocks_checked);
                object.put("cover_blocks_measurment", model.cover_blocks_measurment);
                object.put("cover_blocks_observation", model.cover_blocks_observation);
                object.put("stirrups_ties_checked", model.stirrups_ties_checked);
                object.put("stirrups_ties_measurement", model.stirrups_ties_measurement);
                object.put("stirrups_ties_observation", model.stirrups_ties_observation);
                object.put("spacing_of_stirrups_checked", model.spacing_of_stirrups_checked);
                object.put("spacing_of_stirrups_measurement", model.spacing_of_stirrups_measurement);
                object.put("spacing_of_stirrups_observation", model.spacing_of_stirrups_observation);
                // column_reinforcement and cleaning_oiling are pairs, between triples. Which shape
                // each item has is fixed only by these put lines.
                object.put("column_reinforcement_checked", model.column_reinforcement_checked);
                object.put("column_reinforcement_observation", model.column_reinforcement_observation);
                object.put("cleaning_oiling_checked", model.cleaning_oiling_checked);
                object.put("cleaning_oiling_observation", model.cleaning_oiling_observation);
                object.put("level_of_shuttering_checked", model.level_of_shuttering_checked);
                object.put("level_of_shuttering_measurement", model.level_of_shuttering_measurement);
                object.put("level_of_shuttering_observation", model.level_of_shuttering_observation);
                object.put("gap_between_checked", model.gap_between_checked);
                object.put("gap_between_measurement", model.gap_between_measurement);
                object.put("gap_between_observation", model.gap_between_observation);
                // The audit block, ending with shuttering_status, qua_insp_id and action_status.
                object.put("created_date", model.created_date);
                object.put("updated_date", model.updated_date);
                object.put("created_by", model.created_by);
                object.put("updated_by", model.updated_by);
                object.put("location_lat", model.location_lat);
                object.put("location_long", model.location_long);
                object.put("contractor", model.contractor);
                object.put("client", model.client);
                object.put("ncb", model.ncb);
                object.put("reviewed_by", model.reviewed_by);
                object.put("approved_by", model.approved_by);
                object.put("issued_by", model.issued_by);
                object.put("shuttering_status", model.shuttering_status);
                object.put("qua_insp_id", model.qua_insp_id);
                object.put("action_status", model.action_status);
                // Appended after all sixty-five keys are set.
                array.put(object);
            }

        } catch (JSONException e) {
            // A JSON error ends the loop; earlier rows stay in the returned array.
            e.printStackTrace();
        }

        // Returns the array, which is empty when nothing was selected.
        return array;
    }
    /**
     * Turns each storage and stacking checklist row into a JSON object with sixty-seven keys. It
     * has seven header keys, fifteen materials each with _base, _stack and _toc values (forty-five
     * keys), and the fifteen-key audit block. For example, 7 + 15 × 3 + 15 = 67.
     */
    public static JSONArray get_CvlStorageAndStackingCheckList(Context context){
        JSONArray array = new JSONArray();

        try {

            // Rows come from TableCvlStorageAndStackingCheckList with action status "0"; the order
            // is kept.
            List<CvlStorageAndStackingCheckList> checkList = new TableCvlStorageAndStackingCheckList(context).select_all_where_action_status("0");

            for (CvlStorageAndStackingCheckList model : checkList) {

                JSONObject object = new JSONObject();
                // Both "id" and "storage_id" are written.
                object.put("id", model.id);
                object.put("storage_id", model.storage_id);
                object.put("project_id", model.project_id);
                object.put("dated", model.dated);
                object.put("time", model.time);
                object.put("sp_no", model.sp_no);
                object.put("location", model.location);
                // Each material has the same three suffixes. Adding a material means adding three
                // put lines that follow this pattern.
                object.put("cement_base", model.cement_base);
                object.put("cement_stack", model.cement_stack);
                object.put("cement_toc", model.cement_toc);
                object.put("stones_and_aggregates_base", model.stones_and_aggregates_base);
                object.put("stones_and_aggregates_stack", model.stones_and_aggregates_stack);
                object.put("stones_and_aggregates_toc", model.stones_and_aggregates_toc);
                object.put("bricks_and_blocks_base", model.bricks_and_blocks_base);
                object.put("bricks_and_blocks_stack", model.bricks_and_blocks_stack);
                object.put("bricks_and_blocks_toc", model.bricks_and_blocks_toc);
                object.put("tiles_base", model.tiles_base);
                object.put("tiles_stack", model.tiles_stack);
                object.put("tiles_toc", model.tiles_toc);
                object.put("steel_base", model.steel_base);
                object.put("steel_stack", model.steel_stack);
                object.put("steel_toc", model.steel_toc);
                object.put("aluminum_base", model.aluminum_base);
                object.put("aluminum_stack", model.aluminum_stack);
                object.put("aluminum_toc", model.aluminum_toc);
                object.put("doors_windows_and_ventilators_base", model.doors_windows_and_ventilators_base);
                object.put("doors_windows_and_ventilators_stack", model.doors_windows_and_ventilators_stack);
                object.put("doors_windows_and_ventilators_toc", model.doors_windows_and_ventilators_toc);
                object.put("roofing_sheets_base", model.roofing_sheets_base);
                object.put("roofing_sheets_stack", model.roofing_sheets_stack);
                object.put("roofing_sheets_toc", model.roofing_sheets_toc);
                object.put("boards_like_plywood_base", model.boards_like_plywood_base);
                object.put("boards_like_plywood_stack", model.boards_like_plywood_stack);
                object.put("boards_like_plywood_toc", model.boards_like_plywood_toc);
                object.put("ci_gi_and_ac_base", model.ci_gi_and_ac_base);
                object.put("ci_gi_and_ac_stack", model.ci_gi_and_ac_stack);
                object.put("ci_gi_and_ac_toc", model.ci_gi_and_ac_toc);
                object.put("polyethylene_pipes_base", model.polyethylene_pipes_base);
                object.put("polyethylene_pipes_stack", model.polyethylene_pipes_stack);
                object.put("polyethylene_pipes_toc", model.polyethylene_pipes_toc);
                object.put("unplasticized_pvc_pipes_base", model.unplasticized_pvc_pipes_base);
                object.put("unplasticized_pvc_pipes_stack", model.unplasticized_pvc_pipes_stack);
                object.put("unplasticized_pvc_pipes_toc", model.unplasticized_pvc_pipes_toc);
                object.put("bitumen_road_tar_asphalt_base", model.bitumen_road_tar_asphalt_base);
                object.put("bitumen_road_tar_asphalt_stack", model.bitumen_road_tar_asphalt_stack);
                object.put("bitumen_road_tar_asphalt_toc", model.bitumen_road_tar_asphalt_toc);
                object.put("oil_paints_base", model.oil_paints_base);
                object.put("oil_paints_stack", model.oil_paints_stack);
                object.put("oil_paints_toc", model.oil_paints_toc);
                object.put("sanitary_appliances_base", model.sanitary_appliances_base);
                object.put("sanitary_appliances_stack", model.sanitary_appliances_stack);
                object.put("sanitary_appliances_toc", model.sanitary_appliances_toc);
                // The audit block, ending with storage_status.
                object.put("created_date", model.created_date);
                object.put("updated_date", model.updated_date);
                object.put("created_by", model.created_by);
                object.put("updated_by", model.updated_by);
                object.put("location_lat", model.location_lat);
                object.put("location_long", model.location_long);
                object.put("contractor", model.contractor);
                object.put("client", model.client);
                object.put("ncb", model.ncb);
                object.put("reviewed_by", model.reviewed_by);
                object.put("approved_by", model.approved_by);
                object.put("issued_by", model.issued_by);
                object.put("storage_status", model.storage_status);
                object.put("qua_insp_id", model.qua_insp_id);
                object.put("action_status", model.action_status);
                // Appended once all sixty-seven keys are set.
                array.put(object);
            }

        } catch (JSONException e) {
            // Prints the trace; the rows converted earlier are kept.
            e.printStackTrace();
        }

        // Returns the array.
        return array;
    }


    /**
     * Converts each cables and wires checklist row into a JSON object with forty keys. It has a
     * header, a doc_ group of six document checks, layout, a gen_ group describing the cable, a
     * field_ group, test_certificate, a free observation, and the fifteen-key audit block.
     */
    public static JSONArray get_EleChecklistForCablesWires(Context context){
        JSONArray array = new JSONArray();

        try {

            // TableEleChecklistForCablesWires provides the rows with action status "0".
            List<EleChecklistForCablesWires> checklist = new TableEleChecklistForCablesWires(context).select_all_where_action_status("0");

            for (EleChecklistForCablesWires model : checklist) {

                JSONObject object = new JSONObject();
                object.put("id", model.id);
                // Both "id" and "cables_id" are written.
                object.put("cables_id", model.cables_id);
                object.put("project_id", model.project_id);
                // The electrical builders use sponsored_project_number or sp_number here, where
                // the civil builders use sp_no. Code that reads the project number must pick the
                // key for each form.
                object.put("sponsored_project_number", model.sponsored_project_number);
                object.put("location", model.location);
                object.put("date_of_inspection", model.date_of_inspection);
                // The six doc_ keys each hold one value per document, copied as stored.
                object.put("doc_work_order", model.doc_work_order);
                object.put("doc_specification", model.doc_specification);
                object.put("doc_approved_drawings", model.doc_approved_drawings);
                object.put("doc_list_of_approved_manufacturers", model.doc_list_of_approved_manufacturers);
                object.put("doc_reference_is_bis_codes", model.doc_reference_is_bis_codes);
                object.put("doc_bill_of_quantity", model.doc_bill_of_quantity);
                object.put("layout", model.layout);
                // The gen_ group (type, make, conductor, armoured, dimensions, cores, insulation)
                // describes the cable. Each value is copied without checks.
                object.put("gen_type_of_cables", model.gen_type_of_cables);
                object.put("gen_make", model.gen_make);
                object.put("gen_conductor", model.gen_conductor);
                object.put("gen_armoured", model.gen_armoured);
                object.put("gen_dimensions", model.gen_dimensions);
                object.put("gen_no_of_cores", model.gen_no_of_cores);
                object.put("gen_insulation", model.gen_insulation);
                object.put("field_storage_handling", model.field_storage_handling);
                object.put("field_laying_dressing", model.field_laying_dressing);
                object.put("field_overall_workmanship", model.field_overall_workmanship);
                object.put("test_certificate", model.test_certificate);
                object.put("any_specific_observation", model.any_specific_observation);
                object.put("created_date", model.created_date);
                object.put("updated_date", model.updated_date);
                object.put("created_by", model.created_by);
                object.put("updated_by", model.updated_by);
                object.put("location_lat", model.location_lat);
                object.put("location_long", model.location_long);
                object.put("contractor", model.contractor);
                object.put("client", model.client);
                object.put("ncb", model.ncb);
                object.put("reviewed_by", model.reviewed_by);
                object.put("approved_by", model.approved_by);
                object.put("issued_by", model.issued_by);
                object.put("cables_status", model.cables_status);
                object.put("qua_insp_id", model.qua_insp_id);
                object.put("action_status", model.action_status);
                // Appended after all forty keys are set.
                array.put(object);
            }

        } catch (JSONException e) {
            // On a JSON error the loop ends and the earlier rows are returned.
            e.printStackTrace();
        }

        // Returns the array.
        return array;
    }
    /**
     * Maps each ceiling and exhaust fan checklist row to a JSON object with thirty-nine keys, laid
     * out like the cables form, with fan data (wattage, rpm, blades, down rod length) in the gen_
     * group.
     */
    public static JSONArray get_EleChecklistForCeilingAndExhaustFans(Context context){
        JSONArray array = new JSONArray();

        try {

            // Selection comes from TableEleChecklistForCeilingAndExhaustFans with action status
            // "0".
            List<EleChecklistForCeilingAndExhaustFans> checklist = new TableEleChecklistForCeilingAndExhaustFans(context).select_all_where_action_status("0");

            for (EleChecklistForCeilingAndExhaustFans model : checklist) {

                JSONObject object = new JSONObject();
                object.put("id", model.id);
                // Both "id" and "ceiling_id" are written.
                object.put("ceiling_id", model.ceiling_id);
                object.put("project_id", model.project_id);
                object.put("sponsored_project_number", model.sponsored_project_number);
                object.put("location", model.location);
                object.put("date_of_inspection", model.date_of_inspection);
                object.put("doc_work_order", model.doc_work_order);
                object.put("doc_specification", model.doc_specification);
                object.put("doc_approved_drawings", model.doc_approved_drawings);
                // This key ends in "manufactures", as its model field does. The cables form uses
                // "manufacturers", so the two forms differ here.
                object.put("doc_list_of_approved_manufactures", model.doc_list_of_approved_manufactures);
                object.put("doc_reference_is_bis_codes", model.doc_reference_is_bis_codes);
                object.put("doc_bill_of_quantity", model.doc_bill_of_quantity);
                object.put("layout", model.layout);
                object.put("gen_type", model.gen_type);
                object.put("gen_make", model.gen_make);
                object.put("gen_wattage", model.gen_wattage);
                object.put("gen_rpm", model.gen_rpm);
                object.put("gen_dimensions", model.gen_dimensions);
                object.put("gen_number_of_blades", model.gen_number_of_blades);
                object.put("gen_down_rod_length", model.gen_down_rod_length);
                object.put("field_verifying_technical_data_sheet", model.field_verifying_technical_data_sheet);
                object.put("field_inspection_of_stores", model.field_inspection_of_stores);
                object.put("any_specific_observation", model.any_specific_observation);
                object.put("test_certificate", model.test_certificate);
                object.put("created_date", model.created_date);
                object.put("updated_date", model.updated_date);
                object.put("created_by", model.created_by);
                // The key is "updated_by" but the value comes from the model field update_by.
                // Renaming either side alone changes the output.
                object.put("updated_by", model.update_by);
                object.put("location_lat", model.location_lat);
                object.put("location_long", model.location_long);
                object.put("contractor", model.contractor);
                object.put("client", model.client);
                object.put("ncb", model.ncb);
                object.put("reviewed_by", model.reviewed_by);
                object.put("approved_by", model.approved_by);
                object.put("issued_by", model.issued_by);
                object.put("ceiling_status", model.ceiling_status);
                object.put("qua_insp_id", model.qua_insp_id);
                object.put("action_status", model.action_status);
                // Appended after all thirty-nine keys are set.
                array.put(object);
            }

        } catch (JSONException e) {
            // Prints the trace and keeps the earlier rows.
            e.printStackTrace();
        }

        // Returns the array.
        return array;
    }
    /**
     * Converts each conduit checklist row into a JSON object with thirty-six keys. It follows the
     * cables layout with a shorter gen_ group (type, make, dimensions) and field_ keys for
     * storage, laying and tying, and workmanship.
     */
    public static JSONArray get_EleChecklistForConduit(Context context){
        JSONArray array = new JSONArray();

        try {

            // TableEleChecklistForConduit supplies the rows with action status "0".
            List<EleChecklistForConduit> checklist = new TableEleChecklistForConduit(context).select_all_where_action_status("0");

            for (EleChecklistForConduit model : checklist) {

                JSONObject object = new JSONObject();
                // Both "id" and "conduit_id" are written.
                object.put("id", model.id);
                object.put("conduit_id", model.conduit_id);
                object.put("project_id", model.project_id);
                object.put("sponsored_project_number", model.sponsored_project_number);
                object.put("location", model.location);
                object.put("date_of_inspection", model.date_of_inspection);
                object.put("doc_work_order", model.doc_work_order);
                object.put("doc_specification", model.doc_specification);
                // This form uses doc_approved_drawing (singular) and
                // doc_list_approved_manufactures, each the same as its model field. These differ
                // from the cables form's keys.
                object.put("doc_approved_drawing", model.doc_approved_drawing);
                object.put("doc_list_approved_manufactures", model.doc_list_approved_manufactures);
                object.put("doc_reference_is_bis_codes", model.doc_reference_is_bis_codes);
                object.put("doc_bill_of_quantity", model.doc_bill_of_quantity);
                object.put("layout", model.layout);
                object.put("gen_type_of_conduit", model.gen_type_of_conduit);
                object.put("gen_make", model.gen_make);
                object.put("gen_dimensions", model.gen_dimensions);
                object.put("field_storage", model.field_storage);
                object.put("field_laying_tieing", model.field_laying_tieing);
                object.put("field_overall_workmanship", model.field_overall_workmanship);
                object.put("test_certificate", model.test_certificate);
                object.put("any_specific_observation", model.any_specific_observation);
                object.put("created_date", model.created_date);
                object.put("updated_date", model.updated_date);
                object.put("created_by", model.created_by);
                object.put("updated_by", model.updated_by);
                object.put("location_lat", model.location_lat);
                object.put("location_long", model.location_long);
                object.put("contractor", model.contractor);
                object.put("client", model.client);
                object.put("ncb", model.ncb);
                object.put("reviewed_by", model.reviewed_by);
                object.put("approved_by", model.approved_by);
                object.put("issued_by", model.issued_by);
                object.put("conduit_status", model.conduit_status);
                object.put("qua_insp_id", model.qua_insp_id);
                object.put("action_status", model.action_status);
                // Appended after all thirty-six keys are set.
                array.put(object);
            }

        } catch (JSONException e) {
            // On a JSON error the loop ends and the earlier rows stay.
            e.printStackTrace();
        }

        // Returns the array.
        return array;
    }
    /**
     * Maps each DG set checklist row to a JSON object with thirty-nine keys. Engine and alternator
     * data sit in a group that starts with general_manufacturers and continues with gen_ keys.
     */
    public static JSONArray get_EleChecklistForDGSET(Context context){
        JSONArray array = new JSONArray();

        try {

            // Rows come from TableEleChecklistForDGSET with action status "0".
            List<EleChecklistForDGSET> checklist = new TableEleChecklistForDGSET(context).select_all_where_action_status("0");

            for (EleChecklistForDGSET model : checklist) {

                JSONObject object = new JSONObject();
                object.put("id", model.id);
                // Both "id" and "dg_id" are written.
                object.put("dg_id", model.dg_id);
                object.put("project_id", model.project_id);
                object.put("sponsored_project_number", model.sponsored_project_number);
                object.put("location", model.location);
                object.put("date_of_inspection", model.date_of_inspection);
                object.put("doc_work_order", model.doc_work_order);
                object.put("doc_specification", model.doc_specification);
                object.put("doc_approved_drawing", model.doc_approved_drawing);
                object.put("doc_list_approved_manufactures", model.doc_list_approved_manufactures);
                object.put("doc_reference_is_bis_codes", model.doc_reference_is_bis_codes);
                object.put("doc_bill_of_quantity", model.doc_bill_of_quantity);
                object.put("layout", model.layout);
                // This item uses the prefix general_ while the rest of the group uses gen_.
                // Readers must use each exact key.
                object.put("general_manufacturers", model.general_manufacturers);
                object.put("gen_engine_rating", model.gen_engine_rating);
                // The key gen_engin_rpm is spelled like its model field, so it differs from the
                // gen_rpm key in the fan form.
                object.put("gen_engin_rpm", model.gen_engin_rpm);
                object.put("gen_type_of_cooling", model.gen_type_of_cooling);
                object.put("gen_efficiency", model.gen_efficiency);
                object.put("gen_alternator_output", model.gen_alternator_output);
                object.put("gen_other_accessories", model.gen_other_accessories);
                object.put("field_verifying_technical_data_sheet", model.field_verifying_technical_data_sheet);
                object.put("field_inspection_of_acoustics", model.field_inspection_of_acoustics);
                object.put("test_certificate", model.test_certificate);
                object.put("any_specific_observation", model.any_specific_observation);
                object.put("created_date", model.created_date);
                object.put("updated_date", model.updated_date);
                object.put("created_by", model.created_by);
                object.put("updated_by", model.updated_by);
                object.put("location_lat", model.location_lat);
                object.put("location_long", model.location_long);
                object.put("contractor", model.contractor);
                object.put("client", model.client);
                object.put("ncb", model.ncb);
                object.put("reviewed_by", model.reviewed_by);
                object.put("approved_by", model.approved_by);
                object.put("issued_by", model.issued_by);
                object.put("dg_status", model.dg_status);
                object.put("qua_insp_id", model.qua_insp_id);
                object.put("action_status", model.action_status);
                // Appended after all thirty-nine keys are set.
                array.put(object);
            }

        } catch (JSONException e) {
            // Prints the trace; the earlier rows are returned.
            e.printStackTrace();
        }

        // Returns the array.
        return array;
    }
    /**
     * Converts each fire fighting system checklist row into a JSON object with forty-three keys.
     * Beyond the header and doc_ group, it covers pipes, fittings and flanges (dimensional checks,
     * material certificates, pressure tests), extinguishers, motor control, the pump base frame
     * and the manufacturer performance test.
     */
    public static JSONArray get_EleChecklistForFireFightingSystem(Context context){
        JSONArray array = new JSONArray();

        try {

            // TableEleChecklistForFireFightingSystem supplies the rows with action status "0".
            List<EleChecklistForFireFightingSystem> checklist = new TableEleChecklistForFireFightingSystem(context).select_all_where_action_status("0");

            for (EleChecklistForFireFightingSystem model : checklist) {

                JSONObject object = new JSONObject();
                object.put("id", model.id);
                // Both "id" and "fire_id" are written.
                object.put("fire_id", model.fire_id);
                object.put("project_id", model.project_id);
                // This form writes sp_number and adds a "stores" key before the doc_ group.
                object.put("sp_number", model.sp_number);
                object.put("location", model.location);
                object.put("date_of_inspection", model.date_of_inspection);
                object.put("stores", model.stores);
                object.put("doc_work_order", model.doc_work_order);
                // The key doc_specifiction is spelled like its model field. The free observation
                // key below is any_specific_obeservation, also as its field is named.
                object.put("doc_specifiction", model.doc_specifiction);
                object.put("doc_approved_drawings", model.doc_approved_drawings);
                object.put("doc_list_of_approved_manufacturers", model.doc_list_of_approved_manufacturers);
                object.put("doc_is_bis_codes", model.doc_is_bis_codes);
                object.put("doc_bill_of_quantity", model.doc_bill_of_quantity);
                object.put("building_design", model.building_design);
                object.put("layout", model.layout);
                // The pipes_fire_, fitting_ and flange_ groups each copy their values as stored.
                // Flanges have no pressure test key.
                object.put("pipes_fire_dimensional_checking", model.pipes_fire_dimensional_checking);
                object.put("pipes_fire_material_test_certificates", model.pipes_fire_material_test_certificates);
                object.put("pipes_fire_hydraulic_pressure", model.pipes_fire_hydraulic_pressure);
                object.put("fitting_dimensional_checking", model.fitting_dimensional_checking);
                object.put("fitting_material_test_certificates", model.fitting_material_test_certificates);
                object.put("fitting_hydraulic_pressure_test_certificate", model.fitting_hydraulic_pressure_test_certificate);
                object.put("flange_dimensional_checking", model.flange_dimensional_checking);
                object.put("flange_material_test_certificates", model.flange_material_test_certificates);
                object.put("fire_extinguishers_material_test", model.fire_extinguishers_material_test);
                object.put("motor_control", model.motor_control);
                object.put("base_frame_for_pumps", model.base_frame_for_pumps);
                object.put("performance_test_at_manufacturers_site", model.performance_test_at_manufacturers_site);
                object.put("any_specific_obeservation", model.any_specific_obeservation);
                object.put("created_date", model.created_date);
                object.put("updated_date", model.updated_date);
                object.put("created_by", model.created_by);
                object.put("updated_by", model.updated_by);
                object.put("location_lat", model.location_lat);
                object.put("location_long", model.location_long);
                object.put("contractor", model.contractor);
                object.put("client", model.client);
                object.put("ncb", model.ncb);
                object.put("reviewed_by", model.reviewed_by);
                object.put("approved_by", model.approved_by);
                object.put("issued_by", model.issued_by);
                object.put("fire_status", model.fire_status);
                object.put("qua_insp_id", model.qua_insp_id);
                object.put("action_status", model.action_status);
                // Appended after all forty-three keys are set.
                array.put(object);
            }

        } catch (JSONException e) {
            // Prints the trace; the rows converted earlier remain.
            e.printStackTrace();
        }

        // Returns the array.
        return array;
    }
    /**
     * Maps each HVAC system checklist row to a JSON object with thirty-seven keys. It has an
     * inspection_ group for ducting, pumps, cooling tower, motor, pipes and valves, and the air
     * circuit breaker, followed by the manufacturer performance test and an observation.
     */
    public static JSONArray get_EleChecklistForHVACSystem(Context context){
        JSONArray array = new JSONArray();

        try {

            // TableEleChecklistForHVACSystem supplies the rows with action status "0".
            List<EleChecklistForHVACSystem> checklist = new TableEleChecklistForHVACSystem(context).select_all_where_action_status("0");

            for (EleChecklistForHVACSystem model : checklist) {

                JSONObject object = new JSONObject();
                object.put("id", model.id);
                // Both "id" and "hv_id" are written; hv_status closes the audit block.
                object.put("hv_id", model.hv_id);
                object.put("project_id", model.project_id);
                object.put("sp_number", model.sp_number);
                object.put("location", model.location);
                object.put("date_of_inspection", model.date_of_inspection);
                object.put("stores", model.stores);
                object.put("doc_work_order", model.doc_work_order);
                // doc_specifictions is spelled like its model field; the pumps form uses the same
                // key.
                object.put("doc_specifictions", model.doc_specifictions);
                object.put("doc_approved_drawings", model.doc_approved_drawings);
                object.put("doc_list_of_approved_manufacturers", model.doc_list_of_approved_manufacturers);
                object.put("doc_is_bis_codes", model.doc_is_bis_codes);
                object.put("doc_bill_of_quantity", model.doc_bill_of_quantity);
                object.put("layout", model.layout);
                object.put("inspection_at_ducting", model.inspection_at_ducting);
                object.put("inspection_pumps", model.inspection_pumps);
                object.put("inspection_cooling_tower", model.inspection_cooling_tower);
                object.put("inspection_electric_motor", model.inspection_electric_motor);
                object.put("inspection_pipes_and_valves", model.inspection_pipes_and_valves);
                object.put("inspection_air_circuit_breaker", model.inspection_air_circuit_breaker);
                object.put("performance_test_at_manufacturers_site", model.performance_test_at_manufacturers_site);
                object.put("any_specific_observation", model.any_specific_observation);
                object.put("created_date", model.created_date);
                object.put("updated_date", model.updated_date);
                object.put("created_by", model.created_by);
                object.put("updated_by", model.updated_by);
                object.put("location_lat", model.location_lat);
                object.put("location_long", model.location_long);
                object.put("contractor", model.contractor);
                object.put("client", model.client);
                object.put("ncb", model.ncb);
                object.put("reviewed_by", model.reviewed_by);
                object.put("approved_by", model.approved_by);
                object.put("issued_by", model.issued_by);
                object.put("hv_status", model.hv_status);
                object.put("qua_insp_id", model.qua_insp_id);
                object.put("action_status", model.action_status);
                // Appended after all thirty-seven keys are set.
                array.put(object);
            }

        } catch (JSONException e) {
            // On a JSON error the earlier rows are kept and returned.
            e.printStackTrace();
        }

        // Returns the array.
        return array;
    }
    /**
     * Converts each luminaries checklist row into a JSON object with thirty-nine keys. Summary
     * keys (availability_of_relevant_document, general, field_inspection) are written next to the
     * detail groups they head.
     */
    public static JSONArray get_EleChecklistForLuminaries(Context context){
        JSONArray array = new JSONArray();

        try {

            // TableEleChecklistForLuminaries supplies the rows with action status "0".
            List<EleChecklistForLuminaries> checklist = new TableEleChecklistForLuminaries(context).select_all_where_action_status("0");

            for (EleChecklistForLuminaries model : checklist) {

                JSONObject object = new JSONObject();
                object.put("id", model.id);
                // The record identifier key here is checklist_for_id, and checklist_status closes
                // the audit block.
                object.put("checklist_for_id", model.checklist_for_id);
                object.put("project_id", model.project_id);
                object.put("sponsored_project_number", model.sponsored_project_number);
                object.put("location", model.location);
                object.put("date_of_inspection", model.date_of_inspection);
                object.put("availability_of_relevant_document", model.availability_of_relevant_document);
                object.put("doc_work_order", model.doc_work_order);
                object.put("doc_specifications", model.doc_specifications);
                object.put("doc_approved_drawings", model.doc_approved_drawings);
                object.put("doc_list_of_approved_manufacturers", model.doc_list_of_approved_manufacturers);
                object.put("doc_reference_is_bis_codes", model.doc_reference_is_bis_codes);
                object.put("doc_bill_of_quantity", model.doc_bill_of_quantity);
                object.put("layout", model.layout);
                object.put("general", model.general);
                object.put("gen_type", model.gen_type);
                object.put("gen_make", model.gen_make);
                object.put("gen_wattage", model.gen_wattage);
                object.put("gen_choke", model.gen_choke);
                object.put("field_inspection", model.field_inspection);
                // The two field keys start with "feild_", matching their model fields, while
                // field_inspection above uses "field_". Each key must be read exactly as written.
                object.put("feild_verifying_technical_data_sheet", model.feild_verifying_technical_data_sheet);
                object.put("feild_inspection_of_stores", model.feild_inspection_of_stores);
                object.put("test_certificate", model.test_certificate);
                object.put("any_specific_observation", model.any_specific_observation);
                object.put("created_date", model.created_date);
                object.put("updated_date", model.updated_date);
                object.put("created_by", model.created_by);
                object.put("updated_by", model.updated_by);
                object.put("location_lat", model.location_lat);
                object.put("location_long", model.location_long);
                object.put("contractor", model.contractor);
                object.put("client", model.client);
                object.put("ncb", model.ncb);
                object.put("reviewed_by", model.reviewed_by);
                object.put("approved_by", model.approved_by);
                object.put("issued_by", model.issued_by);
                object.put("checklist_status", model.checklist_status);
                object.put("qua_insp_id", model.qua_insp_id);
                object.put("action_status", model.action_status);
                // Appended after all thirty-nine keys are set.
                array.put(object);
            }

        } catch (JSONException e) {
            // Prints the trace; the converted rows remain.
            e.printStackTrace();
        }

        // Returns the array.
        return array;
    }
    /**
     * Maps each panels and feeder pillar checklist row to a JSON object with forty-four keys. Its
     * gen_ group carries the electrical ratings (incoming voltage, feeders, incomer and feeder
     * ratings, bus bar capacity and conductor) and details on instruments, cable entry and
     * earthing.
     */
    public static JSONArray get_EleChecklistForPanelsFeederPillar(Context context){
        JSONArray array = new JSONArray();

        try {

            // TableEleChecklistForPanelsFeederPillar supplies the rows with action status "0".
            List<EleChecklistForPanelsFeederPillar> checklist = new TableEleChecklistForPanelsFeederPillar(context).select_all_where_action_status("0");

            for (EleChecklistForPanelsFeederPillar model : checklist) {

                JSONObject object = new JSONObject();
                object.put("id", model.id);
                // Both "id" and "panels_id" are written.
                object.put("panels_id", model.panels_id);
                object.put("project_id", model.project_id);
                object.put("sponsored_project_number", model.sponsored_project_number);
                object.put("location", model.location);
                object.put("date_of_inspection", model.date_of_inspection);
                object.put("doc_work_order", model.doc_work_order);
                object.put("doc_specifications", model.doc_specifications);
                object.put("doc_approved_drawings", model.doc_approved_drawings);
                object.put("doc_list_of_approved_manufacturers", model.doc_list_of_approved_manufacturers);
                object.put("doc_reference_is_bis_codes", model.doc_reference_is_bis_codes);
                object.put("doc_bill_of_quantity", model.doc_bill_of_quantity);
                object.put("layout", model.layout);
                object.put("gen_type", model.gen_type);
                object.put("gen_make", model.gen_make);
                // Ratings are copied as stored; no unit or number parsing happens here.
                object.put("gen_incoming_voltage", model.gen_incoming_voltage);
                object.put("gen_number_of_feeders", model.gen_number_of_feeders);
                object.put("gen_incomer_rating", model.gen_incomer_rating);
                object.put("gen_feeder_rating", model.gen_feeder_rating);
                object.put("gen_bus_bar_capacity", model.gen_bus_bar_capacity);
                object.put("gen_bus_bar_conductor", model.gen_bus_bar_conductor);
                object.put("gen_measuring_instruments_make", model.gen_measuring_instruments_make);
                object.put("gen_cable_entry", model.gen_cable_entry);
                object.put("gen_provision_for_earthing", model.gen_provision_for_earthing);
                object.put("gen_other_accessories", model.gen_other_accessories);
                // In this form the data sheet check is a gen_ key, not a field_ key as in the fan
                // and DG set forms.
                object.put("gen_verifying_technical_data_sheet", model.gen_verifying_technical_data_sheet);
                object.put("field_inspection_of_store", model.field_inspection_of_store);
                object.put("test_certificate", model.test_certificate);
                object.put("any_specific_observation", model.any_specific_observation);
                object.put("created_date", model.created_date);
                object.put("updated_date", model.updated_date);
                object.put("created_by", model.created_by);
                object.put("updated_by", model.updated_by);
                object.put("location_lat", model.location_lat);
                object.put("location_long", model.location_long);
                object.put("contractor", model.contractor);
                object.put("client", model.client);
                object.put("ncb", model.ncb);
                object.put("reviewed_by", model.reviewed_by);
                object.put("approved_by", model.approved_by);
                object.put("issued_by", model.issued_by);
                object.put("panels_status", model.panels_status);
                object.put("qua_insp_id", model.qua_insp_id);
                object.put("action_status", model.action_status);
                // Appended after all forty-four keys are set.
                array.put(object);
            }

        } catch (JSONException e) {
            // On a JSON error the earlier rows stay and are returned.
            e.printStackTrace();
        }

        // Returns the array.
        return array;
    }
    /**
     * Converts each passenger elevator checklist row into a JSON object with fifty-eight keys. It
     * covers lift data, pit, earthing, load and speed, ropes, structural items, guide rails, the
     * car, auxiliary switches and field tests. Here location_lat and location_long come after
     * issued_by, but key order has no meaning in a JSON object.
     */
    public static JSONArray get_EleChecklistForPassengerElevatorsLifts(Context context){
        JSONArray array = new JSONArray();

        try {

            // TableEleChecklistForPassengerElevatorsLifts supplies the rows with action status
            // "0".
            List<EleChecklistForPassengerElevatorsLifts> checklist = new TableEleChecklistForPassengerElevatorsLifts(context).select_all_where_action_status("0");

            for (EleChecklistForPassengerElevatorsLifts model : checklist) {

                JSONObject object = new JSONObject();
                object.put("id", model.id);
                // Both "id" and "elevators_id" are written.
                object.put("elevators_id", model.elevators_id);
                object.put("project_id", model.project_id);
                object.put("sp_number", model.sp_number);
                object.put("location", model.location);
                object.put("date_of_inspection", model.date_of_inspection);
                object.put("stores", model.stores);
                object.put("doc_work_order", model.doc_work_order);
                object.put("doc_specifiction", model.doc_specifiction);
                object.put("doc_approved_drawings", model.doc_approved_drawings);
                object.put("doc_reference_is_bis_codes", model.doc_reference_is_bis_codes);
                object.put("doc_list_of_approved_manufacturers", model.doc_list_of_approved_manufacturers);
                object.put("doc_bill_of_quantity", model.doc_bill_of_quantity);
                object.put("layout", model.layout);
                object.put("gen_type_of_lift", model.gen_type_of_lift);
                object.put("gen_name_country_of_manufacture", model.gen_name_country_of_manufacture);
                object.put("gen_size_of_the_lift", model.gen_size_of_the_lift);
                object.put("gen_interiors", model.gen_interiors);
                object.put("gen_information", model.gen_information);
                object.put("gen_height_of_travel", model.gen_height_of_travel);
                object.put("gen_no_of_floors_served", model.gen_no_of_floors_served);
                object.put("gen_service", model.gen_service);
                object.put("gen_no_of_openings", model.gen_no_of_openings);
                object.put("pit_depth", model.pit_depth);
                object.put("pit_adequate_lighting", model.pit_adequate_lighting);
                object.put("pit_tie_rods", model.pit_tie_rods);
                object.put("earthing", model.earthing);
                // The key reted_load is spelled like its model field, next to rated_speed.
                object.put("reted_load", model.reted_load);
                object.put("rated_speed", model.rated_speed);
                object.put("suspension_ropes", model.suspension_ropes);
                object.put("architectural_consideration", model.architectural_consideration);
                object.put("structural_consideration_lift_well", model.structural_consideration_lift_well);
                object.put("structural_consideration_lift_pit", model.structural_consideration_lift_pit);
                object.put("guide_rails", model.guide_rails);
                object.put("lift_car", model.lift_car);
                // The four auxiliary_ keys are separate single values: emergency stop, safety and
                // fireman switches, and the leveling test.
                object.put("auxiliary_switches_emergency_stop_switch", model.auxiliary_switches_emergency_stop_switch);
                object.put("auxiliary_safety_switch", model.auxiliary_safety_switch);
                object.put("auxiliary_fireman_switch", model.auxiliary_fireman_switch);
                object.put("auxiliary_leveling_test", model.auxiliary_leveling_test);
                object.put("field_test_of_lifts_safety", model.field_test_of_lifts_safety);
                object.put("field_test_of_lifts_contract_speed", model.field_test_of_lifts_contract_speed);
                object.put("performance_test_at_manufacturers_site", model.performance_test_at_manufacturers_site);
                object.put("any_specific_observation", model.any_specific_observation);
                object.put("created_date", model.created_date);
                object.put("updated_date", model.updated_date);
                object.put("created_by", model.created_by);
                object.put("updated_by", model.updated_by);
                object.put("contractor", model.contractor);
                object.put("client", model.client);
                object.put("ncb", model.ncb);
                object.put("reviewed_by", model.reviewed_by);
                object.put("approved_by", model.approved_by);
                object.put("issued_by", model.issued_by);
                object.put("location_lat", model.location_lat);
                object.put("location_long", model.location_long);
                object.put("elevators_status", model.elevators_status);
                object.put("qua_insp_id", model.qua_insp_id);
                object.put("action_status", model.action_status);
                // Appended after all fifty-eight keys are set.
                array.put(object);
            }

        } catch (JSONException e) {
            // Prints the trace; the rows converted earlier are returned.
            e.printStackTrace();
        }

        // Returns the array.
        return array;
    }
    /**
     * Maps each pump checklist row to a JSON object with forty-three keys. Pump data (type,
     * application, head, discharge, efficiency, casting, base frame, motor rating) and field tests
     * for leakage and vibration are copied as stored.
     */
    public static JSONArray get_EleChecklistForPumps(Context context){
        JSONArray array = new JSONArray();

        try {

            // TableEleChecklistForPumps supplies the rows with action status "0".
            List<EleChecklistForPumps> checklist = new TableEleChecklistForPumps(context).select_all_where_action_status("0");

            for (EleChecklistForPumps model : checklist) {

                JSONObject object = new JSONObject();
                object.put("id", model.id);
                // Both "id" and "pumps_id" are written.
                object.put("pumps_id", model.pumps_id);
                object.put("project_id", model.project_id);
                object.put("sp_number", model.sp_number);
                object.put("location", model.location);
                object.put("date_of_inspection", model.date_of_inspection);
                object.put("stores", model.stores);
                object.put("doc_work_order", model.doc_work_order);
                object.put("doc_specifictions", model.doc_specifictions);
                object.put("doc_approved_drawings", model.doc_approved_drawings);
                object.put("doc_list_of_approved_manufacturers", model.doc_list_of_approved_manufacturers);
                object.put("doc_is_bis_codes", model.doc_is_bis_codes);
                object.put("doc_bill_of_quantity", model.doc_bill_of_quantity);
                object.put("layout", model.layout);
                // The pump data keys have no prefix, unlike the gen_ groups in most electrical
                // forms.
                object.put("type_of_pump", model.type_of_pump);
                object.put("application", model.application);
                object.put("head", model.head);
                object.put("discharge_capacity", model.discharge_capacity);
                object.put("efficiency", model.efficiency);
                object.put("casting", model.casting);
                object.put("base_frame_and_foundation_bolts", model.base_frame_and_foundation_bolts);
                object.put("motor_rating", model.motor_rating);
                object.put("field_test_of_pumps_leakages", model.field_test_of_pumps_leakages);
                object.put("field_test_of_pumps_vibration", model.field_test_of_pumps_vibration);
                object.put("performance_test_at_manufacturers", model.performance_test_at_manufacturers);
                object.put("connecting_pipeline", model.connecting_pipeline);
                object.put("valve_installed_in_connecting", model.valve_installed_in_connecting);
                object.put("any_specific_observation", model.any_specific_observation);
                object.put("created_date", model.created_date);
                object.put("updated_date", model.updated_date);
                object.put("created_by", model.created_by);
                object.put("updated_by", model.updated_by);
                object.put("location_lat", model.location_lat);
                object.put("location_long", model.location_long);
                object.put("contractor", model.contractor);
                object.put("client", model.client);
                object.put("ncb", model.ncb);
                object.put("reviewed_by", model.reviewed_by);
                object.put("approved_by", model.approved_by);
                object.put("issued_by", model.issued_by);
                object.put("pumps_status", model.pumps_status);
                object.put("qua_insp_id", model.qua_insp_id);
                object.put("action_status", model.action_status);
                // Appended after all forty-three keys are set.
                array.put(object);
            }

        } catch (JSONException e) {
            // On a JSON error the earlier rows remain in the array.
            e.printStackTrace();
        }

        // Returns the array.
        return array;
    }
    /**
     * Converts each electrical quality inspection record row into a JSON object with forty keys.
     * It lists a value per material type, such as conduit, wires, switches, fans, lamps, cables,
     * panels, boards, pumps and earthing. It writes "inspections" where the other forms write
     * qua_insp_id, and it has no plain "location" key.
     */
    public static JSONArray get_EleElectricalQualityInspectionRecord(Context context){
        JSONArray array = new JSONArray();

        try {

            // TableEleElectricalQualityInspectionRecord supplies the rows with action status "0".
            List<EleElectricalQualityInspectionRecord> checklist = new TableEleElectricalQualityInspectionRecord(context).select_all_where_action_status("0");

            for (EleElectricalQualityInspectionRecord model : checklist) {

                JSONObject object = new JSONObject();
                object.put("id", model.id);
                object.put("electrical_id", model.electrical_id);
                object.put("project_id", model.project_id);
                // visit_no is written only by this form.
                object.put("visit_no", model.visit_no);
                object.put("date_of_visit", model.date_of_visit);
                object.put("sp_no", model.sp_no);
                object.put("activities_in_progress", model.activities_in_progress);
                object.put("list_of_activities_collection", model.list_of_activities_collection);
                object.put("inspection_of_material_observation_if", model.inspection_of_material_observation_if);
                // Each material key holds one value copied as stored. A null value drops that key
                // from the object.
                object.put("conduit", model.conduit);
                object.put("frls_fr_wire", model.frls_fr_wire);
                object.put("switches_socket", model.switches_socket);
                object.put("ceiling_fan", model.ceiling_fan);
                object.put("exhaust_fan", model.exhaust_fan);
                object.put("ftl", model.ftl);
                object.put("ftl_w", model.ftl_w);
                object.put("led", model.led);
                object.put("sodium_lamp", model.sodium_lamp);
                object.put("cables", model.cables);
                object.put("panels_feeder_pillars", model.panels_feeder_pillars);
                object.put("distribution_board", model.distribution_board);
                object.put("mono_block_pumps", model.mono_block_pumps);
                object.put("earthing", model.earthing);
                object.put("details_of_sample_collected", model.details_of_sample_collected);
                object.put("observation_during_inspection_suggested", model.observation_during_inspection_suggested);
                object.put("created_date", model.created_date);
                object.put("updated_date", model.updated_date);
                object.put("created_by", model.created_by);
                object.put("updated_by", model.updated_by);
                object.put("location_lat", model.location_lat);
                object.put("location_long", model.location_long);
                object.put("contractor", model.contractor);
                object.put("client", model.client);
                object.put("ncb", model.ncb);
                object.put("reviewed_by", model.reviewed_by);
                object.put("approved_by", model.approved_by);
                object.put("issued_by", model.issued_by);
                object.put("electrical_status", model.electrical_status);
                // "inspections" is the only inspection link key in this object; there is no
                // qua_insp_id here.
                object.put("inspections", model.inspections);
                object.put("action_status", model.action_status);
                // Appended after all forty keys are set.
                array.put(object);
            }

        } catch (JSONException e) {
            // Prints the trace; the earlier rows are returned.
            e.printStackTrace();
        }

        // Returns the array.
        return array;
    }
    /**
     * Maps each list-of-documents row to a JSON object with twenty-seven keys: a header, six doc_
     * values, and the fifteen-key audit block ending with document_status.
     */
    public static JSONArray get_EleListOfDocument(Context context){
        JSONArray array = new JSONArray();

        try {

            // TableEleListOfDocument supplies the rows with action status "0".
            List<EleListOfDocument> checklist = new TableEleListOfDocument(context).select_all_where_action_status("0");

            for (EleListOfDocument model : checklist) {

                JSONObject object = new JSONObject();
                object.put("id", model.id);
                // Both "id" and "document_id" are written.
                object.put("document_id", model.document_id);
                object.put("project_id", model.project_id);
                object.put("date_of_visit", model.date_of_visit);
                object.put("sp_no", model.sp_no);
                object.put("location", model.location);
                object.put("doc_bill_of_quantity", model.doc_bill_of_quantity);
                object.put("doc_approved_drawing", model.doc_approved_drawing);
                object.put("doc_test_certificates", model.doc_test_certificates);
                object.put("doc_is_bis_standards", model.doc_is_bis_standards);
                object.put("doc_client_guide", model.doc_client_guide);
                object.put("doc_any_other_document", model.doc_any_other_document);
                object.put("created_date", model.created_date);
                object.put("updated_date", model.updated_date);
                object.put("created_by", model.created_by);
                object.put("updated_by", model.updated_by);
                object.put("location_lat", model.location_lat);
                object.put("location_long", model.location_long);
                object.put("contractor", model.contractor);
                object.put("client", model.client);
                object.put("ncb", model.ncb);
                object.put("reviewed_by", model.reviewed_by);
                object.put("approved_by", model.approved_by);
                object.put("issued_by", model.issued_by);
                object.put("document_status", model.document_status);
                object.put("qua_insp_id", model.qua_insp_id);
                object.put("action_status", model.action_status);
                // Appended after all twenty-seven keys are set.
                array.put(object);
            }

        } catch (JSONException e) {
            // On a JSON error the earlier rows stay.
            e.printStackTrace();
        }

        // Returns the array.
        return array;
    }
    /**
     * Converts each row of the older mechanical quality inspection record into a JSON object with
     * forty-five keys. Its keys are the same as those of the builder below, except that this one
     * writes no "inspection" key.
     */
    public static JSONArray get_EleMechanicalQualityInspectionRecordOld(Context context){
        JSONArray array = new JSONArray();

        try {

            // Reads from TableEleMechanicalQualityInspectionRecordOld, a table separate from the
            // one used below, with action status "0".
            List<EleMechanicalQualityInspectionRecordOld> checklist = new TableEleMechanicalQualityInspectionRecordOld(context).select_all_where_action_status("0");

            for (EleMechanicalQualityInspectionRecordOld model : checklist) {

                JSONObject object = new JSONObject();
                object.put("id", model.id);
                object.put("mechanical_id", model.mechanical_id);
                object.put("project_id", model.project_id);
                object.put("date_of_visit", model.date_of_visit);
                object.put("sp_no", model.sp_no);
                object.put("location", model.location);
                // reporing_period and suplier_data_sheet are spelled like their model fields; both
                // mechanical builders use these exact keys.
                object.put("reporing_period", model.reporing_period);
                object.put("reported_by", model.reported_by);
                object.put("status_of_work", model.status_of_work);
                object.put("packing_storage_of_material", model.packing_storage_of_material);
                object.put("inspection_covered_details", model.inspection_covered_details);
                object.put("work_execution_type_of_work", model.work_execution_type_of_work);
                object.put("work_execution_according_to_dwg", model.work_execution_according_to_dwg);
                object.put("workmanship", model.workmanship);
                object.put("doc_copy_of_agreement", model.doc_copy_of_agreement);
                object.put("doc_cpwd", model.doc_cpwd);
                object.put("doc_bis_code", model.doc_bis_code);
                object.put("doc_inspection_reports", model.doc_inspection_reports);
                object.put("doc_list_of_approved", model.doc_list_of_approved);
                object.put("details_any_tramp", model.details_any_tramp);
                object.put("any_water_found", model.any_water_found);
                object.put("approved_tender", model.approved_tender);
                object.put("suplier_data_sheet", model.suplier_data_sheet);
                object.put("material_test_certificates", model.material_test_certificates);
                object.put("tools_for_checking", model.tools_for_checking);
                object.put("testing_facilities_at_site", model.testing_facilities_at_site);
                object.put("observation", model.observation);
                object.put("field_tests_measurements_details", model.field_tests_measurements_details);
                object.put("observation_on_problems_details", model.observation_on_problems_details);
                object.put("materials_collected_for_testing", model.materials_collected_for_testing);
                object.put("created_date", model.created_date);
                object.put("updated_date", model.updated_date);
                object.put("created_by", model.created_by);
                object.put("updated_by", model.updated_by);
                object.put("location_lat", model.location_lat);
                object.put("location_long", model.location_long);
                object.put("contractor", model.contractor);
                object.put("client", model.client);
                object.put("ncb", model.ncb);
                object.put("reviewed_by", model.reviewed_by);
                object.put("approved_by", model.approved_by);
                object.put("issued_by", model.issued_by);
                object.put("mechanical_status", model.mechanical_status);
                object.put("qua_insp_id", model.qua_insp_id);
                object.put("action_status", model.action_status);
                // Appended after all forty-five keys are set.
                array.put(object);
            }

        } catch (JSONException e) {
            // Prints the trace; the earlier rows are returned.
            e.printStackTrace();
        }

        // Returns the array.
        return array;
    }
    /**
     * Converts each mechanical quality inspection record row into a JSON object with forty-six
     * keys. The keys are the same as in the older form, plus "inspection" between qua_insp_id and
     * action_status.
     */
    public static JSONArray get_EleMechanicalQualityInspectionRecord(Context context){
        JSONArray array = new JSONArray();

        try {

            // TableEleMechanicalQualityInspectionRecord supplies the rows with action status "0".
            List<EleMechanicalQualityInspectionRecord> checklist = new TableEleMechanicalQualityInspectionRecord(context).select_all_where_action_status("0");

            for (EleMechanicalQualityInspectionRecord model : checklist) {

                JSONObject object = new JSONObject();
                object.put("id", model.id);
                object.put("mechanical_id", model.mechanical_id);
                object.put("project_id", model.project_id);
                object.put("date_of_visit", model.date_of_visit);
                object.put("sp_no", model.sp_no);
                object.put("location", model.location);
                object.put("reporing_period", model.reporing_period);
                object.put("reported_by", model.reported_by);
                object.put("status_of_work", model.status_of_work);
                object.put("packing_storage_of_material", model.packing_storage_of_material);
                object.put("inspection_covered_details", model.inspection_covered_details);
                object.put("work_execution_type_of_work", model.work_execution_type_of_work);
                object.put("work_execution_according_to_dwg", model.work_execution_according_to_dwg);
                object.put("workmanship", model.workmanship);
                object.put("doc_copy_of_agreement", model.doc_copy_of_agreement);
                object.put("doc_cpwd", model.doc_cpwd);
                object.put("doc_bis_code", model.doc_bis_code);
                object.put("doc_inspection_reports", model.doc_inspection_reports);
                object.put("doc_list_of_approved", model.doc_list_of_approved);
                object.put("details_any_tramp", model.details_any_tramp);
                object.put("any_water_found", model.any_water_found);
                object.put("approved_tender", model.approved_tender);
                object.put("suplier_data_sheet", model.suplier_data_sheet);
                object.put("material_test_certificates", model.material_test_certificates);
                object.put("tools_for_checking", model.tools_for_checking);
                object.put("testing_facilities_at_site", model.testing_facilities_at_site);
                object.put("observation", model.observation);
                object.put("field_tests_measurements_details", model.field_tests_measurements_details);
                object.put("observation_on_problems_details", model.observation_on_problems_details);
                object.put("materials_collected_for_testing", model.materials_collected_for_testing);
                object.put("created_date", model.created_date);
                object.put("updated_date", model.updated_date);
                object.put("created_by", model.created_by);
                object.put("updated_by", model.updated_by);
                object.put("location_lat", model.location_lat);
                object.put("location_long", model.location_long);
                object.put("contractor", model.contractor);
                object.put("client", model.client);
                object.put("ncb", model.ncb);
                object.put("reviewed_by", model.reviewed_by);
                object.put("approved_by", model.approved_by);
                object.put("issued_by", model.issued_by);
                object.put("mechanical_status", model.mechanical_status);
                object.put("qua_insp_id", model.qua_insp_id);
                // This "inspection" key is the one key the older mechanical builder does not
                // write.
                object.put("inspection", model.inspection);
                object.put("action_status", model.action_status);
                // Appended after all forty-six keys are set.
                array.put(object);
            }

        } catch (JSONException e) {
            // On a JSON error the earlier rows remain.
            e.printStackTrace();
        }

        // Returns the array.
        return array;
    }

    /////////Site Images
    public static List<SiteImageModel> get_site_photos_to_serve(Context context) {

        // Returns the SiteImageModel list from TableSiteImages for action status "0" unchanged,
        // with no JSON conversion and no exception handling in this method.
        return new TableSiteImages(context).select_all_where_action_status("0");
    }

    /**
     * Builds one JSON object with five keys for each signature row selected with action status
     * "0". There is no separate "id"; signature_id is the only identifier.
     */
    public static JSONArray get_signature_to_serve(Context context) {

        JSONArray array = new JSONArray();
        try {

            // A new TableSignature is built from the context; the loop keeps the list's order.
            List<SignatureModel> list = new TableSignature(context).select_all_where_action_status("0");
            for (SignatureModel signatureModel : list) {

                JSONObject object = new JSONObject();
                object.put("signature_id", signatureModel.signature_id);
                object.put("signature_name", signatureModel.signature_name);
                object.put("signature_designation", signatureModel.signature_designation);
                // The signature value is copied as stored, with no encoding or size check here. A
                // null value drops the key.
                object.put("signature", signatureModel.signature);
                object.put("action_status", signatureModel.action_status);
                // Appended after all five keys are set.
                array.put(object);
            }

        } catch (JSONException e) {
            // On a JSON error the earlier signatures remain in the array.
            e.printStackTrace();
        }

        // Returns the array.
        return array;
    }

    /**
     * Builds one JSON object with seven keys for each forms-inspection row selected with action
     * status "0". Each object records inspection_id with the project, form and table identifiers,
     * a creation timestamp and a status.
     */
    public static JSONArray get_forms_inspection(Context context) {

        JSONArray array = new JSONArray();
        try {

            // TableFormsInspection supplies the rows; nothing is filtered beyond its selection.
            List<FormsInspection> list = new TableFormsInspection(context).select_all_where_action_status("0");
            for (FormsInspection inspection : list) {

                JSONObject object = new JSONObject();
                object.put("inspection_id", inspection.inspection_id);
                object.put("project_id", inspection.project_id);
                // form_id and table_id are copied as stored; this method does not check them
                // against any table.
                object.put("form_id", inspection.form_id);
                object.put("table_id", inspection.table_id);
                object.put("created_timestamp", inspection.created_timestamp);
                object.put("inspection_status", inspection.inspection_status);
                object.put("action_status", inspection.action_status);
                // Appended after all seven keys are set.
                array.put(object);
            }

        } catch (JSONException e) {
            // Prints the trace; the rows converted earlier are returned.
            e.printStackTrace();
        }

        // Returns the array.
        return array;
    }
    /**
     * Builds one JSON object with nineteen keys for each row of TableOtherInspectionsAttendance
     * selected with action status "0". Unlike the main attendance builder, it writes project_id
     * and who took the attendance, and no user_type from Utility.
     */
    public static JSONArray get_other_attendace_to_serve(Context context) {

        JSONArray array = new JSONArray();
        try {

            // The list comes from TableOtherInspectionsAttendance; its order is kept in the array.
            List<InspectionsAttendance> list = new TableOtherInspectionsAttendance(context).select_all_where_action_status("0");
            for (InspectionsAttendance inspectionAttendance : list) {

                JSONObject object = new JSONObject();
                // There is no separate "id" key; inspection_attendance_id is the row identifier.
                object.put("project_id", inspectionAttendance.project_id);
                object.put("inspection_attendance_id", inspectionAttendance.inspection_attendance_id);
                object.put("user_id", inspectionAttendance.user_id);
                object.put("attendance_login_time", inspectionAttendance.attendance_login_time);
                object.put("attendance_logout_time", inspectionAttendance.attendance_logout_time);
                object.put("attendance_date", inspectionAttendance.attendance_date);
                object.put("attendance_login_lat", inspectionAttendance.attendance_login_lat);
                object.put("attendance_login_long", inspectionAttendance.attendance_login_long);
                object.put("attendance_logout_lat", inspectionAttendance.attendance_logout_lat);
                object.put("attendance_logout_long", inspectionAttendance.attendance_logout_long);
                // attendance_taken_by, attendance_taken_by_type and taken_user_name are copied as
                // stored; none is looked up here.
                object.put("attendance_taken_by", inspectionAttendance.attendance_taken_by);
                object.put("attendance_taken_by_type", inspectionAttendance.attendance_taken_by_type);
                object.put("attendance_status", inspectionAttendance.attendance_status);
                object.put("created_date", inspectionAttendance.created_date);
                // The key here is "update_date", whereas the main attendance builder writes
                // "updated_date" from a field of the same name. Consumers of the two arrays must
                // read different keys.
                object.put("update_date", inspectionAttendance.update_date);
                object.put("action_status", inspectionAttendance.action_status);
                object.put("taken_user_name", inspectionAttendance.taken_user_name);
                object.put("name", inspectionAttendance.name);
                // The "selected" value is copied from the model as stored.
                object.put("selected", inspectionAttendance.selected);
                // Appended after all nineteen keys are set.
                array.put(object);
            }

        } catch (JSONException e) {
            // On a JSON error the loop ends and the earlier rows are returned.
            e.printStackTrace();
        }

        // Returns the array, which is empty when nothing was selected.
        return array;
    }
}
