/*
 * Shows a brickwork inspection checklist as a bundled HTML page in a WebView and connects that
 * page to a local table through JavaScript prompt() messages. onCreate reads the quality
 * inspection id from the intent, looks up any checklist already stored for it and loads the page.
 * When the page reports "onload", it is filled with project header fields for a new form or with
 * every stored column of the existing one. A save arrives as a JSON payload that processCommand
 * turns into a record, updates or inserts it, and then opens the signature upload screen. The
 * stored-record field links these steps: set in onCreate, replaced after an insert, it decides
 * both the onload path and whether a save updates or inserts.
 */
package ncb.india.cdr.formCivil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ncb.india.cdr.R;
import ncb.india.cdr.SubmittedFormListActivity;
import ncb.india.cdr.UploadSignatureImages;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.CvlBricksWorkChecklist;
import ncb.india.cdr.table.TableCvlBricksWorkChecklist;

import org.json.JSONException;
import org.json.JSONObject;

public class BricksWorkChecklist extends AppCompatActivity {
    private static final String TAG = BricksWorkChecklist.class.getCanonicalName();
    /**
     * Table helper used for the lookup in onCreate and for the insert or update in processCommand;
     * created once per activity instance with this activity as its argument.
     */
    TableCvlBricksWorkChecklist tableCvlBricksWorkChecklist;
    private WebView mWebView;
    /**
     * Both ids start empty, and the empty table id is the signal in the onload handler that this
     * is a new form. selected_quality_inspection_id is also written into every saved record, so it
     * ties the checklist to its inspection.
     */
    String selected_table_id = "",selected_quality_inspection_id="";
    /**
     * Record for the current inspection, or null when none was found. processCommand assigns it
     * after an insert, so a second save from the same screen updates that row instead of inserting
     * a duplicate.
     */
    CvlBricksWorkChecklist selectedcvlBricksWorkChecklist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Civil Inspection");
        }

        // The layout must contain a WebView with id wvPortal, because every page exchange goes
        // through that view.
        setContentView(R.layout.activity_storage_and_stacking_checklist);

        mWebView = findViewById(R.id.wvPortal);
        tableCvlBricksWorkChecklist = new TableCvlBricksWorkChecklist(this);
        // With no extras at all, both ids fall back to empty strings, which leads the onload
        // handler to the new-form branch.
        selected_quality_inspection_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("key_quality_inspection") : "";
        selected_table_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("table_id") : "";
        // The lookup is keyed by inspection id, not by the table id passed in. A found record
        // always wins: its brick_id replaces the table_id extra, so the extra only matters when
        // nothing is stored for this inspection.
        selectedcvlBricksWorkChecklist = tableCvlBricksWorkChecklist.select_all_where_inspection_id(selected_quality_inspection_id);
        if (selectedcvlBricksWorkChecklist != null) {
            selected_table_id = selectedcvlBricksWorkChecklist.brick_id;
        }
        // The page sends its commands through prompt(), so JavaScript must be enabled or none of
        // the handlers below would ever run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl("file:///android_asset/www/civil/BricksWorkChecklist.html");
        mWebView.setWebChromeClient(new BridgeWCClient());
        mWebView.requestFocus(View.FOCUS_DOWN | View.FOCUS_UP);
    }

    // The HTML page talks to the activity through prompt() calls; the message names the command.
    public class BridgeWCClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, final JsPromptResult result) {
            // "next" and "viewmore" both open the signature upload screen for the current table id
            // with the same form_id that processCommand sends. They differ only in the extra view
            // flag "y" that "viewmore" adds. confirm() closes the pending prompt in the page, and
            // returning true stops WebView from showing its own dialog.
            if (message.equals("next")) {
                Intent intent0 = new Intent(BricksWorkChecklist.this, UploadSignatureImages.class);
                intent0.putExtra("table_id", selected_table_id);
                intent0.putExtra("form_id", "16");
                startActivity(intent0);
                result.confirm();
                return true;
            }
            if (message.equals("viewmore")) {
                Intent intent0 = new Intent(BricksWorkChecklist.this, UploadSignatureImages.class);
                intent0.putExtra("table_id", selected_table_id);
                intent0.putExtra("form_id", "16");
                intent0.putExtra("view", "y");
                startActivity(intent0);
                result.confirm();
                return true;
            }
            // For a save, the form data arrives as JSON in the prompt's default value. Bad JSON or
            // a missing key makes getString throw, and that exception is caught here. The prompt
            // is still confirmed, but nothing is stored and no screen opens, because every field
            // is read before any table write. For example, a payload without "ringing_observation"
            // aborts before insert or update.
            if (message.equals("BricksWorkChecklist")) {
                try {
                    JSONObject jsonObject = new JSONObject(defaultValue);
                    try {
                        processCommand(jsonObject);
                    } catch (JSONException e) {
                        result.confirm();
                        return true;
                    }
                } catch (JSONException e) {
                    result.confirm();
                    return true;
                }

                result.confirm();
                return true;
            }
            // The page asks for its initial data. An empty table id means a new form, so only the
            // three project header fields from Utility are pushed through setData. The page is
            // expected to define setData and ViewData as global functions.
            if (message.equals("onload")) {
                if (selected_table_id.equalsIgnoreCase("")) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("sp_no",
                                Utility.getSelectedProjectSpNo(BricksWorkChecklist.this));
                        jsonObject.put("project_name",
                                Utility.getSelectedProjectName(BricksWorkChecklist.this));
                        jsonObject.put("client_name",
                                Utility.getSelectedProjectClientName(BricksWorkChecklist.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mWebView.loadUrl("javascript:setData("
                            + jsonObject + ")");
                } else {
                    // A non-empty table id with no stored record cannot be shown, so the activity
                    // sends the user to the submitted-form list and closes itself instead of
                    // calling ViewData.
                    if (selectedcvlBricksWorkChecklist != null) {
                        JSONObject jsonObject = new JSONObject();
                        try {

                            jsonObject.put("project_name",
                                    Utility.getSelectedProjectName(BricksWorkChecklist.this));
                            jsonObject.put("client_name",
                                    Utility.getSelectedProjectClientName(BricksWorkChecklist.this));
                            // Every column of the stored record is copied under its own field
                            // name, so the page can fill all controls, including the audit and
                            // sign-off fields that processCommand itself always writes as blanks
                            // or "0".
                            jsonObject.put("brick_id",selectedcvlBricksWorkChecklist.brick_id);
                            jsonObject.put("project_id",selectedcvlBricksWorkChecklist.project_id);
                            jsonObject.put("dated",selectedcvlBricksWorkChecklist.dated);
                            jsonObject.put("time",selectedcvlBricksWorkChecklist.time);
                            jsonObject.put("sp_no",selectedcvlBricksWorkChecklist.sp_no);
                            jsonObject.put("location",selectedcvlBricksWorkChecklist.location);
                            jsonObject.put("bricks_tested_checked",selectedcvlBricksWorkChecklist.bricks_tested_checked);
                            jsonObject.put("bricks_tested_observation",selectedcvlBricksWorkChecklist.bricks_tested_observation);
                            jsonObject.put("mortar_mix_checked",selectedcvlBricksWorkChecklist.mortar_mix_checked);
                            jsonObject.put("mortar_mix_observation",selectedcvlBricksWorkChecklist.mortar_mix_observation);
                            jsonObject.put("visual_inspection_checked",selectedcvlBricksWorkChecklist.visual_inspection_checked);
                            jsonObject.put("visual_inspection_measurement",selectedcvlBricksWorkChecklist.visual_inspection_measurement);
                            jsonObject.put("visual_inspection_observation",selectedcvlBricksWorkChecklist.visual_inspection_observation);
                            jsonObject.put("ringing_checked",selectedcvlBricksWorkChecklist.ringing_checked);
                            jsonObject.put("ringing_observation",selectedcvlBricksWorkChecklist.ringing_observation);
                            jsonObject.put("bricks_are_soaked_checked",selectedcvlBricksWorkChecklist.bricks_are_soaked_checked);
                            jsonObject.put("bricks_are_soaked_observation",selectedcvlBricksWorkChecklist.bricks_are_soaked_observation);
                            jsonObject.put("hacking_of_columns_checked",selectedcvlBricksWorkChecklist.hacking_of_columns_checked);
                            jsonObject.put("hacking_of_columns_measurement",selectedcvlBricksWorkChecklist.hacking_of_columns_measurement);
                            jsonObject.put("hacking_of_columns_observation",selectedcvlBricksWorkChecklist.hacking_of_columns_observation);
                            jsonObject.put("proper_laying_checked",selectedcvlBricksWorkChecklist.proper_laying_checked);
                            jsonObject.put("proper_laying_observation",selectedcvlBricksWorkChecklist.proper_laying_observation);
                            jsonObject.put("joints_properly_checked",selectedcvlBricksWorkChecklist.joints_properly_checked);
                            jsonObject.put("joints_properly_measurement",selectedcvlBricksWorkChecklist.joints_properly_measurement);
                            jsonObject.put("joints_properly_observation",selectedcvlBricksWorkChecklist.joints_properly_observation);
                            jsonObject.put("verticality_of_brickwork_checked",selectedcvlBricksWorkChecklist.verticality_of_brickwork_checked);
                            jsonObject.put("verticality_of_brickwork_measurement",selectedcvlBricksWorkChecklist.verticality_of_brickwork_measurement);
                            jsonObject.put("verticality_of_brickwork_observation",selectedcvlBricksWorkChecklist.verticality_of_brickwork_observation);
                            jsonObject.put("joint_cutting_checked",selectedcvlBricksWorkChecklist.joint_cutting_checked);
                            jsonObject.put("joint_cutting_measurement",selectedcvlBricksWorkChecklist.joint_cutting_measurement);
                            jsonObject.put("joint_cutting_observation",selectedcvlBricksWorkChecklist.joint_cutting_observation);
                            jsonObject.put("curing_of_already_checked",selectedcvlBricksWorkChecklist.curing_of_already_checked);
                            jsonObject.put("curing_of_already_observation",selectedcvlBricksWorkChecklist.curing_of_already_observation);
                            jsonObject.put("created_date",selectedcvlBricksWorkChecklist.created_date);
                            jsonObject.put("update_date",selectedcvlBricksWorkChecklist.update_date);
                            jsonObject.put("created_by",selectedcvlBricksWorkChecklist.created_by);
                            jsonObject.put("updated_by",selectedcvlBricksWorkChecklist.updated_by);
                            jsonObject.put("location_lat",selectedcvlBricksWorkChecklist.location_lat);
                            jsonObject.put("location_long",selectedcvlBricksWorkChecklist.location_long);
                            jsonObject.put("contractor",selectedcvlBricksWorkChecklist.contractor);
                            jsonObject.put("client",selectedcvlBricksWorkChecklist.client);
                            jsonObject.put("ncb",selectedcvlBricksWorkChecklist.ncb);
                            jsonObject.put("reviewed_by",selectedcvlBricksWorkChecklist.reviewed_by);
                            jsonObject.put("approved_by",selectedcvlBricksWorkChecklist.approved_by);
                            jsonObject.put("issued_by",selectedcvlBricksWorkChecklist.issued_by);
                            jsonObject.put("brick_status",selectedcvlBricksWorkChecklist.brick_status);
                            jsonObject.put("qua_insp_id",selectedcvlBricksWorkChecklist.qua_insp_id);
                            jsonObject.put("action_status",selectedcvlBricksWorkChecklist.action_status);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The JSON is passed inside a javascript: URL, and such URLs are
                        // percent-decoded before they run. Escaping "%" as "%25" keeps literal
                        // percent signs intact: an observation "50% cracked" is sent as "50%25
                        // cracked" and decoded back to "50% cracked" before ViewData sees it.
                        mWebView.loadUrl("javascript:ViewData("
                                + jsonObject.toString().replace("%", "%25") + ")");
                    } else {
                        startActivity(new Intent(BricksWorkChecklist.this, SubmittedFormListActivity.class));
                        finish();
                    }
                }
                // Both onload branches, and the list redirect, end by confirming the prompt so the
                // page's prompt() call returns.
                result.confirm();
                return true;
            }
            // Returning false for any other message lets WebView use its default prompt handling.
            return false;
        }
    }

    /**
     * Builds a full record from the saved form, writes it to the table and opens the signature
     * upload screen for it. The project id comes from Utility, not from the payload, and all other
     * checklist fields are read by exact key with getString. It throws JSONException on the first
     * missing key, before any state changes, which the prompt handler relies on to skip the save.
     */
    private void processCommand(JSONObject jsonObject) throws JSONException {

        // New ids are "mob_" followed by the current time from Utility. Two inserts made within
        // the same time unit Utility returns would get the same id.
        String brick_id = "mob_" + Utility.getcurrenttime();
        String project_id = Utility.getSelectedProjectId(BricksWorkChecklist.this);
        // Each getString returns the value's string form, so a number or boolean sent by the page
        // is stored as text, for example true becomes "true".
        String dated = jsonObject.getString("dated");
        String time = jsonObject.getString("time");
        String sp_no = jsonObject.getString("sp_no");
        String location = jsonObject.getString("location");
        String bricks_tested_checked = jsonObject.getString("bricks_tested_checked");
        String bricks_tested_observation = jsonObject.getString("bricks_tested_observation");
        String mortar_mix_checked = jsonObject.getString("mortar_mix_checked");
        String mortar_mix_observation = jsonObject.getString("mortar_mix_observation");
        String visual_inspection_checked = jsonObject.getString("visual_inspection_checked");
        String visual_inspection_measurement = jsonObject.getString("visual_inspection_measurement");
        String visual_inspection_observation = jsonObject.getString("visual_inspection_observation");
        String ringing_checked = jsonObject.getString("ringing_checked");
        String ringing_observation = jsonObject.getString("ringing_observation");
        String bricks_are_soaked_checked = jsonObject.getString("bricks_are_soaked_checked");
        String bricks_are_soaked_observation = jsonObject.getString("bricks_are_soaked_observation");
        String hacking_of_columns_checked = jsonObject.getString("hacking_of_columns_checked");
        String hacking_of_columns_measurement = jsonObject.getString("hacking_of_columns_measurement");
        String hacking_of_columns_observation = jsonObject.getString("hacking_of_columns_observation");
        String proper_laying_checked = jsonObject.getString("proper_laying_checked");
        String proper_laying_observation = jsonObject.getString("proper_laying_observation");
        String joints_properly_checked = jsonObject.getString("joints_properly_checked");
        String joints_properly_measurement = jsonObject.getString("joints_properly_measurement");
        String joints_properly_observation = jsonObject.getString("joints_properly_observation");
        String verticality_of_brickwork_checked = jsonObject.getString("verticality_of_brickwork_checked");
        String verticality_of_brickwork_measurement = jsonObject.getString("verticality_of_brickwork_measurement");
        String verticality_of_brickwork_observation = jsonObject.getString("verticality_of_brickwork_observation");
        String joint_cutting_checked = jsonObject.getString("joint_cutting_checked");
        String joint_cutting_measurement = jsonObject.getString("joint_cutting_measurement");
        String joint_cutting_observation = jsonObject.getString("joint_cutting_observation");
        String curing_of_already_checked = jsonObject.getString("curing_of_already_checked");
        String curing_of_already_observation = jsonObject.getString("curing_of_already_observation");
        // Whether to update or insert depends only on whether a record was found in onCreate or
        // already saved here. The generated brick_id is discarded on update, so the existing row
        // keeps its id.
        if (selectedcvlBricksWorkChecklist != null) {
            brick_id = selectedcvlBricksWorkChecklist.brick_id;
            // An update keeps the stored created_date and created_by; the updated date and user get
            // the current time and user, as on insert. The trailing blanks and "0" flags are
            // passed the same way in both branches.
            CvlBricksWorkChecklist checklist = new CvlBricksWorkChecklist(brick_id, project_id, dated, time, sp_no, location, bricks_tested_checked, bricks_tested_observation, mortar_mix_checked, mortar_mix_observation,
                    visual_inspection_checked, visual_inspection_measurement, visual_inspection_observation, ringing_checked, ringing_observation, bricks_are_soaked_checked, bricks_are_soaked_observation,
                    hacking_of_columns_checked, hacking_of_columns_measurement, hacking_of_columns_observation, proper_laying_checked, proper_laying_observation, joints_properly_checked, joints_properly_measurement,
                    joints_properly_observation, verticality_of_brickwork_checked, verticality_of_brickwork_measurement, verticality_of_brickwork_observation,
                    joint_cutting_checked, joint_cutting_measurement, joint_cutting_observation, curing_of_already_checked, curing_of_already_observation, selectedcvlBricksWorkChecklist.created_date, Utility.getcurrenttime(), selectedcvlBricksWorkChecklist.created_by, Utility.getUserId(BricksWorkChecklist.this), "", "", "", "", "","","","","0",selected_quality_inspection_id,"0");
            tableCvlBricksWorkChecklist.updatedataAcc(checklist);
        } else {
            CvlBricksWorkChecklist checklist = new CvlBricksWorkChecklist(brick_id, project_id, dated, time, sp_no, location, bricks_tested_checked, bricks_tested_observation, mortar_mix_checked, mortar_mix_observation,
                    visual_inspection_checked, visual_inspection_measurement, visual_inspection_observation, ringing_checked, ringing_observation, bricks_are_soaked_checked, bricks_are_soaked_observation,
                    hacking_of_columns_checked, hacking_of_columns_measurement, hacking_of_columns_observation, proper_laying_checked, proper_laying_observation, joints_properly_checked, joints_properly_measurement,
                    joints_properly_observation, verticality_of_brickwork_checked, verticality_of_brickwork_measurement, verticality_of_brickwork_observation,
                    joint_cutting_checked, joint_cutting_measurement, joint_cutting_observation, curing_of_already_checked, curing_of_already_observation, Utility.getcurrenttime(), Utility.getcurrenttime(), Utility.getUserId(BricksWorkChecklist.this), Utility.getUserId(BricksWorkChecklist.this), "", "", "", "", "","","","","0",selected_quality_inspection_id,"0");
            // After a successful insert, the new record becomes the selected one, so the next save
            // on this screen takes the update branch with the same brick_id.
            tableCvlBricksWorkChecklist.insertData(checklist);
            selectedcvlBricksWorkChecklist = checklist;
        }

        // Both branches end here, and brick_id is the kept id on update or the new "mob_" id on
        // insert. That is the id the upload screen receives as table_id, with the same form_id
        // that the "next" and "viewmore" prompts pass.
        Intent intent = new Intent(BricksWorkChecklist.this, UploadSignatureImages.class);
        intent.putExtra("table_id", brick_id);
        intent.putExtra("form_id", "16");
        startActivity(intent);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow in the action bar, shown because onCreate enabled home-as-up, goes to the
        // submitted-form list and closes this screen. Other menu items go to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                startActivity(new Intent(BricksWorkChecklist.this, SubmittedFormListActivity.class));
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the submitted-form list is opened explicitly, so Back
        // ends on the same screen as the Up arrow.
        super.onBackPressed();
        startActivity(new Intent(BricksWorkChecklist.this, SubmittedFormListActivity.class));
        finish();
    }
}
