/*
 * Shows an HTML rigid pavement checklist in a WebView and stores the answers as one
 * CvlRigidPavementChecklist record per quality inspection. onCreate reads the inspection id and
 * table id from the launching intent, looks up any stored record for that inspection, and loads
 * the bundled page. From then on the page drives the screen by calling prompt(), which
 * BridgeWCClient intercepts and dispatches on the message text. On onload the activity sends
 * either project header values or the full stored record back into the page. On save,
 * processCommand parses the submitted JSON, updates or inserts the record, and opens the signature
 * upload screen. The fields selectedcvlRigidPavementChecklist and selected_table_id are shared by
 * all these paths, and an insert refreshes them so later prompts see the new record.
 */
package ncb.india.cdr.formCivil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ncb.india.cdr.R;
import ncb.india.cdr.SubmittedFormListActivity;
import ncb.india.cdr.UploadSignatureImages;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.CvlRigidPavementChecklist;
import ncb.india.cdr.table.TableCvlRigidPavementChecklist;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no saved-instance state of its own. When the activity is re-created, onCreate looks the
 * record up again from the same intent extras, so the page is filled from what was last stored,
 * not from unsaved input.
 */
public class RigidPavementChecklist extends AppCompatActivity {
    /**
     * Tag for every log line written here: the class's fully qualified name.
     */
    private static final String TAG = RigidPavementChecklist.class.getCanonicalName();

