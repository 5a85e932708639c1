/*
 * Runs a concreting work checklist as a local HTML page inside a WebView and keeps its answers as
 * one CvlConcretingWorkChecklist row per quality inspection. onCreate reads the inspection id and
 * table id from the Intent, looks up any stored row for that inspection, and loads the page with
 * BridgeWCClient attached. The page talks back by calling prompt(): the message names the action
 * and the default value carries JSON. On "onload" the client pushes either project header data or
 * the whole stored row into the page. On "concreting_work_checklist" processCommand parses the
 * answers, inserts or updates the row, and opens UploadSignatureImages. The fields
 * selectedcvlConcretingWorkChecklist and selected_table_id are shared by all these paths and
 * decide whether the form is new or being edited.
 */
package ncb.india.cdr.formCivil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import ncb.india.cdr.R;
import ncb.india.cdr.SubmittedFormListActivity;
import ncb.india.cdr.UploadSignatureImages;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.CvlConcretingWorkChecklist;
import ncb.india.cdr.table.TableCvlConcretingWorkChecklist;

import org.json.JSONException;
import org.json.JSONObject;

public class ConcretingWorkChecklist extends AppCompatActivity {
    /**
     * Log tag for every Log call in this class; the canonical name includes the package.
     */
    private static final String TAG = ConcretingWorkChecklist.class.getCanonicalName();
    /**
     * Stored row for the current inspection, or null when none exists; set in onCreate and again
     * after the first insert in processCommand. When it is non-null, onload calls ViewData and
     * processCommand updates instead of inserting.
     */
    CvlConcretingWorkChecklist selectedcvlConcretingWorkChecklist;
    TableCvlConcretingWorkChecklist tableCvlConcretingWorkChecklist;
    /**
     * Inspection id from the Intent; used to find the stored row and written into qua_insp_id of
     * every row saved here.
     */
    String selected_quality_inspection_id = "";
    /**
     * Id handed to UploadSignatureImages and tested by onload, where an empty value means a blank
     * new form. It starts as the Intent's table_id but is replaced by the stored row's
     * concreting_id whenever such a row is found.
     */
    String selected_table_id = "";
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getSupportActionBar returns null when the theme has no action bar, so the toolbar setup
        // is skipped in that case instead of failing.
        if (getSupportActionBar() != null) {
            // display the back arrow in the toolbar
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Civil Inspection");
        }
        setContentView(R.layout.activity_storage_and_stacking_checklist);
        mWebView = findViewById(R.id.wvPortal);
        // Database helper used for the lookup below and for the insert or update in
        // processCommand.
        tableCvlConcretingWorkChecklist = new TableCvlConcretingWorkChecklist(ConcretingWorkChecklist.this);
        // The empty-string default applies only when the Intent has no extras bundle at all.
        selected_quality_inspection_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("key_quality_inspection") : "";
        selected_table_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("table_id") : "";
        // The lookup goes by inspection id, not by the table id from the Intent, so a stored row
        // for this inspection takes precedence over whatever table_id was passed in.
        selectedcvlConcretingWorkChecklist = tableCvlConcretingWorkChecklist.select_all_where_inspection_id(selected_quality_inspection_id);
        if (selectedcvlConcretingWorkChecklist != null) {
            // Aligns the table id with the stored row so that onload, "next" and "viewmore" all
            // refer to the same record.
            selected_table_id = selectedcvlConcretingWorkChecklist.concreting_id;
        }
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on: the page drives every action through prompt() and receives its
        // data through javascript: URLs.
        webSettings.setJavaScriptEnabled(true);
        mWebView.loadUrl("file:///android_asset/" + "www/civil/ConcretingWorkChecklist.html");
        // Without this client the page's prompt() calls would never reach onJsPrompt.
        mWebView.setWebChromeClient(new BridgeWCClient());
    }

    /**
     * Bridges the page to the activity by intercepting JavaScript prompt() calls. Every recognized
     * message confirms the prompt and returns true, so the WebView shows no dialog; any other
     * message returns false and falls back to the WebView's default prompt handling.
     */
    public class BridgeWCClient extends WebChromeClient {

        /**
         * defValue is read as a JSON payload only for the save message; the other three messages
         * ignore it.
         */
        @Override
        public boolean onJsPrompt(
                WebView view, String url, String message, final String defValue,
                final JsPromptResult result) {
            //message variable holds the name of Java's function
            if (message.equals("next")) {
                // Goes on to the signature screen for the current record without saving anything;
                // form_id "18" is the same value processCommand sends after a save.
                Intent intent = new Intent(ConcretingWorkChecklist.this, UploadSignatureImages.class);
                intent.putExtra("table_id", selected_table_id);
                intent.putExtra("form_id", "18");
                startActivity(intent);
                // confirm() releases the page's waiting prompt() call; without it the script stays
                // blocked on that call.
                result.confirm();
                return true;
            }
            // Same launch as "next" plus the extra view "y", which UploadSignatureImages receives
            // alongside the table and form ids.
            if (message.equals("viewmore")) {
                Intent intent = new Intent(ConcretingWorkChecklist.this, UploadSignatureImages.class);
                intent.putExtra("table_id", selected_table_id);
                intent.putExtra("form_id", "18");
                intent.putExtra("view", "y");
                startActivity(intent);
                result.confirm();
                return true;
            }
            // Save request from the page; the work, including navigation on success, happens in
            // processCommand.
            if (message.equals("concreting_work_checklist")) {
                JSONObject commandJSON;
                try {

                    // The answers arrive in the prompt's default value, not in its message.
                    commandJSON = new JSONObject(defValue);
                    Log.d(TAG, "onJsPrompt: commandJSON " + commandJSON);
                    // processCommand also throws JSONException when any expected key is missing.
                    // Because it reads every key before writing, a missing key leaves the database
                    // untouched and lands in the catch below.
                    processCommand(commandJSON);

                } catch (JSONException e) {
                    // Parse and read failures are only logged: the prompt is still confirmed so
                    // the page does not hang, and no navigation happens.
                    Log.e(TAG, "Invalid JSON: " + e.getMessage());
                    result.confirm();
                    return true;
                }
                // Confirmed after a successful save too; the signature screen has already been
                // started inside processCommand by this point.
                result.confirm();
                return true;
            }

            // Sent by the page once it has loaded, asking the activity to fill the form.
            if (message.equals("onload")) {

                // An empty table id means there is no stored row and no id from the Intent, so the
                // page gets only project header fields to start a blank form.
                if (selected_table_id.equalsIgnoreCase("")) {
                    JSONObject jsObj = new JSONObject();
                    try {
                        // Header values come from the project currently selected through Utility,
                        // not from any stored row.
                        jsObj.put("sp_no", Utility.getSelectedProjectSpNo(ConcretingWorkChecklist.this));
                        jsObj.put("project_name", Utility.getSelectedProjectName(ConcretingWorkChecklist.this));
                        jsObj.put("client_name", Utility.getSelectedProjectClientName(ConcretingWorkChecklist.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The JSONObject's text is placed directly into the URL as the call argument,
                    // so setData receives a JavaScript object literal rather than a string.
                    mWebView.loadUrl("javascript:setData(" + jsObj + ")");
                } else if (selectedcvlConcretingWorkChecklist != null) {
                    // Edit mode: every column of the stored row is sent, plus the selected
                    // project's name and client name; the keys must match what the page's ViewData
                    // reads.
                    JSONObject jsObj = new JSONObject();
                    try {
                        jsObj.put("project_name", Utility.getSelectedProjectName(ConcretingWorkChecklist.this));
                        jsObj.put("client_name", Utility.getSelectedProjectClientName(ConcretingWorkChecklist.this));
                        jsObj.put("id", selectedcvlConcretingWorkChecklist.id);
                        jsObj.put("concreting_id", selectedcvlConcretingWorkChecklist.concreting_id);
                        jsObj.put("project_id", selectedcvlConcretingWorkChecklist.project_id);
                        jsObj.put("dated", selectedcvlConcretingWorkChecklist.dated);
                        jsObj.put("time_period", selectedcvlConcretingWorkChecklist.time_period);
                        jsObj.put("sp_no", selectedcvlConcretingWorkChecklist.sp_no);
                        jsObj.put("location", selectedcvlConcretingWorkChecklist.location);
                        jsObj.put("mix_design_checked", selectedcvlConcretingWorkChecklist.mix_design_checked);
                        jsObj.put("mix_design_measurement", selectedcvlConcretingWorkChecklist.mix_design_measurement);
                        jsObj.put("mix_design_observation", selectedcvlConcretingWorkChecklist.mix_design_observation);
                        jsObj.put("quantity_per_batch_checked", selectedcvlConcretingWorkChecklist.quantity_per_batch_checked);
                        jsObj.put("quantity_per_batch_measurement", selectedcvlConcretingWorkChecklist.quantity_per_batch_measurement);
                        jsObj.put("quantity_per_batch_observation", selectedcvlConcretingWorkChecklist.quantity_per_batch_observation);
                        jsObj.put("material_tested_checked", selectedcvlConcretingWorkChecklist.material_tested_checked);
                        jsObj.put("material_tested_measurement", selectedcvlConcretingWorkChecklist.material_tested_measurement);
                        jsObj.put("material_tested_observation", selectedcvlConcretingWorkChecklist.material_tested_observation);
                        jsObj.put("sand_if_different_checked", selectedcvlConcretingWorkChecklist.sand_if_different_checked);
                        jsObj.put("sand_if_different_measurement", selectedcvlConcretingWorkChecklist.sand_if_different_measurement);
                        jsObj.put("sand_if_different_observation", selectedcvlConcretingWorkChecklist.sand_if_different_observation);
                        jsObj.put("admixture_same_type_checked", selectedcvlConcretingWorkChecklist.admixture_same_type_checked);
                        jsObj.put("admixture_same_type_measurement", selectedcvlConcretingWorkChecklist.admixture_same_type_measurement);
                        jsObj.put("admixture_same_type_observation", selectedcvlConcretingWorkChecklist.admixture_same_type_observation);
                        jsObj.put("nominal_mix_box_checked", selectedcvlConcretingWorkChecklist.nominal_mix_box_checked);
                        jsObj.put("nominal_mix_box_measurement", selectedcvlConcretingWorkChecklist.nominal_mix_box_measurement);
                        jsObj.put("nominal_mix_box_observation", selectedcvlConcretingWorkChecklist.nominal_mix_box_observation);
                        jsObj.put("design_mix_site_checked", selectedcvlConcretingWorkChecklist.design_mix_site_checked);
                        jsObj.put("design_mix_site_measurement", selectedcvlConcretingWorkChecklist.design_mix_site_measurement);
                        jsObj.put("design_mix_site_observation", selectedcvlConcretingWorkChecklist.design_mix_site_observation);
                        jsObj.put("design_mix_rmc_checked", selectedcvlConcretingWorkChecklist.design_mix_rmc_checked);
                        jsObj.put("design_mix_rmc_measurement", selectedcvlConcretingWorkChecklist.design_mix_rmc_measurement);
                        jsObj.put("design_mix_rmc_observation", selectedcvlConcretingWorkChecklist.design_mix_rmc_observation);
                        jsObj.put("no_of_needle_checked", selectedcvlConcretingWorkChecklist.no_of_needle_checked);
                        jsObj.put("no_of_needle_measurement", selectedcvlConcretingWorkChecklist.no_of_needle_measurement);
                        jsObj.put("no_of_needle_observation", selectedcvlConcretingWorkChecklist.no_of_needle_observation);
                        jsObj.put("no_of_needles_of_vibrator_checked", selectedcvlConcretingWorkChecklist.no_of_needles_of_vibrator_checked);
                        jsObj.put("no_of_needles_of_vibrator_measurement", selectedcvlConcretingWorkChecklist.no_of_needles_of_vibrator_measurement);
                        jsObj.put("no_of_needles_of_vibrator_observation", selectedcvlConcretingWorkChecklist.no_of_needles_of_vibrator_observation);
                        jsObj.put("thickness_of_checked", selectedcvlConcretingWorkChecklist.thickness_of_checked);
                        jsObj.put("thickness_of_measurement", selectedcvlConcretingWorkChecklist.thickness_of_measurement);
                        jsObj.put("thickness_of_observation", selectedcvlConcretingWorkChecklist.thickness_of_observation);
                        jsObj.put("concrete_cubes_checked", selectedcvlConcretingWorkChecklist.concrete_cubes_checked);
                        jsObj.put("concrete_cubes_measurement", selectedcvlConcretingWorkChecklist.concrete_cubes_measurement);
                        jsObj.put("concrete_cubes_observation", selectedcvlConcretingWorkChecklist.concrete_cubes_observation);
                        jsObj.put("created_date", selectedcvlConcretingWorkChecklist.created_date);
                        jsObj.put("updated_date", selectedcvlConcretingWorkChecklist.updated_date);
                        jsObj.put("created_by", selectedcvlConcretingWorkChecklist.created_by);
                        jsObj.put("updated_by", selectedcvlConcretingWorkChecklist.updated_by);
                        jsObj.put("location_lat", selectedcvlConcretingWorkChecklist.location_lat);
                        jsObj.put("location_long", selectedcvlConcretingWorkChecklist.location_long);
                        jsObj.put("contractor", selectedcvlConcretingWorkChecklist.contractor);
                        jsObj.put("client", selectedcvlConcretingWorkChecklist.client);
                        jsObj.put("ncb", selectedcvlConcretingWorkChecklist.ncb);
                        jsObj.put("reviewed_by", selectedcvlConcretingWorkChecklist.reviewed_by);
                        jsObj.put("approved_by", selectedcvlConcretingWorkChecklist.approved_by);
                        jsObj.put("issued_by", selectedcvlConcretingWorkChecklist.issued_by);
                        // concreting_status and action_status are "0" for every row saved by
                        // processCommand.
                        jsObj.put("concreting_status", selectedcvlConcretingWorkChecklist.concreting_status);
                        jsObj.put("qua_insp_id", selectedcvlConcretingWorkChecklist.qua_insp_id);
                        jsObj.put("action_status", selectedcvlConcretingWorkChecklist.action_status);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // javascript: URLs are percent-decoded before the script runs, so each % in
                    // the data is escaped first. For example, an observation of "50%" travels as
                    // "50%25" and reaches ViewData as "50%".
                    mWebView.loadUrl("javascript:ViewData(" + jsObj.toString().replace("%", "%25") + ")");
                } else {
                    // Reached when a table id is set but no row exists for the inspection id. With
                    // nothing to show, the user is sent to the submitted forms list and this
                    // screen closes.
                    startActivity(new Intent(ConcretingWorkChecklist.this, SubmittedFormListActivity.class));
                    finish();
                }
                result.confirm();
                return true;
            }

            // Unrecognized messages are left to the WebView's default prompt handling.
            return false;
        }
    }


    /**
     * Turns the page's JSON answers into one CvlConcretingWorkChecklist, updates the stored row or
     * inserts a new one, then opens the signature screen for it. It throws JSONException before
     * any write if a key is missing.
     */
    private void processCommand(JSONObject commandJSON) throws JSONException {
        // A new id is "mob_" followed by the current time from Utility; edit mode below discards
        // this value.
        String concreting_id = "mob_" + Utility.getcurrenttime();
        // project_id is not taken from the page but from the project selected through Utility.
        String project_id = Utility.getSelectedProjectId(ConcretingWorkChecklist.this);
        String dated = commandJSON.getString("dated");
        String time_period = commandJSON.getString("time_period");
        String sp_no = commandJSON.getString("sp_no");
        String location = commandJSON.getString("location");
        // For the first eight items, mix_design through design_mix_rmc, only the checked and
        // observation values are read, and their measurement slots get "NA" in the constructor
        // calls. The last four items, from no_of_needle on, also read a measurement.
        String mix_design_checked = commandJSON.getString("mix_design_checked");
        String mix_design_observation = commandJSON.getString("mix_design_observation");
        String quantity_per_batch_checked = commandJSON.getString("quantity_per_batch_checked");
        String quantity_per_batch_observation = commandJSON.getString("quantity_per_batch_observation");
        String material_tested_checked = commandJSON.getString("material_tested_checked");
        String material_tested_observation = commandJSON.getString("material_tested_observation");
        String sand_if_different_checked = commandJSON.getString("sand_if_different_checked");
        String sand_if_different_observation = commandJSON.getString("sand_if_different_observation");
        String admixture_same_type_checked = commandJSON.getString("admixture_same_type_checked");
        String admixture_same_type_observation = commandJSON.getString("admixture_same_type_observation");
        String nominal_mix_box_checked = commandJSON.getString("nominal_mix_box_checked");
        String nominal_mix_box_observation = commandJSON.getString("nominal_mix_box_observation");
        String design_mix_site_checked = commandJSON.getString("design_mix_site_checked");
        String design_mix_site_observation = commandJSON.getString("design_mix_site_observation");
        String design_mix_rmc_checked = commandJSON.getString("design_mix_rmc_checked");
        String design_mix_rmc_observation = commandJSON.getString("design_mix_rmc_observation");
        String no_of_needle_checked = commandJSON.getString("no_of_needle_checked");
        String no_of_needle_measurement = commandJSON.getString("no_of_needle_measurement");
        String no_of_needle_observation = commandJSON.getString("no_of_needle_observation");
        String no_of_needles_of_vibrator_checked = commandJSON.getString("no_of_needles_of_vibrator_checked");
        String no_of_needles_of_vibrator_measurement = commandJSON.getString("no_of_needles_of_vibrator_measurement");
        String no_of_needles_of_vibrator_observation = commandJSON.getString("no_of_needles_of_vibrator_observation");
        String thickness_of_checked = commandJSON.getString("thickness_of_checked");
        String thickness_of_measurement = commandJSON.getString("thickness_of_measurement");
        String thickness_of_observation = commandJSON.getString("thickness_of_observation");
        String concrete_cubes_checked = commandJSON.getString("concrete_cubes_checked");
        String concrete_cubes_measurement = commandJSON.getString("concrete_cubes_measurement");
        String concrete_cubes_observation = commandJSON.getString("concrete_cubes_observation");

        // Debug logging of each read value; it has no effect on what is saved.
        Log.d(TAG, "processCommand: dated " + dated);
        Log.d(TAG, "processCommand: time_period " + time_period);
        Log.d(TAG, "processCommand: sp_no " + sp_no);
        Log.d(TAG, "processCommand: location " + location);
        Log.d(TAG, "processCommand: mix_design_checked " + mix_design_checked);
        Log.d(TAG, "processCommand: mix_design_observation " + mix_design_observation);
        Log.d(TAG, "processCommand: quantity_per_batch_checked " + quantity_per_batch_checked);
        Log.d(TAG, "processCommand: quantity_per_batch_observation " + quantity_per_batch_observation);
        Log.d(TAG, "processCommand: material_tested_checked " + material_tested_checked);
        Log.d(TAG, "processCommand: material_tested_observation " + material_tested_observation);
        Log.d(TAG, "processCommand: sand_if_different_checked " + sand_if_different_checked);
        Log.d(TAG, "processCommand: sand_if_different_observation " + sand_if_different_observation);
        Log.d(TAG, "processCommand: admixture_same_type_checked " + admixture_same_type_checked);
        Log.d(TAG, "processCommand: admixture_same_type_observation " + admixture_same_type_observation);
        Log.d(TAG, "processCommand: nominal_mix_box_checked " + nominal_mix_box_checked);
        Log.d(TAG, "processCommand: nominal_mix_box_observation " + nominal_mix_box_observation);
        Log.d(TAG, "processCommand: design_mix_site_checked " + design_mix_site_checked);
        Log.d(TAG, "processCommand: design_mix_site_observation " + design_mix_site_observation);
        Log.d(TAG, "processCommand: design_mix_rmc_checked " + design_mix_rmc_checked);
        Log.d(TAG, "processCommand: design_mix_rmc_observation " + design_mix_rmc_observation);
        Log.d(TAG, "processCommand: no_of_needle_checked " + no_of_needle_checked);
        Log.d(TAG, "processCommand: no_of_needle_measurement " + no_of_needle_measurement);
        Log.d(TAG, "processCommand: no_of_needle_observation " + no_of_needle_observation);
        Log.d(TAG, "processCommand: no_of_needles_of_vibrator_checked " + no_of_needles_of_vibrator_checked);
        Log.d(TAG, "processCommand: no_of_needles_of_vibrator_measurement " + no_of_needles_of_vibrator_measurement);
        Log.d(TAG, "processCommand: no_of_needles_of_vibrator_observation " + no_of_needles_of_vibrator_observation);
        Log.d(TAG, "processCommand: thickness_of_checked " + thickness_of_checked);
        Log.d(TAG, "processCommand: thickness_of_measurement " + thickness_of_measurement);
        Log.d(TAG, "processCommand: thickness_of_observation " + thickness_of_observation);
        Log.d(TAG, "processCommand: concrete_cubes_checked " + concrete_cubes_checked);
        Log.d(TAG, "processCommand: concrete_cubes_measurement " + concrete_cubes_measurement);
        Log.d(TAG, "processCommand: concrete_cubes_observation " + concrete_cubes_observation);
        // A record found at startup or saved earlier means edit mode. Reusing its concreting_id makes the update
        // hit the same row, and the signature screen gets the same id as before.
        if (selectedcvlConcretingWorkChecklist != null) {
            concreting_id = selectedcvlConcretingWorkChecklist.concreting_id;
            // Constructor arguments are positional and follow the same field order as the keys
            // sent to ViewData. Both the id and concreting_id slots get concreting_id. The eight
            // empty strings fill location_lat through issued_by. Then come concreting_status "0",
            // qua_insp_id and action_status "0". Keep this list and the one in the else branch
            // identical, apart from the kept created_date and created_by.
            CvlConcretingWorkChecklist obj = new CvlConcretingWorkChecklist(
                    concreting_id,
                    concreting_id,
                    project_id,
                    dated,
                    time_period,
                    sp_no,
                    location,
                    mix_design_checked,
                    "NA",
                    mix_design_observation,
                    quantity_per_batch_checked,
                    "NA",
                    quantity_per_batch_observation,
                    material_tested_checked,
                    "NA",
                    material_tested_observation,
                    sand_if_different_checked,
                    "NA",
                    sand_if_different_observation,
                    admixture_same_type_checked,
                    "NA",
                    admixture_same_type_observation,
                    nominal_mix_box_checked,
                    "NA",
                    nominal_mix_box_observation,
                    design_mix_site_checked,
                    "NA",
                    design_mix_site_observation,
                    design_mix_rmc_checked,
                    "NA",
                    design_mix_rmc_observation,
                    no_of_needle_checked,
                    no_of_needle_measurement,
                    no_of_needle_observation,
                    no_of_needles_of_vibrator_checked,
                    no_of_needles_of_vibrator_measurement,
                    no_of_needles_of_vibrator_observation,
                    thickness_of_checked,
                    thickness_of_measurement,
                    thickness_of_observation,
                    concrete_cubes_checked,
                    concrete_cubes_measurement,
                    concrete_cubes_observation,
                    selectedcvlConcretingWorkChecklist.created_date,
                    Utility.getcurrenttime(),
                    selectedcvlConcretingWorkChecklist.created_by,
                    Utility.getUserId(ConcretingWorkChecklist.this),
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "0",
                    selected_quality_inspection_id,
                    "0"
            );
            // Taken when a record for the inspection was loaded in onCreate or inserted earlier.
            tableCvlConcretingWorkChecklist.updatedataAcc(obj);
        } else {
            // New row: created and updated dates both get the current time, and created_by and
            // updated_by both get the current user. A later edit keeps the created pair and
            // replaces only the updated pair.
            CvlConcretingWorkChecklist obj = new CvlConcretingWorkChecklist(
                    concreting_id,
                    concreting_id,
                    project_id,
                    dated,
                    time_period,
                    sp_no,
                    location,
                    mix_design_checked,
                    "NA",
                    mix_design_observation,
                    quantity_per_batch_checked,
                    "NA",
                    quantity_per_batch_observation,
                    material_tested_checked,
                    "NA",
                    material_tested_observation,
                    sand_if_different_checked,
                    "NA",
                    sand_if_different_observation,
                    admixture_same_type_checked,
                    "NA",
                    admixture_same_type_observation,
                    nominal_mix_box_checked,
                    "NA",
                    nominal_mix_box_observation,
                    design_mix_site_checked,
                    "NA",
                    design_mix_site_observation,
                    design_mix_rmc_checked,
                    "NA",
                    design_mix_rmc_observation,
                    no_of_needle_checked,
                    no_of_needle_measurement,
                    no_of_needle_observation,
                    no_of_needles_of_vibrator_checked,
                    no_of_needles_of_vibrator_measurement,
                    no_of_needles_of_vibrator_observation,
                    thickness_of_checked,
                    thickness_of_measurement,
                    thickness_of_observation,
                    concrete_cubes_checked,
                    concrete_cubes_measurement,
                    concrete_cubes_observation,
                    Utility.getcurrenttime(),
                    Utility.getcurrenttime(),
                    Utility.getUserId(ConcretingWorkChecklist.this),
                    Utility.getUserId(ConcretingWorkChecklist.this),
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "0",
                    selected_quality_inspection_id,
                    "0"
            );
            tableCvlConcretingWorkChecklist.insertData(obj);
            // Remembering the new row makes a second save from the same page update this row
            // instead of inserting another with a fresh time-based id. It also makes a later
            // onload call ViewData.
            selectedcvlConcretingWorkChecklist = obj;
            // Keeps selected_table_id in step so that "next" and "viewmore" target the row just
            // inserted.
            selected_table_id = concreting_id;
        }
        // This passes the local concreting_id, which matches the row just inserted or updated.
        Intent intent = new Intent(ConcretingWorkChecklist.this, UploadSignatureImages.class);
        intent.putExtra("table_id", concreting_id);
        intent.putExtra("form_id", "18");
        // This activity is not finished here, so returning from the signature screen shows the
        // same filled page.
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            // The up arrow always opens the submitted forms list and closes this form; answers not
            // yet saved from the page are lost.
            startActivity(new Intent(ConcretingWorkChecklist.this, SubmittedFormListActivity.class));
            finish();
            return true;
        }

        // Other menu items get the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity. The submitted forms list is then
        // started explicitly, the same as for the up arrow.
        super.onBackPressed();
        startActivity(new Intent(ConcretingWorkChecklist.this, SubmittedFormListActivity.class));
        finish();
    }
}