    /**
     * The only view this screen uses. The page calls into Java only through prompt(), routed to
     * BridgeWCClient. Java calls back into the page by loading javascript: URLs on this same view.
     */
    private WebView mWebView;
    /**
     * Data access for stored checklist records. It is used once for the lookup in onCreate and
     * again for the insert or update in processCommand.
     */
    TableCvlRigidPavementChecklist tableCvlRigidPavementChecklist;
    /**
     * Stored record for the current inspection, or null when none was found. It picks update or
     * insert in processCommand and picks ViewData or the fallback in the onload handler. It is set
     * to the newly built object after an insert, so later prompts treat the form as existing.
     */
    CvlRigidPavementChecklist selectedcvlRigidPavementChecklist;
    /**
     * Inspection id from the key_quality_inspection extra, or empty when the intent carries no
     * extras at all. It is the lookup key in onCreate and is written into every record this screen
     * saves.
     */
    String selected_quality_inspection_id="";
    /**
     * Identifier passed to the signature screen as table_id. It starts from the table_id extra, is
     * replaced by the stored record's rigid_id when one is found, and is set to the new id after
     * an insert. An empty value tells the onload handler the form is new.
     */
    String selected_table_id="";
    /**
     * Sets up the shared state before the page loads. Order matters here: the record lookup and
     * selected_table_id must be settled in this method, because the page's first prompt, onload,
     * reads both to decide what to send back. The JavaScript lint warning is suppressed because
     * the form cannot work without scripts; every exchange with the activity is a prompt() call.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar can be absent depending on the theme, so the up arrow and title are set
        // only when it exists. The arrow is handled in onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Civil Inspection");
        }
        // Only the WebView with id wvPortal is taken from this layout; nothing else in it is used
        // by this screen.
        setContentView(R.layout.activity_storage_and_stacking_checklist);
        mWebView = findViewById(R.id.wvPortal);
        tableCvlRigidPavementChecklist=new TableCvlRigidPavementChecklist(this);
        // getExtras() returns null when the intent has no extras, so both reads fall back to
        // empty. Example: launched with no extras, both ids become empty, and if the lookup finds
        // nothing the empty table id makes onload treat the form as new.
        selected_quality_inspection_id=getIntent().getExtras()!=null? getIntent().getExtras().getString("key_quality_inspection"):"";
        selected_table_id=getIntent().getExtras()!=null? getIntent().getExtras().getString("table_id", ""):"";
        // Looks up by inspection id, not by the table id extra. The result is null-checked below,
        // and null leads to the new-form or fallback path on onload and to an insert on save.
        selectedcvlRigidPavementChecklist=tableCvlRigidPavementChecklist.select_all_where_inspection_id(selected_quality_inspection_id);
        // A found record takes priority over the table_id extra, so the id later sent to the
        // signature screen matches the record that onload shows. Example: the extra says X, but
        // the inspection's stored record has rigid_id mob_5, so selected_table_id becomes mob_5.
        if(selectedcvlRigidPavementChecklist!=null){
            selected_table_id=selectedcvlRigidPavementChecklist.rigid_id;
        }
        // Scripts must be enabled before the page loads, because both the onload handshake and the
        // save go through prompt().
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl("file:///android_asset/www/civil/RigidPavementChecklist.html");
        // loadUrl only starts an asynchronous load, so installing the chrome client right after it
        // still happens before the page script can issue its first prompt.
        mWebView.setWebChromeClient(new BridgeWCClient());
    }


    // The HTML form talks to the activity through prompt() calls
    public class BridgeWCClient extends WebChromeClient {

        /**
         * Dispatches on the prompt message text; defaultValue carries a payload only for the save
         * message. Every handled branch calls result.confirm(), which releases the page's blocking
         * prompt() call, and returns true so the WebView shows no dialog. Any other message
         * returns false, leaving that prompt to the WebView's default handling.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // next opens the signature upload screen with whatever id onCreate or the last save
            // left in selected_table_id. This screen is not finished, so it stays behind the new
            // one.
            if (message.equals("next")) {
                Intent intent=new Intent(RigidPavementChecklist.this, UploadSignatureImages.class);
                intent.putExtra("table_id", selected_table_id);
                // Every launch of the signature screen from this class sends this same form_id
                // value: here, in viewmore and in processCommand. Keep all three in step if it
                // changes.
                intent.putExtra("form_id", "21");
                startActivity(intent);
                result.confirm();
                return true;
            }else if (message.equals("viewmore")) {
                Intent intent=new Intent(RigidPavementChecklist.this, UploadSignatureImages.class);
                intent.putExtra("table_id", selected_table_id);
                intent.putExtra("form_id", "21");
                intent.putExtra("view", "y");

                startActivity(intent);
                result.confirm();
                return true;
            }
            else if (message.equals("RigidPavementChecklist")) {
                try {
                    // A payload that is not a JSON object throws here, before anything is read or
                    // written.
                    JSONObject commandJSON = new JSONObject(defaultValue);
                    Log.d(TAG, "onJsPrompt: commandJSON " + commandJSON);
                    // processCommand reads every field with getString, which throws JSONException
                    // for any missing key. That lands in the catch below before any database call
                    // or navigation, so a payload missing one key saves nothing and the page stays
                    // where it is.
                    processCommand(commandJSON);
                } catch (JSONException e) {
                    // The error is only logged. The prompt is then confirmed exactly as on
                    // success, so the page gets the same result for both outcomes.
                    Log.e(TAG, "Invalid JSON: " + e.getMessage());
                    result.confirm();
                    return true;
                }
                result.confirm();
                return true;

            }
            else if (message.equals("onload")) {
                // Example: opened with no table_id extra and no stored record for the inspection,
                // selected_table_id is still empty, so this branch runs.
                if(selected_table_id.equalsIgnoreCase("")) {
                    // A fresh object is built on each onload, so the header always reflects the
                    // project currently selected in Utility.
                    JSONObject object=new JSONObject();
                    try {
                        // Header values come from the currently selected project held by Utility,
                        // not from the intent. A JSONException here is only printed, and setData
                        // still runs with whatever keys were added before it.
                        object.put("sp_no", Utility.getSelectedProjectSpNo(RigidPavementChecklist.this));
                        object.put("project_name",Utility.getSelectedProjectName(RigidPavementChecklist.this));
                        object.put("client_name",Utility.getSelectedProjectClientName(RigidPavementChecklist.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The JSON text of the object is spliced into the URL as the argument of
                    // setData by plain string concatenation.
                    mWebView.loadUrl("javascript:setData(" + object + ")");
                }else if(selectedcvlRigidPavementChecklist!=null) {
                    // Each key copies the record field of the same name, so the page receives
                    // stored values under the model's field names. project_name and client_name
                    // are the exceptions; they come from the selected project. sp_no, by contrast,
                    // comes from the record.
                    JSONObject object=new JSONObject();
                    try {
                        object.put("project_name",Utility.getSelectedProjectName(RigidPavementChecklist.this));
                        object.put("client_name",Utility.getSelectedProjectClientName(RigidPavementChecklist.this));
                        object.put("id",selectedcvlRigidPavementChecklist.id);
                        object.put("rigid_id", selectedcvlRigidPavementChecklist.rigid_id);
                        object.put("project_id",selectedcvlRigidPavementChecklist.project_id);
                        object.put("dated",selectedcvlRigidPavementChecklist.dated);
                        object.put("time_period",selectedcvlRigidPavementChecklist.time_period);
                        object.put("sp_no",selectedcvlRigidPavementChecklist.sp_no);
                        object.put("location",selectedcvlRigidPavementChecklist.location);
                        // Checklist items are grouped by prefix (dry, granular, cement, post,
                        // dowel). Each item has a checked flag and, depending on the item, a
                        // measurement and an observation.
                        object.put("dry_lean_concrete_checked",selectedcvlRigidPavementChecklist.dry_lean_concrete_checked);
                        object.put("dry_lean_concrete_measurement",selectedcvlRigidPavementChecklist.dry_lean_concrete_measurement);
                        object.put("dry_lean_concrete_observation",selectedcvlRigidPavementChecklist.dry_lean_concrete_observation);
                        object.put("dry_sub_grade_checked",selectedcvlRigidPavementChecklist.dry_sub_grade_checked);
                        object.put("dry_sub_grade_observation",selectedcvlRigidPavementChecklist.dry_sub_grade_observation);
                        object.put("dry_batch_mix_checked",selectedcvlRigidPavementChecklist.dry_batch_mix_checked);
                        object.put("dry_batch_mix_observation",selectedcvlRigidPavementChecklist.dry_batch_mix_observation);
                        object.put("dry_camber_of_subgrade_checked",selectedcvlRigidPavementChecklist.dry_camber_of_subgrade_checked);
                        object.put("dry_camber_of_subgrade_measurement", selectedcvlRigidPavementChecklist.dry_camber_of_subgrade_measurement);
                        object.put("dry_camber_of_subgrade_observation",selectedcvlRigidPavementChecklist.dry_camber_of_subgrade_observation);
                        object.put("granular_sub_base_checked",selectedcvlRigidPavementChecklist.granular_sub_base_checked);
                        object.put("granular_sub_base_measurement", selectedcvlRigidPavementChecklist.granular_sub_base_measurement);
                        object.put("granular_sub_base_observation",selectedcvlRigidPavementChecklist.granular_sub_base_observation);
                        object.put("granular_grading_as_per_specification_checked",selectedcvlRigidPavementChecklist.granular_grading_as_per_specification_checked);
                        object.put("granular_grading_as_per_specification_observation",selectedcvlRigidPavementChecklist.granular_grading_as_per_specification_observation);
                        object.put("granular_field_density_checked", selectedcvlRigidPavementChecklist.granular_field_density_checked);
                        object.put("granular_field_density_measurement",selectedcvlRigidPavementChecklist.granular_field_density_measurement);
                        object.put("granular_field_density_observation",selectedcvlRigidPavementChecklist.granular_field_density_observation);
                        object.put("granular_camber_checked",selectedcvlRigidPavementChecklist.granular_camber_checked);
                        object.put("granular_camber_measurement",selectedcvlRigidPavementChecklist.granular_camber_measurement);
                        object.put("granular_camber_observation",selectedcvlRigidPavementChecklist.granular_camber_observation);

                        object.put("cement_concrete_pavement_checked",selectedcvlRigidPavementChecklist.cement_concrete_pavement_checked);
                        object.put("cement_concrete_pavement_measurement",selectedcvlRigidPavementChecklist.cement_concrete_pavement_measurement);
                        object.put("cement_shuttering_checked",selectedcvlRigidPavementChecklist.cement_shuttering_checked);
                        object.put("cement_shuttering_observation",selectedcvlRigidPavementChecklist.cement_shuttering_observation);
                        object.put("cement_dowel_bars_checked",selectedcvlRigidPavementChecklist.cement_dowel_bars_checked);
                        object.put("cement_dowel_bars_measurement",selectedcvlRigidPavementChecklist.cement_dowel_bars_measurement);
                        object.put("cement_dowel_bars_observation",selectedcvlRigidPavementChecklist.cement_dowel_bars_observation);
                        object.put("cement_tie_bars_checked",selectedcvlRigidPavementChecklist.cement_tie_bars_checked);
                        object.put("cement_tie_bars_measurement", selectedcvlRigidPavementChecklist.cement_tie_bars_measurement);
                        object.put("cement_tie_bars_observation",selectedcvlRigidPavementChecklist.cement_tie_bars_observation);
                        object.put("cement_batch_mix_printouts_checked",selectedcvlRigidPavementChecklist.cement_batch_mix_printouts_checked);
                        object.put("cement_batch_mix_printouts_observation",selectedcvlRigidPavementChecklist.cement_batch_mix_printouts_observation);
                        object.put("cement_screed_board_checked",selectedcvlRigidPavementChecklist.cement_screed_board_checked);
                        object.put("cement_screed_board_observation",selectedcvlRigidPavementChecklist.cement_screed_board_observation);
                        object.put("cement_vacuum_checked", selectedcvlRigidPavementChecklist.cement_vacuum_checked);
                        object.put("cement_vacuum_observation",selectedcvlRigidPavementChecklist.cement_vacuum_observation);
                        object.put("cement_floater_checked",selectedcvlRigidPavementChecklist.cement_floater_checked);
                        object.put("cement_floater_observation",selectedcvlRigidPavementChecklist.cement_floater_observation);
                        object.put("cement_thickness_of_pavement_checked", selectedcvlRigidPavementChecklist.cement_thickness_of_pavement_checked);
                        object.put("cement_thickness_of_pavement_measurement",selectedcvlRigidPavementChecklist.cement_thickness_of_pavement_measurement);
                        object.put("cement_thickness_of_pavement_observation",selectedcvlRigidPavementChecklist.cement_thickness_of_pavement_observation);
                        object.put("cement_brooming_checked",selectedcvlRigidPavementChecklist.cement_brooming_checked);
                        object.put("cement_brooming_measurement",selectedcvlRigidPavementChecklist.cement_brooming_measurement);
                        object.put("cement_camber_checked", selectedcvlRigidPavementChecklist.cement_camber_checked);
                        object.put("cement_camber_measurement",selectedcvlRigidPavementChecklist.cement_camber_measurement);
                        object.put("cement_camber_observation",selectedcvlRigidPavementChecklist.cement_camber_observation);
                        object.put("cement_longitudinal_checked", selectedcvlRigidPavementChecklist.cement_longitudinal_checked);
                        object.put("cement_longitudinal_measurement",selectedcvlRigidPavementChecklist.cement_longitudinal_measurement);
                        object.put("cement_longitudinal_observation",selectedcvlRigidPavementChecklist.cement_longitudinal_observation);

                        object.put("post_concreting_checked",selectedcvlRigidPavementChecklist.post_concreting_checked);
                        object.put("post_concreting_measurement", selectedcvlRigidPavementChecklist.post_concreting_measurement);
                        object.put("post_surface_checked",selectedcvlRigidPavementChecklist.post_surface_checked);
                        object.put("post_surface_measurement",selectedcvlRigidPavementChecklist.post_surface_measurement);
                        object.put("post_surface_observation",selectedcvlRigidPavementChecklist.post_surface_observation);
                        object.put("post_visual_cracks_checked",selectedcvlRigidPavementChecklist.post_visual_cracks_checked);
                        object.put("post_visual_cracks_measurement", selectedcvlRigidPavementChecklist.post_visual_cracks_measurement);
                        object.put("post_visual_cracks_observation",selectedcvlRigidPavementChecklist.post_visual_cracks_observation);
                        object.put("post_joint_cutting_checked",selectedcvlRigidPavementChecklist.post_joint_cutting_checked);
                        object.put("post_joint_cutting_measurement",selectedcvlRigidPavementChecklist.post_joint_cutting_measurement);
                        object.put("post_joint_cutting_observation",selectedcvlRigidPavementChecklist.post_joint_cutting_observation);
                        object.put("post_curing_arrangement_checked",selectedcvlRigidPavementChecklist.post_curing_arrangement_checked);
                        object.put("post_curing_arrangement_measurement",selectedcvlRigidPavementChecklist.post_curing_arrangement_measurement);
                        object.put("post_curing_arrangement_observation", selectedcvlRigidPavementChecklist.post_curing_arrangement_observation);
                        object.put("dowel_bars_checked",selectedcvlRigidPavementChecklist.dowel_bars_checked);
                        object.put("dowel_bars_measurement",selectedcvlRigidPavementChecklist.dowel_bars_measurement);
                        object.put("dowel_bars_observation",selectedcvlRigidPavementChecklist.dowel_bars_observation);
                        object.put("dowel_sleeves_checked", selectedcvlRigidPavementChecklist.dowel_sleeves_checked);
                        object.put("dowel_sleeves_measurement",selectedcvlRigidPavementChecklist.dowel_sleeves_measurement);
                        object.put("dowel_sleeves_observation",selectedcvlRigidPavementChecklist.dowel_sleeves_observation);
                        object.put("dowel_spacing_checked",selectedcvlRigidPavementChecklist.dowel_spacing_checked);
                        object.put("dowel_spacing_measurement", selectedcvlRigidPavementChecklist.dowel_spacing_measurement);
                        object.put("dowel_spacing_observation",selectedcvlRigidPavementChecklist.dowel_spacing_observation);
                        // After the checklist items come the audit, location, sign-off and status
                        // fields, so the page receives the complete stored record.
                        object.put("created_date",selectedcvlRigidPavementChecklist.created_date);
                        object.put("updated_date",selectedcvlRigidPavementChecklist.updated_date);
                        object.put("created_by",selectedcvlRigidPavementChecklist.created_by);
                        object.put("updated_by",selectedcvlRigidPavementChecklist.updated_by);
                        object.put("location_lat",selectedcvlRigidPavementChecklist.location_lat);
                        object.put("location_long",selectedcvlRigidPavementChecklist.location_long);
                        object.put("contractor",selectedcvlRigidPavementChecklist.contractor);
                        object.put("client",selectedcvlRigidPavementChecklist.client);
                        object.put("ncb",selectedcvlRigidPavementChecklist.ncb);
                        object.put("reviewed_by",selectedcvlRigidPavementChecklist.reviewed_by);
                        object.put("approved_by",selectedcvlRigidPavementChecklist.approved_by);
                        object.put("issued_by",selectedcvlRigidPavementChecklist.issued_by);
                        object.put("rigid_status",selectedcvlRigidPavementChecklist.rigid_status);
                        object.put("qua_insp_id",selectedcvlRigidPavementChecklist.qua_insp_id);
                        object.put("action_status",selectedcvlRigidPavementChecklist.action_status);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // WebView decodes percent escapes in a javascript: URL before running it, so
                    // each literal % is first written as %25 to survive that step. Example: an
                    // observation of 95% compaction is sent as 95%25 compaction and reaches
                    // ViewData as 95% compaction.
                    mWebView.loadUrl("javascript:ViewData(" + object.toString().replace("%", "%25") + ")");
                }else{
                    // A table id was given but no record exists for the inspection, so there is
                    // nothing to display. The list screen is opened and this one closed.
                    startActivity(new Intent(RigidPavementChecklist.this, SubmittedFormListActivity.class));
                    finish();
                }

                // Confirmed in all three cases, including the one that just finished the activity,
                // so this branch never leaves the page's prompt blocked.
                result.confirm();
                return true;
            }

            // The message was not recognised, so it is not consumed and the WebView handles the
            // prompt itself.
            return false;
        }
    }

    /**
     * Turns the submitted form JSON into a CvlRigidPavementChecklist, stores it, then opens the
     * signature upload screen for it. All fields are read up front, so a missing key throws
     * JSONException before either database call; the caller catches it. Update or insert is
     * decided only by selectedcvlRigidPavementChecklist, never by anything in the JSON.
     */
    private void processCommand(JSONObject commandJSON) throws JSONException {

        // A new id made of the mob_ prefix and the current time. It is used only on insert,
        // because the update branch overwrites it with the stored record's id.
        String rigid_id= "mob_"+Utility.getcurrenttime();
        // project_id comes from the selected project, not from the form, in both branches.
        String project_id= Utility.getSelectedProjectId(RigidPavementChecklist.this);

        // getString throws on a missing key, so the page must send every key read below, even for
        // items left blank. Non-string JSON values are coerced to their string form.
        String dated= commandJSON.getString("dated");
        String time_period= commandJSON.getString("time_period");
        String sp_no= commandJSON.getString("sp_no");
        String location= commandJSON.getString("location");
        String dry_lean_concrete_checked= commandJSON.getString("dry_lean_concrete_checked");
        // Not read from the form. This measurement and post_curing_arrangement_measurement are
        // fixed empty, and both constructor calls pass an empty literal in their slots, so the
        // stored value is empty whatever the page sends.
        String dry_lean_concrete_measurement= "";
        String dry_lean_concrete_observation= commandJSON.getString("dry_lean_concrete_observation");
        String dry_sub_grade_checked= commandJSON.getString("dry_sub_grade_checked");
        String dry_sub_grade_observation= commandJSON.getString("dry_sub_grade_observation");
        String dry_batch_mix_checked= commandJSON.getString("dry_batch_mix_checked");
        String dry_batch_mix_observation= commandJSON.getString("dry_batch_mix_observation");
        String dry_camber_of_subgrade_checked= commandJSON.getString("dry_camber_of_subgrade_checked");
        String dry_camber_of_subgrade_measurement= commandJSON.getString("dry_camber_of_subgrade_measurement");
        String dry_camber_of_subgrade_observation= commandJSON.getString("dry_camber_of_subgrade_observation");
        String granular_sub_base_checked= commandJSON.getString("granular_sub_base_checked");
        String granular_sub_base_measurement= commandJSON.getString("granular_sub_base_measurement");
        String granular_sub_base_observation= commandJSON.getString("granular_sub_base_observation");
        String granular_grading_as_per_specification_checked= commandJSON.getString("granular_grading_as_per_specification_checked");
        String granular_grading_as_per_specification_observation= commandJSON.getString("granular_grading_as_per_specification_observation");
        String granular_field_density_checked= commandJSON.getString("granular_field_density_checked");
        String granular_field_density_measurement= commandJSON.getString("granular_field_density_measurement");
        String granular_field_density_observation= commandJSON.getString("granular_field_density_observation");
        String granular_camber_checked= commandJSON.getString("granular_camber_checked");
        String granular_camber_measurement= commandJSON.getString("granular_camber_measurement");
        String granular_camber_observation= commandJSON.getString("granular_camber_observation");
        String cement_concrete_pavement_checked= commandJSON.getString("cement_concrete_pavement_checked");
        String cement_concrete_pavement_measurement= commandJSON.getString("cement_concrete_pavement_measurement");
        String cement_shuttering_checked= commandJSON.getString("cement_shuttering_checked");
        String cement_shuttering_observation= commandJSON.getString("cement_shuttering_observation");
        String cement_dowel_bars_checked= commandJSON.getString("cement_dowel_bars_checked");
        String cement_dowel_bars_measurement= commandJSON.getString("cement_dowel_bars_measurement");
        String cement_dowel_bars_observation= commandJSON.getString("cement_dowel_bars_observation");
        String cement_tie_bars_checked= commandJSON.getString("cement_tie_bars_checked");
        String cement_tie_bars_measurement= commandJSON.getString("cement_tie_bars_measurement");
        String cement_tie_bars_observation= commandJSON.getString("cement_tie_bars_observation");
        String cement_batch_mix_printouts_checked= commandJSON.getString("cement_batch_mix_printouts_checked");
        String cement_batch_mix_printouts_observation= commandJSON.getString("cement_batch_mix_printouts_observation");
        String cement_screed_board_checked= commandJSON.getString("cement_screed_board_checked");
        String cement_screed_board_observation= commandJSON.getString("cement_screed_board_observation");
        String cement_vacuum_checked= commandJSON.getString("cement_vacuum_checked");
        String cement_vacuum_observation= commandJSON.getString("cement_vacuum_observation");
        String cement_floater_checked= commandJSON.getString("cement_floater_checked");
        String cement_floater_observation= commandJSON.getString("cement_floater_observation");
        String cement_thickness_of_pavement_checked= commandJSON.getString("cement_thickness_of_pavement_checked");
        String cement_thickness_of_pavement_measurement= commandJSON.getString("cement_thickness_of_pavement_measurement");
        String cement_thickness_of_pavement_observation= commandJSON.getString("cement_thickness_of_pavement_observation");
        String cement_brooming_checked= commandJSON.getString("cement_brooming_checked");
        String cement_brooming_measurement= commandJSON.getString("cement_brooming_measurement");
        String cement_camber_checked= commandJSON.getString("cement_camber_checked");
        String cement_camber_measurement= commandJSON.getString("cement_camber_measurement");
        String cement_camber_observation= commandJSON.getString("cement_camber_observation");

        String cement_longitudinal_checked= commandJSON.getString("cement_longitudinal_checked");
        String cement_longitudinal_measurement= commandJSON.getString("cement_longitudinal_measurement");
        String cement_longitudinal_observation= commandJSON.getString("cement_longitudinal_observation");
        String post_concreting_checked= commandJSON.getString("post_concreting_checked");
        String post_concreting_measurement= commandJSON.getString("post_concreting_measurement");
        String post_surface_checked= commandJSON.getString("post_surface_checked");
        String post_surface_measurement= commandJSON.getString("post_surface_measurement");
        String post_surface_observation= commandJSON.getString("post_surface_observation");
        String post_visual_cracks_checked= commandJSON.getString("post_visual_cracks_checked");
        String post_visual_cracks_measurement= commandJSON.getString("post_visual_cracks_measurement");
        String post_visual_cracks_observation= commandJSON.getString("post_visual_cracks_observation");
        String post_joint_cutting_checked= commandJSON.getString("post_joint_cutting_checked");
        String post_joint_cutting_measurement= commandJSON.getString("post_joint_cutting_measurement");
        String post_joint_cutting_observation= commandJSON.getString("post_joint_cutting_observation");
        String post_curing_arrangement_checked= commandJSON.getString("post_curing_arrangement_checked");
        // Fixed empty, like dry_lean_concrete_measurement; the page's value for this key is not
        // read.
        String post_curing_arrangement_measurement= "";
        String post_curing_arrangement_observation= commandJSON.getString("post_curing_arrangement_observation");
        String dowel_bars_checked= commandJSON.getString("dowel_bars_checked");
        String dowel_bars_measurement= commandJSON.getString("dowel_bars_measurement");
        String dowel_bars_observation= commandJSON.getString("dowel_bars_observation");
        String dowel_sleeves_checked= commandJSON.getString("dowel_sleeves_checked");
        String dowel_sleeves_measurement= commandJSON.getString("dowel_sleeves_measurement");
        String dowel_sleeves_observation= commandJSON.getString("dowel_sleeves_observation");
        String dowel_spacing_checked= commandJSON.getString("dowel_spacing_checked");
        String dowel_spacing_measurement= commandJSON.getString("dowel_spacing_measurement");
        String dowel_spacing_observation= commandJSON.getString("dowel_spacing_observation");

        // Every submitted value goes to the debug log as read, one line per field, including
        // free-text observations and location.
        Log.d(TAG, "processCommand: dated "+dated);
        Log.d(TAG, "processCommand: time_period "+time_period);
        Log.d(TAG, "processCommand: sp_no "+sp_no);
        Log.d(TAG, "processCommand: location "+location);
        Log.d(TAG, "processCommand: dry_lean_concrete_checked "+dry_lean_concrete_checked);
        Log.d(TAG, "processCommand: dry_lean_concrete_measurement "+dry_lean_concrete_measurement);
        Log.d(TAG, "processCommand: dry_lean_concrete_observation "+dry_lean_concrete_observation);
        Log.d(TAG, "processCommand: dry_sub_grade_checked "+dry_sub_grade_checked);
        Log.d(TAG, "processCommand: dry_sub_grade_observation "+dry_sub_grade_observation);
        Log.d(TAG, "processCommand: dry_batch_mix_checked "+dry_batch_mix_checked);
        Log.d(TAG, "processCommand: dry_batch_mix_observation "+dry_batch_mix_observation);
        Log.d(TAG, "processCommand: dry_camber_of_subgrade_checked "+dry_camber_of_subgrade_checked);
        Log.d(TAG, "processCommand: dry_camber_of_subgrade_measurement "+dry_camber_of_subgrade_measurement);
        Log.d(TAG, "processCommand: dry_camber_of_subgrade_observation "+dry_camber_of_subgrade_observation);
        Log.d(TAG, "processCommand: granular_sub_base_checked "+granular_sub_base_checked);
        Log.d(TAG, "processCommand: granular_sub_base_measurement "+granular_sub_base_measurement);
        Log.d(TAG, "processCommand: granular_sub_base_observation "+granular_sub_base_observation);
        Log.d(TAG, "processCommand: granular_grading_as_per_specification_checked "+granular_grading_as_per_specification_checked);
        Log.d(TAG, "processCommand: granular_grading_as_per_specification_observation "+granular_grading_as_per_specification_observation);
        Log.d(TAG, "processCommand: granular_field_density_checked "+granular_field_density_checked);
        Log.d(TAG, "processCommand: granular_field_density_measurement "+granular_field_density_measurement);
        Log.d(TAG, "processCommand: granular_field_density_observation "+granular_field_density_observation);
        Log.d(TAG, "processCommand: granular_camber_checked "+granular_camber_checked);
        Log.d(TAG, "processCommand: granular_camber_measurement "+granular_camber_measurement);
        Log.d(TAG, "processCommand: granular_camber_observation "+granular_camber_observation);
        Log.d(TAG, "processCommand: cement_concrete_pavement_checked "+cement_concrete_pavement_checked);
        Log.d(TAG, "processCommand: cement_concrete_pavement_measurement "+cement_concrete_pavement_measurement);

        Log.d(TAG, "processCommand: cement_shuttering_checked "+cement_shuttering_checked);
        Log.d(TAG, "processCommand: cement_shuttering_observation "+cement_shuttering_observation);

        Log.d(TAG, "processCommand: cement_dowel_bars_checked "+cement_dowel_bars_checked);
        Log.d(TAG, "processCommand: cement_dowel_bars_measurement "+cement_dowel_bars_measurement);

        Log.d(TAG, "processCommand: cement_dowel_bars_observation "+cement_dowel_bars_observation);

        Log.d(TAG, "processCommand: cement_tie_bars_checked "+cement_tie_bars_checked);
        Log.d(TAG, "processCommand: cement_tie_bars_measurement "+cement_tie_bars_measurement);

        Log.d(TAG, "processCommand: cement_tie_bars_observation "+cement_tie_bars_observation);

        Log.d(TAG, "processCommand: cement_batch_mix_printouts_checked "+cement_batch_mix_printouts_checked);

        Log.d(TAG, "processCommand: cement_batch_mix_printouts_observation "+cement_batch_mix_printouts_observation);

        Log.d(TAG, "processCommand: cement_screed_board_checked "+cement_screed_board_checked);
        Log.d(TAG, "processCommand: cement_screed_board_observation "+cement_screed_board_observation);

        Log.d(TAG, "processCommand: cement_vacuum_checked "+cement_vacuum_checked);
        Log.d(TAG, "processCommand: cement_vacuum_observation "+cement_vacuum_observation);

        Log.d(TAG, "processCommand: cement_floater_checked "+cement_floater_checked);
        Log.d(TAG, "processCommand: cement_floater_observation "+cement_floater_observation);

        Log.d(TAG, "processCommand: cement_thickness_of_pavement_checked "+cement_thickness_of_pavement_checked);
        Log.d(TAG, "processCommand: cement_thickness_of_pavement_measurement "+cement_thickness_of_pavement_measurement);
        Log.d(TAG, "processCommand: cement_thickness_of_pavement_observation "+cement_thickness_of_pavement_observation);

        Log.d(TAG, "processCommand: cement_brooming_checked "+cement_brooming_checked);
        Log.d(TAG, "processCommand: cement_brooming_measurement "+cement_brooming_measurement);

        Log.d(TAG, "processCommand: cement_camber_checked "+cement_camber_checked);
        Log.d(TAG, "processCommand: cement_camber_measurement "+cement_camber_measurement);
        Log.d(TAG, "processCommand: cement_camber_observation "+cement_camber_observation);

        Log.d(TAG, "processCommand: cement_longitudinal_checked "+cement_longitudinal_checked);
        Log.d(TAG, "processCommand: cement_longitudinal_measurement "+cement_longitudinal_measurement);

        Log.d(TAG, "processCommand: cement_longitudinal_observation "+cement_longitudinal_observation);

        Log.d(TAG, "processCommand: post_concreting_checked "+post_concreting_checked);
        Log.d(TAG, "processCommand: post_concreting_measurement "+post_concreting_measurement);

        Log.d(TAG, "processCommand: post_surface_checked "+post_surface_checked);
        Log.d(TAG, "processCommand: post_surface_measurement "+post_surface_measurement);
        Log.d(TAG, "processCommand: post_surface_observation "+post_surface_observation);

        Log.d(TAG, "processCommand: post_visual_cracks_checked "+post_visual_cracks_checked);
        Log.d(TAG, "processCommand: post_visual_cracks_measurement "+post_visual_cracks_measurement);
        Log.d(TAG, "processCommand: post_visual_cracks_observation "+post_visual_cracks_observation);

        Log.d(TAG, "processCommand: post_joint_cutting_checked "+post_joint_cutting_checked);
        Log.d(TAG, "processCommand: post_joint_cutting_measurement "+post_joint_cutting_measurement);
        Log.d(TAG, "processCommand: post_joint_cutting_observation "+post_joint_cutting_observation);

        Log.d(TAG, "processCommand: post_curing_arrangement_checked "+post_curing_arrangement_checked);
        Log.d(TAG, "processCommand: post_curing_arrangement_measurement "+post_curing_arrangement_measurement);
        Log.d(TAG, "processCommand: post_curing_arrangement_observation "+post_curing_arrangement_observation);

        Log.d(TAG, "processCommand: dowel_bars_checked "+dowel_bars_checked);
        Log.d(TAG, "processCommand: dowel_bars_measurement "+dowel_bars_measurement);

        Log.d(TAG, "processCommand: dowel_bars_observation "+dowel_bars_observation);

        Log.d(TAG, "processCommand: dowel_sleeves_checked "+dowel_sleeves_checked);
        Log.d(TAG, "processCommand: dowel_sleeves_measurement "+dowel_sleeves_measurement);

        Log.d(TAG, "processCommand: dowel_sleeves_observation "+dowel_sleeves_observation);

        Log.d(TAG, "processCommand: dowel_spacing_checked "+dowel_spacing_checked);
        Log.d(TAG, "processCommand: dowel_spacing_measurement "+dowel_spacing_measurement);
        Log.d(TAG, "processCommand: dowel_spacing_observation "+dowel_spacing_observation);



        // Update the existing record for this inspection, or insert a new one
        if(selectedcvlRigidPavementChecklist!=null){

            // Reusing the stored id keeps the rebuilt object tied to the same record, and the
            // signature screen receives the id it already knows.
            rigid_id = selectedcvlRigidPavementChecklist.rigid_id;
            // The argument order must match the CvlRigidPavementChecklist constructor exactly,
            // since every slot is a String and a shift would not fail to compile. rigid_id fills
            // both of the first two slots. The update keeps the stored created date and user; the
            // updated slots get the current time and user. The trailing literals
            // reset the later fields, and the inspection id is stored so the lookup in onCreate
            // can find this record again.
            CvlRigidPavementChecklist cvlRigidPavementChecklist=new CvlRigidPavementChecklist(rigid_id,rigid_id,project_id,dated,time_period,sp_no,location,dry_lean_concrete_checked,"",
                    dry_lean_concrete_observation,dry_sub_grade_checked,dry_sub_grade_observation,dry_batch_mix_checked,dry_batch_mix_observation,dry_camber_of_subgrade_checked,
                    dry_camber_of_subgrade_measurement,dry_camber_of_subgrade_observation,granular_sub_base_checked,granular_sub_base_measurement,granular_sub_base_observation,granular_grading_as_per_specification_checked,
                    granular_grading_as_per_specification_observation,granular_field_density_checked,granular_field_density_measurement,granular_field_density_observation,granular_camber_checked,
                    granular_camber_measurement,granular_camber_observation,cement_concrete_pavement_checked,cement_concrete_pavement_measurement,cement_shuttering_checked,
                    cement_shuttering_observation,cement_dowel_bars_checked,cement_dowel_bars_measurement,cement_dowel_bars_observation,cement_tie_bars_checked,
                    cement_tie_bars_measurement,cement_tie_bars_observation,cement_batch_mix_printouts_checked,cement_batch_mix_printouts_observation,cement_screed_board_checked,
                    cement_screed_board_observation,cement_vacuum_checked,cement_vacuum_observation,cement_floater_checked,cement_floater_observation,
                    cement_thickness_of_pavement_checked,cement_thickness_of_pavement_measurement,cement_thickness_of_pavement_observation,cement_brooming_checked,cement_brooming_measurement,cement_camber_checked,
                    cement_camber_measurement,cement_camber_observation,cement_longitudinal_checked,cement_longitudinal_measurement,cement_longitudinal_observation,
                    post_concreting_checked,post_concreting_measurement,post_surface_checked,post_surface_measurement,post_surface_observation,
                    post_visual_cracks_checked,post_visual_cracks_measurement,post_visual_cracks_observation,post_joint_cutting_checked,post_joint_cutting_measurement,post_joint_cutting_observation,
                    post_curing_arrangement_checked,"",post_curing_arrangement_observation,dowel_bars_checked,dowel_bars_measurement,dowel_bars_observation,
                    dowel_sleeves_checked,dowel_sleeves_measurement,dowel_sleeves_observation,dowel_spacing_checked,dowel_spacing_measurement,dowel_spacing_observation,
                    selectedcvlRigidPavementChecklist.created_date,Utility.getcurrenttime(),selectedcvlRigidPavementChecklist.created_by,Utility.getUserId(RigidPavementChecklist.this),"","","","","",
                    "","","","0",selected_quality_inspection_id,"0");
            // The object passed here is built entirely from the form, the stored created date and
            // creator, the current time and user, and fixed literals. No other stored field is
            // carried over into it.
            tableCvlRigidPavementChecklist.updatedataAcc(cvlRigidPavementChecklist);

        }else{

            // For a new record, both the created and updated slots get the current time and the
            // current user, and the fresh mob_ id fills the first two slots.
            CvlRigidPavementChecklist cvlRigidPavementChecklist=new CvlRigidPavementChecklist(rigid_id,rigid_id,project_id,dated,time_period,sp_no,location,dry_lean_concrete_checked,"",
                    dry_lean_concrete_observation,dry_sub_grade_checked,dry_sub_grade_observation,dry_batch_mix_checked,dry_batch_mix_observation,dry_camber_of_subgrade_checked,
                    dry_camber_of_subgrade_measurement,dry_camber_of_subgrade_observation,granular_sub_base_checked,granular_sub_base_measurement,granular_sub_base_observation,granular_grading_as_per_specification_checked,
                    granular_grading_as_per_specification_observation,granular_field_density_checked,granular_field_density_measurement,granular_field_density_observation,granular_camber_checked,
                    granular_camber_measurement,granular_camber_observation,cement_concrete_pavement_checked,cement_concrete_pavement_measurement,cement_shuttering_checked,
                    cement_shuttering_observation,cement_dowel_bars_checked,cement_dowel_bars_measurement,cement_dowel_bars_observation,cement_tie_bars_checked,
                    cement_tie_bars_measurement,cement_tie_bars_observation,cement_batch_mix_printouts_checked,cement_batch_mix_printouts_observation,cement_screed_board_checked,
                    cement_screed_board_observation,cement_vacuum_checked,cement_vacuum_observation,cement_floater_checked,cement_floater_observation,
                    cement_thickness_of_pavement_checked,cement_thickness_of_pavement_measurement,cement_thickness_of_pavement_observation,cement_brooming_checked,cement_brooming_measurement,cement_camber_checked,
                    cement_camber_measurement,cement_camber_observation,cement_longitudinal_checked,cement_longitudinal_measurement,cement_longitudinal_observation,
                    post_concreting_checked,post_concreting_measurement,post_surface_checked,post_surface_measurement,post_surface_observation,
                    post_visual_cracks_checked,post_visual_cracks_measurement,post_visual_cracks_observation,post_joint_cutting_checked,post_joint_cutting_measurement,post_joint_cutting_observation,
                    post_curing_arrangement_checked,"",post_curing_arrangement_observation,dowel_bars_checked,dowel_bars_measurement,dowel_bars_observation,
                    dowel_sleeves_checked,dowel_sleeves_measurement,dowel_sleeves_observation,dowel_spacing_checked,dowel_spacing_measurement,dowel_spacing_observation,
                    Utility.getcurrenttime(),Utility.getcurrenttime(),Utility.getUserId(RigidPavementChecklist.this),Utility.getUserId(RigidPavementChecklist.this),"","","","","",
                    "","","","0",selected_quality_inspection_id,"0");
            tableCvlRigidPavementChecklist.insertData(cvlRigidPavementChecklist);
            // These two assignments make the next onload, next, viewmore or save on this screen
            // instance treat the record as existing and use its id.
            selectedcvlRigidPavementChecklist = cvlRigidPavementChecklist;
            selected_table_id = rigid_id;
        }

        // This uses the local rigid_id, not selected_table_id. After an insert, selected_table_id
        // and selectedcvlRigidPavementChecklist point at the new record, so a second save from
        // this same screen instance takes the update branch and keeps that id.
        Intent intent=new Intent(RigidPavementChecklist.this, UploadSignatureImages.class);
        intent.putExtra("table_id", rigid_id);
        intent.putExtra("form_id", "21");
        // No finish() follows, so this form stays in the back stack behind the signature screen.
        startActivity(intent);
    }

    /**
     * The toolbar up arrow opens the submitted-form list and closes this form, instead of the
     * default up navigation. All other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {

            startActivity(new Intent(RigidPavementChecklist.this, SubmittedFormListActivity.class));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The default back handling normally finishes this activity. The list is then started
        // explicitly, so back and the up arrow both end on the submitted-form list.
        super.onBackPressed();
        startActivity(new Intent(RigidPavementChecklist.this, SubmittedFormListActivity.class));
        finish();
    }
}
